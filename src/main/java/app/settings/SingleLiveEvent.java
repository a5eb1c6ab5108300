package app.settings;

import android.util.Log;

import c.q.j_2;
import c.q.p;
import c.q.q;

import g.o.b.h_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends p<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void d(j_2 owner, q<? super T> observer) {
        h_2.h(owner, "owner");
        h_2.h(observer, "observer");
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
