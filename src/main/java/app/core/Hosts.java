package app.core;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one setting that points every host the app names at this machine: the system property
 * zalsavio.host, the base URL of the backend's stand-in (e.g. http://127.0.0.1:8080). Unset, the
 * code's own addresses stay.
 */
public final class Hosts {
    private Hosts() {
    }

    public static String override() {
        String base = System.getProperty("zalsavio.host");
        return base == null || base.isEmpty() ? null : base.replaceAll("/+$", "");
    }

    /** The literal address with its scheme, host and port replaced by the setting's; the path stays. */
    public static String url(String literal) {
        String base = override();
        if (base == null) {
            return literal;
        }
        int slash = literal.indexOf('/', literal.indexOf("://") + 3);
        String path = slash < 0 ? "/" : literal.substring(slash);
        String scheme = literal.startsWith("ws") ? base.replaceFirst("^http", "ws") : base;
        return scheme + path;
    }

    /** Sends absolute URLs that the endpoints name (Directions) to the setting's host as well. */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String base = override();
            if (base == null || request.url().toString().startsWith(base)) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().url(HttpUrl.get(url(request.url().toString()))).build());
        }
    };
}
