package app.constants;

/**
 * Request codes of the SoftPOS app's screens, and the few fixed numbers the screens share.
 *
 * The code names each request code in two ways: the launching side by what it asks
 * (REGISTRATION_REQUEST_CODE, ...), the receiving side's onActivityResult by TYPE_PRIMARY ...
 * TYPE_QUATERNARY and STATUS_SMALL. Each pair is one code (their null checks name the first), so
 * a result comes back under the code its request went out with; the five codes differ.
 */
public final class AppConstants {
    public static final Integer REGISTRATION_REQUEST_CODE = 101;
    public static final Integer PAYMENT_REQUEST_CODE = 102;
    public static final Integer FETCH_REGISTRATION_DETAILS = 103;
    public static final Integer TRANSACTION_DETAILS_BY_ORDER_ID_CODE = 104;
    public static final Integer FORMAT_REQUEST_CODE = 105;

    public static final Integer TYPE_PRIMARY = REGISTRATION_REQUEST_CODE;
    public static final Integer TYPE_SECONDARY = PAYMENT_REQUEST_CODE;
    public static final Integer TYPE_TERTIARY = FETCH_REGISTRATION_DETAILS;
    public static final Integer TYPE_QUATERNARY = TRANSACTION_DETAILS_BY_ORDER_ID_CODE;
    public static final Integer STATUS_SMALL = FORMAT_REQUEST_CODE;

    /** Distance in metres within which the splash screen offers the nearest shipment. */
    public static final Integer STATUS_MEDIUM = 500;

    /** Customer chat message senders: the agent's own messages, and the other side's. */
    public static final Double SCALE_UNIT = 1.0;
    public static final Double SCALE_DOUBLE = 2.0;

    private AppConstants() {
    }
}
