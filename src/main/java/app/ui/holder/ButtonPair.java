package app.ui.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/** View holder of one support option row: the row's root view and its button (the same view). */
public final class ButtonPair {
    private final View root;
    public final AppCompatButton optionButton;

    public ButtonPair(View root, AppCompatButton optionButton) {
        this.root = root;
        this.optionButton = optionButton;
    }

    public View getRoot() {
        return root;
    }
}
