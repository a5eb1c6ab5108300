/*
 * Holds the three views of one item_check_list row: the label, the checkbox and the comment box.
 * They are looked up once when the holder is created and reused on every bind.
 */
package app.scan.items.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChecklistViewHolder extends RecyclerView.ViewHolder {
    public TextView itemText;
    public CheckBox checkBox;
    public EditText commentBox;

    public ChecklistViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        itemText = (TextView) view.findViewById(R.id.checkListItem);
        checkBox = (CheckBox) view.findViewById(R.id.checkListCheckBox);
        commentBox = (EditText) view.findViewById(R.id.checkListCommentsBox);
    }
}
