/*
 * Adds API key, language, app version and user token headers to every request, replacing any
 * header with the same name. The language comes through ApiClientFactory.session and the token
 * directly from SharedPrefs.instance, so both need SharedPrefs initialized before the first
 * request.
 */
package app.core;

import app.settings.SharedPrefs;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        builder.header("Api-Key", "YOUR_API_KEY");
        // Reading INSTANCE triggers ApiClientFactory's static initializer on first use, and that
        // initializer throws when SharedPrefs has not been set up.
        ApiClientFactory apiClientFactory = ApiClientFactory.INSTANCE;
        String language = ApiClientFactory.session.getLanguage();
        // A null language fails the request with NullPointerException before anything is sent.
        Objects.requireNonNull(language);
        builder.header("Lang-ID", language);
        builder.header("App-Version", "3.17");
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        if (sharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        builder.header("User-Token", String.valueOf(sharedPrefs.getUserToken()));
        return chain.proceed(builder.build());
    }
}
