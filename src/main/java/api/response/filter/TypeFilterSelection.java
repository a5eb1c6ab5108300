package api.response.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipment type ids picked for the my-pool request. Static, so the choice outlives any one
 * screen.
 */
public final class TypeFilterSelection {
    public static List<String> selectedIds = new ArrayList<>();

    private TypeFilterSelection() {
    }
}
