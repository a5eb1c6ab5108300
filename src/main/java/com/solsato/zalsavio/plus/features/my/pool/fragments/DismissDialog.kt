/*
 * Dismisses the dialog it is invoked with, as a reusable (Dialog) -> Unit callback.
 */
package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.app.Dialog

object DismissDialog : (Dialog) -> Unit {

    override fun invoke(parentDialog: Dialog) = parentDialog.dismiss()
}
