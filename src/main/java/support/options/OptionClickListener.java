/*
 * The click handler the adapter creates for each option row. It keeps the row's holder for posting
 * and the dialog for dismissal, and carries the position passed to the callback.
 */
package support.options;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final SupportOptionsDialog.OptionViewHolder holder;
    public final SupportOptionsDialog dialog;
    public final int position;

    public OptionClickListener(SupportOptionsDialog.OptionViewHolder holder, SupportOptionsDialog dialog, int position) {
        this.holder = holder;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Report the selection shortly after the sheet starts closing
        holder.optionButton.postDelayed(new OptionSelectRunnable(dialog, position), 500L);
        // Dismissing right after scheduling means the callback runs about 500 ms later, after the
        // sheet has begun closing, using the button's handler.
        dialog.dismiss();
    }
}
