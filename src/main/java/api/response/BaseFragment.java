/*
 * Base class for fragments shown inside an AppView activity. On every onResume it pushes the
 * title, toolbar flags, screen-type checks and a back-stack pop action into the host. Between
 * resumes, the loading helpers forward single flags to the host. showErrorDialog turns a Throwable
 * into an info dialog: HTTP errors below 500 other than 403 use the server's JSON message, offline
 * errors use a fixed no-internet text, and anything else is only logged. onActivityCreated
 * registers a connectivity callback at most once. onDestroy disposes compositeDisposable and
 * unregisters that callback, and onDestroyView calls the subclass's loadData.
 */
package api.response;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solsato.zalsavio.plus.MainApp;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;
import com.solsato.zalsavio.plus.features.cash.fragment.CashOutFragment;

import app.batch.order.viewmodel.CollectionUtils;
import app.core.ApiError;
import app.core.OfflineException;
import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.ConfirmClickListener2;
import app.otp.dialog.DialogActionListener;
import app.otp.dialog.DismissDialogFunction;
import app.delivery.agent.main.features.base.AppView;
import app.settings.SharedPrefs;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Base for screens hosted by an AppView activity. It configures that activity's toolbar state
 * on each onResume call and turns API failures into dialogs.
 */
public abstract class BaseFragment extends Fragment implements TextView.OnEditorActionListener {
    /**
     * Pops the navigation back stack when invoked. It is built in the constructor and passed to
     * the host in every onResume through setOnRetry.
     */
    public final Function0<Unit> onCloseAction;
    /**
     * Kept as a final field because unregisterNetworkCallback must receive the same instance that
     * onActivityCreated registered.
     */
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // A null network fails this check. Otherwise control only reaches the base
            // NetworkCallback, whose methods are empty, so availability changes trigger no action
            // here.
            Intrinsics.checkNotNullParameter(network, "network");
            super.onAvailable(network);
        }

        @Override
        public void onLost(Network network) {
            Intrinsics.checkNotNullParameter(network, "network");
            super.onLost(network);
        }
    };
    /**
     * These are final and true, so onResume always passes true for toolbar and navigation. Subclasses
     * change back-button visibility by overriding isBackButtonShown.
     */
    public final boolean showToolbar = true;
    public final boolean showNavigation = true;
    public final boolean showBackButton = true;
    /**
     * Read through getTitle in onResume. A null value there fails checkNotNull and throws after
     * the earlier host setters have run but before setMessage and the later ones.
     */
    public String title;
    /**
     * Set in onActivityCreated and, when non-null, also marks that a callback was registered and
     * must be removed in onDestroy.
     */
    public ConnectivityManager connectivityManager;
    /**
     * Built in onActivityCreated so the registration matches only networks that report internet
     * capability.
     */
    public NetworkRequest networkRequest;

    /**
     * Disposed in onDestroy. RxJava disposes anything added to a CompositeDisposable after that
     * right away, so subscriptions must be added while the fragment is alive.
     */
    public final CompositeDisposable compositeDisposable;
    /**
     * Defaults to NoOpCallback, so onActivityResult does nothing visible unless a subclass
     * replaces it.
     */
    public Function0<Unit> onActivityResultAction;

    /**
     * Returns the process-wide SharedPrefs but never creates it. Calling this before
     * SharedPrefs.instance is set throws a RuntimeException.
     */
    public final SharedPrefs getInstance() {
        SharedPrefs instance = SharedPrefs.instance;
        if (instance == null) {
            throw new RuntimeException("Please Initialize class first");
        } else {
            return instance;
        }
    }

    /**
     * Picks a dialog by failure type. For example, a 400 reads the error body into ApiError and
     * shows its message. A 404 does the same but shows the exception's own text if reading or
     * parsing fails. A 403, or any code of 500 or more, matches no branch and shows nothing. Every
     * dialog path needs a navigation host, a current destination and a context; if one is missing,
     * the failure is logged instead.
     */
    public final void showErrorDialog(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (e instanceof HttpException) {
            HttpException httpError = (HttpException) e;
            int code = httpError.code();
            // 404 is excluded here because it has its own branch below, and 403 falls through
            // every branch without a dialog.
            if (code < 500 && code != 403 && code != 404) {
                Gson gson = MainApp.getGson();
                Response<?> response = httpError.response();
                ResponseBody errorBody;
                String body;
                // OkHttp response bodies can be consumed only once, so the body must not be read
                // elsewhere before this call.
                if (response != null && (errorBody = response.errorBody()) != null) {
                    // An unreadable body counts as no body.
                    try {
                        body = errorBody.string();
                    } catch (IOException readError) {
                        body = null;
                    }
                } else {
                    body = null;
                }
                ApiError apiError;
                try {
                    // Gson returns null for a null string, and a malformed body is caught, so both
                    // cases leave apiError null and the message empty.
                    apiError = gson.fromJson(body, ApiError.class);
                } catch (JsonParseException parseError) {
                    apiError = null;
                }
                CharSequence message;
                if (apiError == null || (message = apiError.getMessage()) == null) {
                    message = "";
                }

                int errorCode = httpError.code();

                // Everything from here on is inside the try. A null from getContext() fails checkNotNull
                // and is logged instead of thrown.
                try {
                    // findNavController throws when the fragment is not inside a NavHostFragment,
                    // and getId throws NullPointerException when there is no current destination.
                    // Both land in the catch below, so no dialog appears.
                    NavHostFragment.findNavController(this).getCurrentDestination();
                    int destinationId = NavHostFragment.findNavController(this).getCurrentDestination().getId();
                    if (errorCode == 600) {
                        Context context = this.getContext();
                        Intrinsics.checkNotNull(context);
                        Intrinsics.checkNotNullExpressionValue(context, "context!!");
                        Intrinsics.checkNotNullParameter(context, "context");
                        String noInternet = context.getString(R.string.no_internet);
                        Intrinsics.checkNotNullExpressionValue(noInternet, "context.getString(R.string.no_internet)");
                        String info = context.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(info, "context.getString(R.string.info)");
                        DismissDialogFunction action = DismissDialogFunction.INSTANCE;
                        Dialog dialog = new Dialog(context);
                        Window window = dialog.getWindow();
                        Intrinsics.checkNotNull(window);
                        // Colour 0 is fully transparent, so only the dialog layout's own
                        // background is drawn.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before
                        // setContentView, because the platform throws if a feature is requested
                        // after content is added.
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_one_action);
                        TextView txt = (TextView) dialog.findViewById(R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(info);
                        txt.setText(noInternet);
                        Button btn = (Button) dialog.findViewById(R.id.ok_button);
                        // The no-internet dialogs pair ConfirmClickListener2 with
                        // DismissDialogFunction, while the message dialogs below pair
                        // DialogActionListener with CancelDialogFunction.
                        btn.setOnClickListener(new ConfirmClickListener2(dialog, action));
                        dialog.show();
                        return;
                    }

                    // A blank or missing server message opens no dialog at all, so the user sees
                    // nothing for this failure.
                    if (message.length() == 0) {
                        return;
                    }

                    Context context = this.getContext();
                    Intrinsics.checkNotNull(context);
                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(message, "setMessage");
                    String info = context.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(info, "context.getString(R.string.info)");
                    CancelDialogFunction action = CancelDialogFunction.INSTANCE;
                    Dialog dialog = new Dialog(context);
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_message_layout);
                    TextView txt = (TextView) dialog.findViewById(R.id.message_body);
                    TextView alert = (TextView) dialog.findViewById(R.id.title);
                    alert.setText(info);
                    txt.setText(message);
                    boolean isCancelable = true;
                    Button btn = (Button) dialog.findViewById(R.id.ok_button);
                    if (!isCancelable) {
                        btn.setText("");
                    }

                    // The listener gets both the dialog and the action, and how the dialog closes
                    // is left to DialogActionListener.
                    btn.setOnClickListener(new DialogActionListener(dialog, action));
                    dialog.show();
                } catch (Exception ex) {
                    AppUtils.logError(ex, "Error: ", "test00");
                }
            } else if (code == 404) {
                // Unlike the branch above, reading and parsing the body are not guarded one by
                // one. An IOException or JsonParseException here jumps to the outer catch.
                try {
                    Gson gson = MainApp.getGson();
                    Response<?> response = httpError.response();
                    ResponseBody errorBody;
                    String body;
                    if (response != null && (errorBody = response.errorBody()) != null) {
                        body = errorBody.string();
                    } else {
                        body = null;
                    }
                    ApiError apiError = gson.fromJson(body, ApiError.class);
                    CharSequence message;
                    if (apiError == null || (message = apiError.getMessage()) == null) {
                        message = "";
                    }

                    int errorCode = httpError.code();

                    try {
                        NavHostFragment.findNavController(this).getCurrentDestination();
                        int destinationId = NavHostFragment.findNavController(this).getCurrentDestination().getId();
                        if (errorCode == 600) {
                            Context context = this.getContext();
                            Intrinsics.checkNotNull(context);
                            Intrinsics.checkNotNullExpressionValue(context, "context!!");
                            Intrinsics.checkNotNullParameter(context, "context");
                            String noInternet = context.getString(R.string.no_internet);
                            Intrinsics.checkNotNullExpressionValue(noInternet, "context.getString(R.string.no_internet)");
                            String info = context.getString(R.string.info);
                            Intrinsics.checkNotNullExpressionValue(info, "context.getString(R.string.info)");
                            DismissDialogFunction action = DismissDialogFunction.INSTANCE;
                            Dialog dialog = new Dialog(context);
                            Window window = dialog.getWindow();
                            Intrinsics.checkNotNull(window);
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_one_action);
                            TextView txt = (TextView) dialog.findViewById(R.id.message_body);
                            ((TextView) dialog.findViewById(R.id.title)).setText(info);
                            txt.setText(noInternet);
                            Button btn = (Button) dialog.findViewById(R.id.ok_button);
                            btn.setOnClickListener(new ConfirmClickListener2(dialog, action));
                            dialog.show();
                            return;
                        }

                        // Only a non-empty message opens a dialog, and the method returns after
                        // this block either way.
                        if (message.length() > 0) {
                            Context context = this.getContext();
                            Intrinsics.checkNotNull(context);
                            Intrinsics.checkNotNullExpressionValue(context, "context!!");
                            Intrinsics.checkNotNullParameter(context, "context");
                            Intrinsics.checkNotNullParameter(message, "setMessage");
                            String info = context.getString(R.string.info);
                            Intrinsics.checkNotNullExpressionValue(info, "context.getString(R.string.info)");
                            CancelDialogFunction action = CancelDialogFunction.INSTANCE;
                            Dialog dialog = new Dialog(context);
                            Window window = dialog.getWindow();
                            Intrinsics.checkNotNull(window);
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_message_layout);
                            TextView txt = (TextView) dialog.findViewById(R.id.message_body);
                            TextView alert = (TextView) dialog.findViewById(R.id.title);
                            alert.setText(info);
                            txt.setText(message);
                            boolean isCancelable = true;
                            Button btn = (Button) dialog.findViewById(R.id.ok_button);
                            if (!isCancelable) {
                                btn.setText("");
                            }

                            btn.setOnClickListener(new DialogActionListener(dialog, action));
                            dialog.show();
                        }
                        return;
                    } catch (Exception ex) {
                        // This branch logs only the exception message through Log.e, while the
                        // other branches pass the whole exception to AppUtils.logError.
                        Log.e("test00", Intrinsics.stringPlus("Error: ", ex.getMessage()));
                        return;
                    }
                } catch (Exception parseError) {
                    // The error body could not be read; fall back to the exception's own message
                    if (parseError.getLocalizedMessage() == null) {
                        return;
                    }

                    CharSequence localizedMessage = parseError.getLocalizedMessage();
                    Intrinsics.checkNotNullExpressionValue(localizedMessage, "e.localizedMessage");

                    try {
                        NavHostFragment.findNavController(this).getCurrentDestination();
                        int destinationId = NavHostFragment.findNavController(this).getCurrentDestination().getId();
                        // An empty localized message ends the method silently, just as an empty
                        // server message does.
                        if (localizedMessage.length() == 0) {
                            return;
                        }

                        Context context = this.getContext();
                        Intrinsics.checkNotNull(context);
                        Intrinsics.checkNotNullExpressionValue(context, "context!!");
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(localizedMessage, "setMessage");
                        String info = context.getString(R.string.info);
                        Intrinsics.checkNotNullExpressionValue(info, "context.getString(R.string.info)");
                        CancelDialogFunction action = CancelDialogFunction.INSTANCE;
                        Dialog dialog = new Dialog(context);
                        Window window = dialog.getWindow();
                        Intrinsics.checkNotNull(window);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_message_layout);
                        TextView txt = (TextView) dialog.findViewById(R.id.message_body);
                        TextView alert = (TextView) dialog.findViewById(R.id.title);
                        alert.setText(info);
                        txt.setText(localizedMessage);
                        boolean isCancelable = true;
                        Button btn = (Button) dialog.findViewById(R.id.ok_button);
                        if (!isCancelable) {
                            btn.setText("");
                        }

                        btn.setOnClickListener(new DialogActionListener(dialog, action));
                        dialog.show();
                    } catch (Exception ex) {
                        AppUtils.logError(ex, "Error: ", "test00");
                    }
                }
            }
        } else if (e instanceof OfflineException) {
            String errorMsg = e.getMessage();

            // The offline dialog always shows the fixed no_internet string, and the exception's
            // own message is not displayed.
            try {
                NavHostFragment.findNavController(this).getCurrentDestination();
                int destinationId = NavHostFragment.findNavController(this).getCurrentDestination().getId();
                Context context = this.getContext();
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                Intrinsics.checkNotNullParameter(context, "context");
                String noInternet = context.getString(R.string.no_internet);
                Intrinsics.checkNotNullExpressionValue(noInternet, "context.getString(R.string.no_internet)");
                String info = context.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(info, "context.getString(R.string.info)");
                DismissDialogFunction action = DismissDialogFunction.INSTANCE;
                Dialog dialog = new Dialog(context);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawable(new ColorDrawable(0));
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_one_action);
                TextView txt = (TextView) dialog.findViewById(R.id.message_body);
                ((TextView) dialog.findViewById(R.id.title)).setText(info);
                txt.setText(noInternet);
                Button btn = (Button) dialog.findViewById(R.id.ok_button);
                btn.setOnClickListener(new ConfirmClickListener2(dialog, action));
                dialog.show();
            } catch (Exception ex) {
                AppUtils.logError(ex, "Error: ", "test00");
            }
        } else if (e.getLocalizedMessage() != null) {
            String localizedMessage = e.getLocalizedMessage();
            Intrinsics.checkNotNullExpressionValue(localizedMessage, "localizedMessage");
            Log.d("Not_HTTP", localizedMessage);
        }

    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Implemented by each screen. The base class calls it from onDestroyView.
     */
    public abstract void loadData();

    /**
     * Both loading methods do nothing when the host activity is not an AppView.
     */
    public void showLoading() {
        // Passes true to the host's setClickable. hideLoading passes false and also runs from
        // onStop, so leaving the screen resets the flag whenever the host is an AppView.
        FragmentActivity activity = this.getActivity();
        AppView settingsView = activity instanceof AppView ? (AppView) activity : null;
        if (settingsView != null) {
            settingsView.setClickable(true);
        }

    }

    public void hideLoading() {
        FragmentActivity activity = this.getActivity();
        AppView settingsView = activity instanceof AppView ? (AppView) activity : null;
        if (settingsView != null) {
            settingsView.setClickable(false);
        }

    }

    /**
     * The value lasts only until the next onResume, which sets submitting back to false.
     */
    public final void setProgressVisible(boolean visible) {
        FragmentActivity activity = this.getActivity();
        AppView settingsView = activity instanceof AppView ? (AppView) activity : null;
        if (settingsView != null) {
            settingsView.setSubmitting(visible);
        }

    }

    /**
     * Overridable hooks read by onResume each time it runs. Defaults are search and refresh off.
     */
    public boolean isSearchEnabled() {
        // onResume passes this to the host's setExpanded.
        return false;
    }

    /**
     * onResume passes this to the host's setFocusable.
     */
    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * onResume passes the result to the host's setChecked.
     */
    public boolean isBackButtonShown() {
        return this.showBackButton;
    }

    /**
     * This check and isCashOutScreen test the exact runtime type. onResume feeds them to setEmpty
     * and setEnabled, so those two screens get different host flags without overriding anything.
     */
    public boolean isBatchOrderScreen() {
        return this instanceof BatchViewOrderFragment;
    }

    public boolean isCashOutScreen() {
        return this instanceof CashOutFragment;
    }

    /**
     * Uses setExpanded, the same host setter that onResume drives from isSearchEnabled, so the
     * next onResume overwrites this value.
     */
    public void setToolbarVisible(boolean isToolbarVisible) {
        FragmentActivity activity = this.getActivity();
        AppView settingsView = activity instanceof AppView ? (AppView) activity : null;
        if (settingsView != null) {
            settingsView.setExpanded(isToolbarVisible);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback is registered once per fragment; onDestroy unregisters it.
        if (this.connectivityManager != null) {
            return;
        }
        FragmentActivity activity = this.getActivity();
        // Stays null when there is no activity yet. In that case no callback is registered, and
        // onDestroy skips unregistering.
        this.connectivityManager = activity != null ? ContextCompat.getSystemService(activity, ConnectivityManager.class) : null;
        // The request is built even when no manager was found.
        this.networkRequest = (new NetworkRequest.Builder()).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        if (this.connectivityManager != null) {
            ConnectivityManager manager = this.connectivityManager;
            NetworkRequest request = this.networkRequest;
            Intrinsics.checkNotNull(request);
            ConnectivityManager.NetworkCallback callback = this.networkCallback;
            manager.registerNetworkCallback(request, callback);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every subscription a subclass added to the shared container.
        this.compositeDisposable.dispose();
        if (this.connectivityManager != null) {
            ConnectivityManager manager = this.connectivityManager;
            ConnectivityManager.NetworkCallback callback = this.networkCallback;
            manager.unregisterNetworkCallback(callback);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs the action only when resultCode is -1 (Activity.RESULT_OK) and requestCode is 1010;
        // every other result is ignored.
        if (resultCode == -1 && requestCode == 1010) {
            this.onActivityResultAction.invoke();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the fragment's view is already being released when
        // loadData starts.
        this.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment pauses.
        CollectionUtils.toggleKeyboard(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = this.getActivity();
        AppView settingsView = activity instanceof AppView ? (AppView) activity : null;
        if (settingsView != null) {
            // Every resume rewrites the host's state in this order, so values set by
            // setProgressVisible or setToolbarVisible do not carry over. For example, with the
            // default hooks the host gets refreshing false, selected and loading true, checked
            // true, submitting false, expanded false and focusable false.
            settingsView.setRefreshing(false);
            settingsView.setVisible2(false);
            settingsView.setDismissible(false);
            settingsView.setSelected(this.showToolbar);
            settingsView.setLoading(this.showNavigation);
            settingsView.setChecked(this.isBackButtonShown());
            settingsView.setEnabled(this.isCashOutScreen());
            settingsView.setOnRetry(this.onCloseAction);
            String titleText = this.getTitle();
            Intrinsics.checkNotNull(titleText);
            settingsView.setMessage(titleText);
            settingsView.setSubmitting(false);
            settingsView.setEmpty(this.isBatchOrderScreen());
            settingsView.setExpanded(this.isSearchEnabled());
            settingsView.setError(false);
            settingsView.setFocusable(this.isRefreshEnabled());
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        this.hideLoading();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Action id 5 is EditorInfo.IME_ACTION_NEXT. The keyboard is hidden and true is returned,
        // which consumes the action so focus does not move to the next field. Other actions return
        // false and get the default handling.
        if (actionId == 5) {
            CollectionUtils.toggleKeyboard(this, false);
            return true;
        } else {
            return false;
        }
    }

    public BaseFragment() {
        new LinkedHashMap<>();
        // The default does nothing. A subclass must assign its own action to react to a
        // request-code 1010 result.
        this.onActivityResultAction = (Function0) NoOpCallback.INSTANCE;
        this.compositeDisposable = new CompositeDisposable();

        // Handed to the host through setOnRetry in onResume. It captures this fragment, so it acts on
        // the fragment that was current when onResume ran.
        final class CloseAction extends Lambda implements Function0 {
            /**
             * Arity 0 marks this as a Kotlin function that takes no arguments.
             */
            CloseAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Throws IllegalStateException if the fragment is not inside a NavHostFragment
                // when the host invokes this.
                NavHostFragment.findNavController(BaseFragment.this).popBackStack();
                return Unit.INSTANCE;
            }
        }

        this.onCloseAction = (Function0) new CloseAction();
        // Default title. Subclasses must set title before onResume runs for their own title to be shown.
        this.title = "Zalsavio+";
    }
}
