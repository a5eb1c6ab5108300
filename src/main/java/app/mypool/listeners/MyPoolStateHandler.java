/*
 * Maps each Result state onto the fragment's UI: Loading shows the spinner, Success hides it and
 * passes the ShipmentResponse to handleEvent, and Error hides it and shows the exception in an
 * error dialog.
 */
package app.mypool.listeners;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import api.response.Result;
import api.response.ShipmentResponse;

public final class MyPoolStateHandler implements Observer {
    public final MyPoolFragment fragment;

    public MyPoolStateHandler(MyPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object state) {
        // A null or unknown state matches none of the branches and changes nothing; a Success
        // whose value is not a ShipmentResponse fails the cast with ClassCastException.
        Result it = (Result) state;
        if (it instanceof Result.Loading) {
            this.fragment.showLoading();
        } else if (it instanceof Result.Success) {
            this.fragment.hideLoading();
            this.fragment.handleEvent((ShipmentResponse) ((Result.Success) it).value);
        } else if (it instanceof Result.Error) {
            this.fragment.hideLoading();
            this.fragment.showErrorDialog(((Result.Error) it).exception);
        }
    }
}
