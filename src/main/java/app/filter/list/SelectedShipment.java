package app.filter.list;

/**
 * Static holder of the id of the shipment picked in the pool list. An empty id means none is
 * picked.
 */
public final class SelectedShipment {
    public static String id = "";

    private SelectedShipment() {
    }

    public static String getId() {
        return id;
    }

    public static void setId(String value) {
        id = value;
    }
}
