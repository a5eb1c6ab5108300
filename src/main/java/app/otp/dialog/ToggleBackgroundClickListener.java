package app.otp.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.R;

/**
 * Terms check box of the terms dialog: the OK button is clickable and blue only while the box is
 * checked, and grey otherwise.
 */
public final class ToggleBackgroundClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final Button okButton;
    public final Activity activity;

    public ToggleBackgroundClickListener(CheckBox checkBox, Button okButton, Activity activity) {
        this.checkBox = checkBox;
        this.okButton = okButton;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = this.checkBox.isChecked();
        this.okButton.setClickable(checked);
        this.okButton.setBackground(ContextCompat.getDrawable(this.activity,
                checked ? R.drawable.rectangle_with_curves_blue_big : R.drawable.rectangle_with_curves_gray_big));
    }
}
