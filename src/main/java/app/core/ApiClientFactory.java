package app.core;

import app.settings.SharedPrefs;

import kotlin.collections.EmptyMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Builds OkHttp clients that share the same timeouts and put the d_apikey header on each request.
 */
public final class ApiClientFactory {
    public static final ApiClientFactory INSTANCE = null;
    public static final SharedPrefs session;

    static {
        // SharedPrefs must be initialized before this class is first used. Otherwise class setup
        // throws, and every later use fails with NoClassDefFoundError.
        SharedPrefs instance = SharedPrefs.instance;
        if (instance != null) {
            session = instance;
        } else {
            throw new RuntimeException("Please Initialize class first");
        }
    }

    /**
     * interceptors may be empty, which leaves only the d_apikey interceptor.
     */
    public static final OkHttpClient createClient(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts of 60, 60 and 180 seconds.
        builder.z = Util.b("timeout", 60, TimeUnit.SECONDS);
        builder.A = Util.b("timeout", 60, TimeUnit.SECONDS);
        builder.y = Util.b("timeout", 180, TimeUnit.SECONDS);
        // Rebuilds every request with the d_apikey header set
        builder.a(new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                RealInterceptorChain realChain = (RealInterceptorChain) chain;
                Request request = realChain.f;
                Objects.requireNonNull(request);
                new LinkedHashMap();
                HttpUrl url = request.b;
                String method = request.c;
                RequestBody body = request.e;
                Map tags = request.f.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.f);
                Headers.Builder headersBuilder = request.d_4.d();
                Headers.Companion companion = Headers.m;
                companion.a("d_apikey");
                companion.b("YOUR_D_APIKEY", "d_apikey");
                headersBuilder.f("d_apikey");
                headersBuilder.c("d_apikey", "YOUR_D_APIKEY");
                if (url != null) {
                    Headers headers = headersBuilder.d();
                    byte[] emptyBytes = Util.a_4;
                    Map immutableTags;
                    // Empty tags become the shared empty map. Otherwise the request gets a
                    // read-only copy, so later edits to tags cannot reach it.
                    if (tags.isEmpty()) {
                        kotlin.collections.CollectionsKt.h();
                        immutableTags = EmptyMap.m;
                    } else {
                        immutableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
                    }
                    // Only the headers differ from the incoming request; the URL, method, body and
                    // tags carry over.
                    return realChain.c(new Request(url, method, headers, body, immutableTags));
                }
                throw new IllegalStateException("url == null".toString());
            }
        });
        // Caller interceptors are added after the d_apikey one, in the order given.
        for (Interceptor interceptor : interceptors) {
            builder.a(interceptor);
        }
        return new OkHttpClient(builder);
    }
}
