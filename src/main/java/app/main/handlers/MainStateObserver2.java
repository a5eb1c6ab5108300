/*
 * Passes each value it observes to the activity's handleLogoutResult as a Result. A value of
 * another type would throw a ClassCastException in onChanged.
 */
package app.main.handlers;

import androidx.lifecycle.Observer;

import api.response.Result;
import com.solsato.zalsavio.plus.MainActivity;

public final class MainStateObserver2 implements Observer {

    public final MainActivity activity;

    public MainStateObserver2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        activity.handleLogoutResult((Result) it);
    }
}
