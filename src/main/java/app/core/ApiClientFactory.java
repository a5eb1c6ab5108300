/*
 * Builds OkHttp clients for the app's network layer and keeps the shared settings object in
 * session. The static initializer copies SharedPrefs.instance when the class is first used, so
 * SharedPrefs must be set up before anything touches this class. createClient puts a fixed
 * d_apikey header step ahead of any interceptors the caller passes in.
 */
package app.core;

import app.settings.SharedPrefs;


import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ApiClientFactory {
    public static final ApiClientFactory INSTANCE = null;
    public static final SharedPrefs session;

    static {
        SharedPrefs instance = SharedPrefs.instance;
        if (instance != null) {
            session = instance;
        } else {
            // If this throws, class initialization fails: the first use gets
            // ExceptionInInitializerError and every later use gets NoClassDefFoundError, with no
            // retry.
            throw new RuntimeException("Please Initialize class first");
        }
    }

    /**
     * Interceptors run in the order they are added. Each caller-supplied one therefore sees the
     * request with d_apikey already set and could overwrite it. Calling with no arguments still
     * gives a client that sends the header.
     */
    public static final OkHttpClient createClient(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(180, TimeUnit.SECONDS);
        // Rebuilds every request with the d_apikey header set
        builder.addInterceptor(new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Objects.requireNonNull(request);
                // header() replaces any d_apikey value already on the request instead of adding a
                // second one.
                return chain.proceed(request.newBuilder().header("d_apikey", "YOUR_D_APIKEY").build());
            }
        });
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
