/*
 * Receives the outcome of a payment transaction from MPOSService and shows it in the order details
 * fragment. On completion it hides the fragment's progress bar and progress text, stores the
 * result's text as the fragment's pendingRef, passes the result to showPaymentResult and cancels
 * the service's transaction. On failure it builds an info dialog that holds the message, hides the
 * same two progress views and posts a DialogMessageRunnable for the payment dialog to the main
 * looper. The fragment's progressBar and progressTV must be initialised before either callback
 * fires, or Kotlin's uninitialised-property exception is thrown.
 */
package app.order.details;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import app.util.AppUtils;
import app.otp.dialog.CancelDialogFunction;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentCallback
  implements MPOSServiceCallback
{
  /**
   * This payment dialog's context reaches MPOSService and builds the failure dialog, and the
   * dialog itself receives the posted failure message.
   */
  public final Dialog dialog;
  public final ViewOrderDetailsFragment fragment;
  
  public PaymentCallback(ViewOrderDetailsFragment paramViewOrderDetailsFragment, Dialog paramDialog)
  {
    fragment = paramViewOrderDetailsFragment;
    dialog = paramDialog;
  }
  
  @Override
  public void onComplete(int paramInt, String paramString, Object paramObject)
  {
    Intrinsics.checkNotNullParameter(paramString, "message");
    Intrinsics.checkNotNullParameter(paramObject, "result");
    // A null field means the fragment's lateinit view was never set;
    // throwUninitializedPropertyAccessException throws, so the throw null after it is never
    // reached.
    ProgressBar localProgressBar = fragment.progressBar;
    if (localProgressBar == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("progressBar");
      throw null;
    }
    localProgressBar.setVisibility(View.GONE);
    TextView localTextView = fragment.progressTV;
    if (localTextView == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("progressTV");
      throw null;
    }
    localTextView.setVisibility(View.GONE);
    ViewOrderDetailsFragment localFragment = fragment;
    // result has been checked as non-null above, and its toString becomes pendingRef before the
    // result is shown.
    String localString = paramObject.toString();
    Objects.requireNonNull(localFragment);
    Intrinsics.checkNotNullParameter(localString, "<set-?>");
    localFragment.pendingRef = localString;
    // Here result is cast to String, so the SDK must deliver a String result; the toString call
    // above would accept any type.
    fragment.showPaymentResult((String)paramObject);
    // The service's current transaction is cancelled only after the result has been stored and
    // shown.
    MPOSService.getInstance(dialog.getContext()).cancelTransaction();
    new Handler(Looper.getMainLooper()).post(NoOpRunnable.INSTANCE);
  }
  
  @Override
  public void onFailed(int paramInt, String paramString)
  {
    Intrinsics.checkNotNullParameter(paramString, "message");
    // The failure dialog is built on the payment dialog's context; a null context fails
    // checkNotNull here.
    Context localContext = dialog.getContext();
    Intrinsics.checkNotNull(localContext);
    Intrinsics.checkNotNullExpressionValue(localContext, "context!!");
    Intrinsics.checkNotNullParameter(localContext, "context");
    Intrinsics.checkNotNullParameter(paramString, "setMessage");
    String localTitle = localContext.getString(R.string.info);
    Intrinsics.checkNotNullExpressionValue(localTitle, "context.getString(R.string.info)");
    CancelDialogFunction localAction = CancelDialogFunction.INSTANCE;
    Dialog localDialog = new Dialog(localContext);
    TextView localBody = (TextView)AppUtils.inflateView(localDialog.getWindow(), 0, localDialog, 1, R.layout.dialog_message_layout, R.id.message_body);
    ((TextView)localDialog.findViewById(R.id.title)).setText(localTitle);
    localBody.setText(paramString);
    Button localButton = (Button)localDialog.findViewById(R.id.ok_button);
    // never true, so the button keeps its layout text
    if ((0 ^ 1) == 0) {
      localButton.setText("");
    }
    AppUtils.bindOkButton(localDialog, localAction, localButton);
    // The progress views are hidden only after the info dialog is built, so a missing progressBar
    // or progressTV throws after that dialog already exists.
    ProgressBar localProgressBar = fragment.progressBar;
    if (localProgressBar == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("progressBar");
      throw null;
    }
    localProgressBar.setVisibility(View.GONE);
    TextView localTextView = fragment.progressTV;
    if (localTextView == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("progressTV");
      throw null;
    }
    localTextView.setVisibility(View.GONE);
    Handler localHandler = new Handler(Looper.getMainLooper());
    Dialog localPaymentDialog = dialog;
    // The message reaches the payment dialog through a post to the main looper rather than inline.
    localHandler.post(new DialogMessageRunnable(localPaymentDialog, paramString));
  }
}
