package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment (com.android.support:support-fragment 28, not served
 * here; the app uses androidx). Glide 3.8.0 names it in Glide.with(Fragment) and its support
 * request-manager fragment, which the app never reaches; this class only lets Glide link.
 */
public class Fragment {
}
