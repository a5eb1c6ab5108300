/*
 * Shows checklist rows in a RecyclerView and collects the answers into static lists that every
 * adapter instance shares. Binding picks the English or Arabic name from the saved language, marks
 * mandatory rows with an asterisk, and shows either a checkbox or a comment box for each row. Each
 * bound row gets a ChecklistItemCheckListener and a CommentTextWatcher for its position. Those two
 * write JSON answers into requiredAnswers or optionalAnswers and update the static fields. The
 * adapter itself keeps only the per-row checked state.
 */
package app.scan.items.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import app.settings.SharedPrefs;
import app.shipment.model.ChecklistItem;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ChecklistAdapter extends RecyclerView.Adapter {
    /**
     * Number of mandatory rows currently checked: each check of a mandatory row adds one and each
     * uncheck takes one away. Because the field is static, every adapter instance shares one
     * count.
     */
    public static int checkedCount;
    /**
     * Id of the comment-box row whose text changed most recently.
     */
    public static int checkedItemId;
    /**
     * Text most recently typed into any comment box; each checkbox toggle copies this value into
     * its answer.
     */
    public static String comment;
    /**
     * JSON answers for rows that are not mandatory; there is at most one per checklist item id,
     * because the listeners remove an older entry before adding a new one.
     */
    public static ArrayList<Object> optionalAnswers;
    /**
     * JSON answers for mandatory rows, kept one per checklist item id in the same way.
     */
    public static ArrayList<Object> requiredAnswers;
    public static final ChecklistAdapter NONE = null;
    public ArrayList<ChecklistItem> items = new ArrayList<>();
    public final JSONObject currentAnswer = new JSONObject();
    /**
     * Checked state by adapter position; a position that was never toggled reads as false.
     */
    private final SparseBooleanArray checkedRows = new SparseBooleanArray();

    static {
        new ArrayList<>();
        comment = "";
        optionalAnswers = new ArrayList<>();
        requiredAnswers = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        CharSequence charSequence;
        ChecklistViewHolder checklistViewHolder = (ChecklistViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(checklistViewHolder, "holder");
        ChecklistItem checklistItem = this.items.get(i2);
        Intrinsics.checkNotNullExpressionValue(checklistItem, "list[position]");
        ChecklistItem checklistItem2 = checklistItem;
        Intrinsics.checkNotNullParameter(checklistItem2, "item");
        Integer mandatory = checklistItem2.getMandatory();
        // A mandatory flag of exactly 1 marks a required row; null or any other value counts as
        // optional.
        if (mandatory != null && mandatory.intValue() == 1) {
            SharedPrefs sharedPrefs = SharedPrefs.instance;
            if (sharedPrefs != null) {
                if (Intrinsics.areEqual(sharedPrefs.getLanguage(), "en")) {
                    // For example, a mandatory row named "Seal intact" is shown as "Seal intact
                    // *".
                    checklistViewHolder.itemText.setText(AppUtils.newBuilder("").append((Object) checklistItem2.getNameEn()).append(" *").toString());
                } else {
                    checklistViewHolder.itemText.setText(AppUtils.newBuilder("").append((Object) checklistItem2.getNameAr()).append(" *").toString());
                }
            } else {
                // SharedPrefs must be initialised before the first bind, or binding throws here.
                throw new RuntimeException("Please Initialize class first");
            }
        } else {
            SharedPrefs sharedPrefs2 = SharedPrefs.instance;
            if (sharedPrefs2 != null) {
                if (Intrinsics.areEqual(sharedPrefs2.getLanguage(), "en")) {
                    charSequence = checklistItem2.getNameEn();
                } else {
                    charSequence = checklistItem2.getNameAr();
                }
                checklistViewHolder.itemText.setText(charSequence);
            } else {
                throw new RuntimeException("Please Initialize class first");
            }
        }
        // A recycled holder still carries, in the view's tag, the watcher added for its previous
        // position. Removing it first stops one edit from being recorded for two positions.
        Object oldWatcher = checklistViewHolder.commentBox.getTag();
        if (oldWatcher instanceof CommentTextWatcher) {
            checklistViewHolder.commentBox.removeTextChangedListener((CommentTextWatcher) oldWatcher);
        }
        CommentTextWatcher commentWatcher = new CommentTextWatcher(this, i2);
        checklistViewHolder.commentBox.addTextChangedListener(commentWatcher);
        checklistViewHolder.commentBox.setTag(commentWatcher);
        // The old listener is cleared before the checked state is restored, so setChecked does not
        // fire it and record a toggle or change checkedCount for a row the user never touched.
        checklistViewHolder.checkBox.setOnCheckedChangeListener(null);
        checklistViewHolder.checkBox.setChecked(checkedRows.get(i2));
        final ChecklistItemCheckListener checkListener = new ChecklistItemCheckListener(this, i2);
        final int position = i2;
        // The wrapper saves the new state in checkedRows before delegating, so the box shows the
        // same state when the row is bound again after scrolling.
        checklistViewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkedRows.put(position, isChecked);
            checkListener.onCheckedChanged(buttonView, isChecked);
        });
        Integer isCommentBox = this.items.get(i2).getIsCommentBox();
        // Rows whose isCommentBox flag equals 1 show only the comment box; all others, including
        // rows with a null flag, show only the checkbox. Both listeners stay attached in either
        // case.
        if (isCommentBox == null || isCommentBox.intValue() != 1) {
            checklistViewHolder.checkBox.setVisibility(View.VISIBLE);
            checklistViewHolder.commentBox.setVisibility(View.GONE);
            return;
        }
        checklistViewHolder.checkBox.setVisibility(View.GONE);
        checklistViewHolder.commentBox.setVisibility(View.VISIBLE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_check_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewGroup.getContext(), "parent.context");
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ChecklistViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }
}
