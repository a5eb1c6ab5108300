/*
 * Holds the reason radio button that is looked up once from an item view.
 */
package app.filter.list;

import android.view.View;
import android.widget.RadioButton;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonViewHolder {

    public final RadioButton radioButton;

    public ReasonViewHolder(View view) {
        RadioButton button;
        // A null view, or a view without reasonRadioButton, leaves button null, and checkNotNull
        // then throws NullPointerException.
        if (view == null) {
            button = null;
        } else {
            button = (RadioButton) view.findViewById(R.id.reasonRadioButton);
        }
        Intrinsics.checkNotNull(button);
        this.radioButton = button;
    }
}
