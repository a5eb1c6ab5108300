/*
 * Turns a checkbox toggle on one checklist row into a JSON answer holding the item id, "1" or "0",
 * and the current shared comment. The answer goes into the adapter's required or optional answer
 * list. For mandatory rows it also moves the shared checked count. ChecklistAdapter wraps this
 * listener so the row's checked state is saved first.
 */
package app.scan.items.adapter;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class ChecklistItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChecklistAdapter adapter;
    public final int position;

    public ChecklistItemCheckListener(ChecklistAdapter checklistAdapter, int i2) {
        this.adapter = checklistAdapter;
        this.position = i2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        try {
            String str;
            int i2 = this.position;
            ChecklistAdapter checklistAdapter = this.adapter;
            Intrinsics.checkNotNullParameter(checklistAdapter, "this$0");
            JSONObject jSONObject = new JSONObject();
            if (z) {
                str = "1";
            } else {
                str = "0";
            }
            jSONObject.put("checklist_item_id", checklistAdapter.items.get(i2).getChecklistItemId());
            jSONObject.put("is_checked", str);
            jSONObject.put("comment", ChecklistAdapter.comment);
            Integer mandatory = checklistAdapter.items.get(i2).getMandatory();
            // The mandatory flag picks the list: a value of 1 goes to requiredAnswers, and null or
            // any other value goes to optionalAnswers.
            if (mandatory == null || mandatory.intValue() != 1) {
                // Each toggle replaces any entry from earlier toggles of the same row in the list.
                removeEntriesFor(ChecklistAdapter.optionalAnswers, jSONObject.opt("checklist_item_id"));
                ChecklistAdapter.optionalAnswers.add(jSONObject);
            } else {
                removeEntriesFor(ChecklistAdapter.requiredAnswers, jSONObject.opt("checklist_item_id"));
                ChecklistAdapter.requiredAnswers.add(jSONObject);
            }
            Integer mandatory2 = checklistAdapter.items.get(i2).getMandatory();
            // Example: checking a mandatory row moves checkedCount from 2 to 3, and unchecking it
            // moves it back to 2. Optional rows leave the count alone.
            if (mandatory2 != null && mandatory2.intValue() == 1 && z) {
                ChecklistAdapter.checkedCount++;
                return;
            }
            Integer mandatory3 = checklistAdapter.items.get(i2).getMandatory();
            if (mandatory3 != null && mandatory3.intValue() == 1 && !z) {
                ChecklistAdapter.checkedCount--;
            }
        } catch (Throwable thrown) {
            // JSONObject.put can throw the checked JSONException, which this method cannot
            // declare; rethrow lets it propagate unchanged.
            throw rethrow(thrown);
        }
    }

    // Removes the entries recorded earlier for the given checklist item id
    private static void removeEntriesFor(Collection<?> answers, Object itemId) {
        Iterator<?> it = answers.iterator();
        while (it.hasNext()) {
            Object entry = it.next();
            // Objects.equals also matches when both ids are null. Entries that are not JSONObjects
            // are kept.
            if (entry instanceof JSONObject
                    && Objects.equals(((JSONObject) entry).opt("checklist_item_id"), itemId)) {
                it.remove();
            }
        }
    }

    // Rethrows the checked exception from JSONObject.put without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
