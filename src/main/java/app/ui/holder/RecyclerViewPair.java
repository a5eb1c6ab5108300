package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Views of the support options sheet: its root view and the option list (the same view). */
public final class RecyclerViewPair {
    private final View root;
    public final RecyclerView optionList;

    public RecyclerViewPair(View root, RecyclerView optionList) {
        this.root = root;
        this.optionList = optionList;
    }

    public View getRoot() {
        return root;
    }
}
