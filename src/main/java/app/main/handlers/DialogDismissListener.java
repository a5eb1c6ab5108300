/*
 * Click listener that dismisses the dialog handed to its constructor whenever the bound view is
 * clicked.
 */
package app.main.handlers;

import android.app.Dialog;
import android.view.View;

import com.solsato.zalsavio.plus.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {

  public final Dialog dialog;

  public DialogDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    final Dialog shownDialog = this.dialog;
    // Static read kept from the original; the value is not used.
    String linkText = MainActivity.cashLinkText;
    // Throws at click time, not at construction, if a null dialog was passed in.
    Intrinsics.checkNotNullParameter(shownDialog, "$dialog");
    shownDialog.dismiss();
  }
}
