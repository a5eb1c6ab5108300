/*
 * Stops a request before it leaves the device when no network is reported as connected. On each
 * request it reads the active network through ConnectivityManager and forwards the request only
 * when connected. Otherwise it throws OfflineException, which reaches callers as an IOException
 * because it is a SocketException.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class ConnectivityInterceptor implements Interceptor {
    /**
     * Held weakly so the interceptor never keeps the context alive by itself.
     */
    public final WeakReference<Context> contextRef;

    public ConnectivityInterceptor(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // This check also fails once the reference has been cleared, because null is not an
        // instance of Application. A collected context therefore shows up as
        // IllegalArgumentException, not OfflineException.
        if (!(this.contextRef.get() instanceof Application)) {
            throw new IllegalArgumentException("Use Application context to avoid memory leaks".toString());
        }
        Context context = this.contextRef.get();
        Response response = null;
        if (context != null) {
            ConnectivityManager manager = ContextCompat.getSystemService(context, ConnectivityManager.class);
            boolean connected = false;
            if (manager != null) {
                // getActiveNetworkInfo returns null when there is no default network, which leaves
                // connected false.
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    connected = activeNetworkInfo.isConnected();
                }
            }
            // The same as connected && context != null. When it is false, response stays null and
            // the request is never sent.
            if ((!connected ? null : context) != null) {
                response = chain.proceed(chain.request());
            }
        }
        if (response == null) {
            throw new OfflineException();
        }
        return response;
    }
}
