package app.settings;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends p<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void d(j_2 owner, q<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        int observerCount = this.d_4;
        // Registration still goes ahead; the shared pending flag lets only one wrapper through per
        // value.
        if (observerCount > 0) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.d(owner, new SingleEventObserver(this, observer));
    }

    @Override
    public void h(T value) {
        // Raised before super.h so a wrapper reached from it sees the flag.
        this.pending.set(true);
        super.h(value);
    }
}
