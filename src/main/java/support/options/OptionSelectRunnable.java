/*
 * Delivers the chosen row position to the dialog's onOptionSelected callback, for example 1 after
 * a tap on the second row.
 */
package support.options;

public final class OptionSelectRunnable implements Runnable {
    public final SupportOptionsDialog dialog;
    public final int position;

    public OptionSelectRunnable(SupportOptionsDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void run() {
        dialog.onOptionSelected.invoke(position);
    }
}
