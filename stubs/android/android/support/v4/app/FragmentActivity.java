package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentActivity (com.android.support:support-fragment 28,
 * not served here; the app uses androidx). Glide 3.8.0 tests a context against it before falling
 * back to the framework Activity; no activity of the app is one, so that test is always false.
 */
public class FragmentActivity extends android.app.Activity {
}
