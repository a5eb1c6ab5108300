/*
 * Runnable that casts its view to Button and re-enables it.
 */
package app.order.ui

import android.view.View
import android.widget.Button

internal class EnableButtonTask(val view: View) : Runnable {
    override fun run() {
        (view as Button).isEnabled = true
    }
}
