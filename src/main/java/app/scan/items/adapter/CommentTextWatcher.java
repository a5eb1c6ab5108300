package app.scan.items.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Records typed comments for checklist rows that are shown as a comment box.
 */
public final class CommentTextWatcher implements TextWatcher {
    public final ChecklistAdapter adapter;
    public final int position;

    public CommentTextWatcher(ChecklistAdapter checklistAdapter, int i2) {
        this.adapter = checklistAdapter;
        this.position = i2;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        try {
            int i2 = this.position;
            ChecklistAdapter checklistAdapter = this.adapter;
            Integer isCommentBox = checklistAdapter.items.get(i2).getIsCommentBox();
            // Rows that are not comment boxes ignore typing.
            if (isCommentBox != null && isCommentBox.intValue() == 1) {
                Integer checklistItemId = checklistAdapter.items.get(i2).getChecklistItemId();
                Intrinsics.checkNotNull(checklistItemId);
                // The item id and comment are stored in statics on every change, including when
                // the text becomes empty, so the last edited box wins.
                ChecklistAdapter.checkedItemId = checklistItemId;
                String text = String.valueOf(editable);
                Intrinsics.checkNotNullParameter(text, "<set-?>");
                ChecklistAdapter.comment = text;
                // Only non-empty text produces an answer. Clearing the box adds nothing and
                // removes nothing.
                if (text.length() > 0) {
                    Objects.requireNonNull(checklistAdapter);
                    // currentAnswer is a single object per adapter, reused for every row and
                    // keystroke. The lists therefore hold repeated references to it, and all of
                    // them show its latest values.
                    checklistAdapter.currentAnswer.put("checklist_item_id", ChecklistAdapter.checkedItemId);
                    // A comment answer always counts as checked.
                    checklistAdapter.currentAnswer.put("is_checked", "1");
                    checklistAdapter.currentAnswer.put("comment", ChecklistAdapter.comment);
                    Integer mandatory = checklistAdapter.items.get(i2).getMandatory();
                    if (mandatory == null || mandatory.intValue() != 1) {
                        ChecklistAdapter.optionalAnswers.add(checklistAdapter.currentAnswer);
                    } else {
                        ChecklistAdapter.requiredAnswers.add(checklistAdapter.currentAnswer);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    // Rethrows the checked exception from JSONObject.put without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
