/*
 * Delivers each setValue at most once. setValue raises pending, and each observer is wrapped in a
 * SingleEventObserver that forwards only if it can clear the flag. An observer attached later,
 * such as after a configuration change, therefore does not get the old value again.
 */
package app.settings;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // This only warns: the observer is still registered, and whichever wrapper runs first
        // consumes the value.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override
    public void setValue(T value) {
        // Raised before super.setValue so a wrapper reached from it sees the flag.
        this.pending.set(true);
        super.setValue(value);
    }
}
