/*
 * Records what the user types into a checklist comment box as a checked answer for that row. After
 * each edit it stores the row's id and text in ChecklistAdapter's static fields. When the text is
 * not empty, it then replaces the row's entry in the required or optional answer list with a new
 * JSON answer. ChecklistAdapter attaches one watcher per bound position and removes it when the
 * holder is rebound.
 */
package app.scan.items.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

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
            // Watchers are attached to every row, but only rows flagged as comment boxes (value 1)
            // are recorded. Other rows return without touching shared state.
            if (isCommentBox != null && isCommentBox.intValue() == 1) {
                Integer checklistItemId = checklistAdapter.items.get(i2).getChecklistItemId();
                Intrinsics.checkNotNull(checklistItemId);
                // checkNotNull throws if the row has no item id, so a comment row must carry one.
                ChecklistAdapter.checkedItemId = checklistItemId;
                String text = String.valueOf(editable);
                Intrinsics.checkNotNullParameter(text, "<set-?>");
                ChecklistAdapter.comment = text;
                // Empty text still updates the shared comment, so later checkbox toggles copy "".
                // It adds no answer and leaves any earlier answer in place. Example: deleting "ok"
                // one character at a time leaves the answer with comment "o".
                if (text.length() > 0) {
                    Objects.requireNonNull(checklistAdapter);
                    // Each change builds a fresh answer that replaces any earlier answer for the
                    // same row, so every row keeps exactly one answer with its own values.
                    JSONObject answer = new JSONObject();
                    answer.put("checklist_item_id", ChecklistAdapter.checkedItemId);
                    answer.put("is_checked", "1");
                    answer.put("comment", ChecklistAdapter.comment);
                    Integer mandatory = checklistAdapter.items.get(i2).getMandatory();
                    // Same routing as the checkbox listener: a mandatory flag of 1 goes to
                    // requiredAnswers, and anything else goes to optionalAnswers.
                    if (mandatory == null || mandatory.intValue() != 1) {
                        removeAnswerFor(ChecklistAdapter.optionalAnswers, checklistItemId);
                        ChecklistAdapter.optionalAnswers.add(answer);
                    } else {
                        removeAnswerFor(ChecklistAdapter.requiredAnswers, checklistItemId);
                        ChecklistAdapter.requiredAnswers.add(answer);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only the text after the edit is used, so the before and during callbacks stay empty.
     */
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    private static void removeAnswerFor(List<?> answers, Integer itemId) {
        for (Iterator<?> it = answers.iterator(); it.hasNext(); ) {
            Object entry = it.next();
            // itemId was checked non-null above, so equals can be called on it; entries without an
            // id never match.
            if (entry instanceof JSONObject && itemId.equals(((JSONObject) entry).opt("checklist_item_id"))) {
                it.remove();
            }
        }
    }

    // Rethrows the checked exception from JSONObject.put without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
