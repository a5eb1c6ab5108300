package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cancellation reason of shipment/getCancellationReasons; the dialogs show the name of the
 * app's language and send the id back.
 */
public final class CancelListData {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name_ar")
    private String nameAr;

    @Expose
    @SerializedName("name_en")
    private String nameEn;

    public final Integer getId() {
        return this.id;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    public final String getNameEn() {
        return this.nameEn;
    }
}
