package app.batch.order.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api.response.Result;
import api.response.StateHolder;
import app.core.OfflineException;
import app.otp.dialog.ConfirmClickListener2;
import app.otp.dialog.DismissDialogFunction;
import com.solsato.zalsavio.plus.R;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The batch use case: each action reports Loading, then a Success or an Error, into getState.
 * The static methods are the shared helpers: the per-object disposable registry, the error
 * dialog, amount text, the GPS check and the soft keyboard.
 */
public interface CollectionUtils<T> extends StateHolder<Result<? extends T>> {

    void getBatchDetails(String batchRefNumb);

    void assignAgent(String batchReferenceNumber, String agentId);

    void unAssignBatch(String agentId, String batchRefNumber, String reason);

    void isBatchDispatched(String batchRefNumb);

    /**
     * One composite per owner, created on the first call and returned unchanged afterwards, even
     * once it is disposed. Owners are held weakly, so the entry goes when the owner is collected.
     */
    static CompositeDisposable getDisposables(Object owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        synchronized (DisposableRegistry.COMPOSITES) {
            CompositeDisposable composite = DisposableRegistry.COMPOSITES.get(owner);
            if (composite == null) {
                composite = new CompositeDisposable();
                DisposableRegistry.COMPOSITES.put(owner, composite);
            }
            return composite;
        }
    }

    /**
     * Shows the error in the one-button info dialog. OfflineException shows the no_internet text,
     * anything else its localized message; an error without a message is only logged.
     */
    static void showError(Context context, Throwable error) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(error, "error");
        String message;
        if (error instanceof OfflineException) {
            message = context.getString(R.string.no_internet);
        } else {
            message = error.getLocalizedMessage();
        }
        if (message == null || message.length() == 0) {
            Log.d("showError", String.valueOf(error));
            return;
        }
        String title = context.getString(R.string.info);
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_action);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((TextView) dialog.findViewById(R.id.message_body)).setText(message);
        Button okButton = (Button) dialog.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new ConfirmClickListener2(dialog, DismissDialogFunction.INSTANCE));
        dialog.show();
    }

    /**
     * Amounts are formatted in the default locale, which under Arabic gives Arabic-Indic digits
     * and separators. These become ASCII digits, ',' and '.'; any other character is kept.
     */
    static String formatAmount(String amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        StringBuilder builder = new StringBuilder(amount.length());
        for (int i = 0; i < amount.length(); i++) {
            char c = amount.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + (c - '\u06F0'));
            } else if (c == '\u066B') {
                c = '.';
            } else if (c == '\u066C') {
                c = ',';
            }
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * True only when the GPS provider is on. A null context counts as off.
     */
    static boolean isGpsEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Shows or hides the soft keyboard for the fragment's view. Does nothing while the fragment
     * has no context or view.
     */
    static void toggleKeyboard(Fragment fragment, boolean show) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Context context = fragment.getContext();
        View view = fragment.getView();
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        if (show) {
            view.requestFocus();
            manager.showSoftInput(view, 0);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Holds the owner-to-composite map behind getDisposables.
     */
    final class DisposableRegistry {
        private static final Map<Object, CompositeDisposable> COMPOSITES = new WeakHashMap<>();

        private DisposableRegistry() {
        }
    }
}
