/*
 * Click handler for a pool row that opens a yes/no confirmation dialog, with an action chosen by
 * the item's shipmentType. Batch items get a BatchCancelAction. Other items first take a single
 * location reading through a new LocationService stored on the adapter, then get a
 * BatchConfirmAction carrying those coordinates. Both dialogs use the same layout, icon and texts;
 * the ok button runs the action through DismissOkClickListener, and the cancel button only
 * dismisses.
 */
package app.pool.adapter.general;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;

import app.core.LocationService;
import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissOkClickListener;

import app.util.AppUtils;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ShowPoolActionsClickListener implements View.OnClickListener {
    public final GeneralPoolAdapter owner;
    public final int position;
    public final GeneralPoolViewHolder holder;

    public ShowPoolActionsClickListener(GeneralPoolAdapter owner, int position, GeneralPoolViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog;
        // The substring match is case-sensitive: "batch_order" matches, but "Batch" does not. A
        // null shipmentType becomes "null", which does not match, so it takes the else branch.
        if (StringsKt.contains(String.valueOf(owner.items.get(position).shipmentType), "batch", false)) {

            Context context = owner.context;
            String message = context.getString(R.string.add_to_my_pool);
            String okText = owner.context.getString(R.string.yes);
            String cancelText = owner.context.getString(R.string.no);
            BatchCancelAction action = new BatchCancelAction(owner, position);

            dialog = new Dialog(context);
            TextView messageBody = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_actions,
                    R.id.message_body);
            ImageView actionIcon = (ImageView) dialog.findViewById(R.id.actionIcon);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
            actionIcon.setImageResource(R.drawable.assign_order);
            messageBody.setText(message);
            okButton.setText(okText);
            cancelButton.setText(cancelText);
            okButton.setOnClickListener(new DismissOkClickListener(dialog, action));
            cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));

        } else {

            // The boxes start as "" so that, without a location fix, BatchConfirmAction sends
            // empty strings rather than null.
            Ref.ObjectRef<String> latitude = new Ref.ObjectRef<>();
            latitude.element = "";
            Ref.ObjectRef<String> longitude = new Ref.ObjectRef<>();
            longitude.element = "";

            // This replaces any LocationService the adapter held before. The reading is taken
            // here, when the dialog opens, not when the user confirms.
            owner.resourceStore = new LocationService(owner.context);

            // When no location can be obtained, both boxes keep their "" values.
            if (owner.resourceStore.getCanGetLocation()) {
                latitude.element = String.valueOf(owner.resourceStore.getLatitude());
                longitude.element = String.valueOf(owner.resourceStore.getLongitude());
            }

            // GPS is released right after the reading, so the confirm action only ever sends this
            // snapshot.
            owner.resourceStore.stopUsingGPS();

            Context context = owner.context;
            String message = context.getString(R.string.add_to_my_pool);
            String okText = owner.context.getString(R.string.yes);
            String cancelText = owner.context.getString(R.string.no);
            BatchConfirmAction action = new BatchConfirmAction(owner, holder, latitude, longitude);

            dialog = new Dialog(context);
            TextView messageBody = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_actions,
                    R.id.message_body);
            ImageView actionIcon = (ImageView) dialog.findViewById(R.id.actionIcon);
            Button okButton = (Button) dialog.findViewById(R.id.ok_button);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
            actionIcon.setImageResource(R.drawable.assign_order);
            messageBody.setText(message);
            okButton.setText(okText);
            cancelButton.setText(cancelText);
            okButton.setOnClickListener(new DismissOkClickListener(dialog, action));
            cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));

        }
        // Reached from both branches once the dialog is built and its buttons are wired.
        dialog.show();
    }

}
