/*
 * The Application class that wires up networking at startup. onCreate first creates the
 * SharedPrefs singleton. It then builds one OkHttp client itself and two more through
 * ApiClientFactory, and puts a Retrofit instance on each with its own base URL. Finally it
 * publishes a ZalsavioApiClient holding the three ApiService proxies. The connectivity and logging
 * interceptors are created lazily, once per app instance, and reused by all three clients.
 */
package com.solsato.zalsavio.plus;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.core.ZalsavioApiClient;
import app.core.ApiClientFactory;
import app.core.ApiService;
import app.core.ConnectivityInterceptor;
import app.core.HeaderInterceptor;
import app.core.Hosts;
import app.settings.LocaleHelper;
import app.settings.SharedPrefs;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public final class MainApp extends Application {
    public MainApp()
    {
        super();
    }

    /**
     * Yields a ConnectivityInterceptor built from the application context. Lazy evaluation delays
     * getApplicationContext until first use in onCreate; during field initialization in the
     * constructor, that context is not yet attached.
     */
    public final Lazy apiService$delegate = LazyKt.lazy(new Function0<ConnectivityInterceptor>() {
        @Override
        public ConnectivityInterceptor invoke() {
            Context appContext = MainApp.this.getApplicationContext();
            return new ConnectivityInterceptor(appContext);
        }
    });

    public final ConnectivityInterceptor getApiService() {
        return (ConnectivityInterceptor) apiService$delegate.getValue();
    }
    /**
     * Static, so one Gson from GsonProvider is shared process-wide. onCreate builds its own
     * lenient instances and does not use this one.
     */
    public static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonProvider.INSTANCE);
    public static final Gson getGson() {
        return (Gson) gsonLazy.getValue();
    }
    public final Lazy loggingInterceptor$delegate = LazyKt.lazy(LoggingInterceptorProvider.INSTANCE);
    public final HttpLoggingInterceptor getLoggingInterceptor() {
        return (HttpLoggingInterceptor) loggingInterceptor$delegate.getValue();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = this.getApplicationContext();
        // Creates the shared preferences singleton only once
        if (SharedPrefs.instance == null) {
            // Double-checked creation. The outer test skips the lock once the singleton exists,
            // and the inner test stops a second thread that passed the outer test from replacing
            // it.
            synchronized (SharedPrefs.class) {
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("WASSELPLUSSHARED", Context.MODE_PRIVATE);
                if (SharedPrefs.instance == null) {
                    SharedPrefs.instance = new SharedPrefs(sharedPreferences);
                }
            }
        }
        Interceptor[] interceptors = new Interceptor[]{this.getApiService(), this.getLoggingInterceptor()};
        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // Reads and writes time out after 60 s each, while establishing a connection may take up
        // to 180 s.
        client.readTimeout(60L, TimeUnit.SECONDS);
        client.writeTimeout(60L, TimeUnit.SECONDS);
        client.connectTimeout(180L, TimeUnit.SECONDS);

        // OkHttp runs application interceptors in the order they were added. Each request
        // therefore passes through HeaderInterceptor, then Hosts.INTERCEPTOR, then the
        // connectivity interceptor, and last the logging interceptor, which logs the request as
        // the earlier ones left it.
        client.addInterceptor(new HeaderInterceptor());
        client.addInterceptor(Hosts.INTERCEPTOR);
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }

        OkHttpClient okHttpClient = client.build();

        // The chat and gamification clients are given the same cached interceptor objects used
        // above.
        OkHttpClient rfcforchat = ApiClientFactory.createClient(this.getApiService(), this.getLoggingInterceptor());
        OkHttpClient rfcforGaming = ApiClientFactory.createClient(this.getApiService(), this.getLoggingInterceptor());

        // Each Retrofit instance gets its own Gson, all configured alike: lenient parsing, and
        // only @Expose fields. Retrofit requires every URL passed to baseUrl to end in "/".
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.setLenient().create();
        Retrofit.Builder rfb = new Retrofit.Builder();
        rfb.baseUrl(Hosts.url("https://api.example/v1/"));
        rfb.client(okHttpClient);
        // Both adapters are registered so ApiService methods can return RxJava 2 types or
        // coroutine Deferred values. Retrofit uses the first factory that accepts a method's
        // return type.
        rfb.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        rfb.addCallAdapterFactory(CoroutineCallAdapterFactory.create());
        rfb.addConverterFactory(GsonConverterFactory.create(gson));

        GsonBuilder builderForChat = new GsonBuilder();
        builderForChat.excludeFieldsWithoutExposeAnnotation();
        Gson gsonForChat = builderForChat.setLenient().create();
        Retrofit.Builder rfbForChat = new Retrofit.Builder();
        rfbForChat.baseUrl(Hosts.url("https://203.0.113.10:8081/"));
        rfbForChat.client(rfcforchat);
        rfbForChat.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        rfbForChat.addCallAdapterFactory(CoroutineCallAdapterFactory.create());
        rfbForChat.addConverterFactory(GsonConverterFactory.create(gsonForChat));

        GsonBuilder builderForGamification = new GsonBuilder();
        builderForGamification.excludeFieldsWithoutExposeAnnotation();
        Gson gsonForGamification = builderForGamification.setLenient().create();
        Retrofit.Builder rfbForGamification = new Retrofit.Builder();
        rfbForGamification.baseUrl(Hosts.url("https://203.0.113.10:8083/"));
        rfbForGamification.client(rfcforGaming);
        rfbForGamification.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        rfbForGamification.addCallAdapterFactory(CoroutineCallAdapterFactory.create());
        rfbForGamification.addConverterFactory(GsonConverterFactory.create(gsonForGamification));

        // The client is published only after all three endpoint proxies and the prefs are
        // assigned, so ZalsavioApiClient.instance is never set to a partly filled client.
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        if (sharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        } else {
            ZalsavioApiClient apiClient = new ZalsavioApiClient(null);
            apiClient.zalsavioPlusEndPoints = rfb.build().create(ApiService.class);
            apiClient.zalsavioPlusEndPointsChat = rfbForChat.build().create(ApiService.class);
            apiClient.zalsavioPlusEndPointsGamification = rfbForGamification.build().create(ApiService.class);
            apiClient.sharedPref = sharedPrefs;
            ZalsavioApiClient.instance = apiClient;
            // Turns on Crashlytics collection and sends any reports queued from earlier runs.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            FirebaseCrashlytics.getInstance().sendUnsentReports();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs on every configuration change, such as a rotation, not only on a locale change.
        LocaleHelper.instance.toggleLanguage(this);
    }

    public static final MainApp instance;
    static {
        instance = null;
    }
}
