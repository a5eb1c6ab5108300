package app.settings;

import c.q.q;

import g.o.b.h_2;

public final class SingleEventObserver implements q {
    public final SingleLiveEvent liveEvent;
    public final q observer;

    public SingleEventObserver(SingleLiveEvent liveEvent, q observer) {
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    @Override
    public final void a(Object obj) {
        SingleLiveEvent singleLiveEvent = this.liveEvent;
        q wrappedObserver = this.observer;
        h_2.h(singleLiveEvent, "this$0");
        h_2.h(wrappedObserver, "$observer");
        // Forwards only when pending flips from true to false, so each h call reaches at most one
        // observer, once.
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            wrappedObserver.a(obj);
        }
    }
}
