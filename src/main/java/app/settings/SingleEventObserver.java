package app.settings;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent liveEvent;
    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent liveEvent, Observer observer) {
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object obj) {
        SingleLiveEvent singleLiveEvent = this.liveEvent;
        Observer wrappedObserver = this.observer;
        Intrinsics.checkNotNullParameter(singleLiveEvent, "this$0");
        Intrinsics.checkNotNullParameter(wrappedObserver, "$observer");
        // Forwards only when pending flips from true to false, so each setValue call reaches at most one
        // observer, once.
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            wrappedObserver.onChanged(obj);
        }
    }
}
