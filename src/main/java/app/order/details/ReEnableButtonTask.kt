/*
 * A Runnable that re-enables the given view, which must be a Button.
 */
package app.order.details

import android.view.View
import android.widget.Button

internal class ReEnableButtonTask(private val button: View) : Runnable {
    override fun run(){
        (button as Button).apply {
            isEnabled = true
        }
    }
}
