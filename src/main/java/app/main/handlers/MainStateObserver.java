/*
 * Observes a stream of Result values for MainActivity and forwards each emitted value, cast to
 * Result, to the activity's handleLogoutResult.
 */
package app.main.handlers;

import androidx.lifecycle.Observer;

import api.response.Result;
import com.solsato.zalsavio.plus.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainStateObserver implements Observer {
    public final MainActivity mainActivity;

    public MainStateObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onChanged(Object o) {
        MainActivity mainActivity = this.mainActivity;
        Result result = (Result) o;
        String cashLinkText = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A null emission throws a NullPointerException here instead of reaching
        // handleLogoutResult.
        Intrinsics.checkNotNullExpressionValue(result, "states");
        mainActivity.handleLogoutResult(result);
    }
}
