/*
 * Lets the user pick a file to attach to the support chat. On devices whose manufacturer string
 * matches the literal below it starts that vendor's own file picker; on all others it starts the
 * system document picker limited to PDFs, images, audio and video. Both paths use request code 1,
 * so the fragment's onActivityResult receives the chosen file under that code. If starting the
 * document picker throws, a one-button info dialog saying "Invalid file format" is shown instead.
 */
package app.chat.support2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.otp.dialog.ConfirmClickListener2;
import app.util.AppUtils;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class AttachFileClickListener implements View.OnClickListener {
    public final SupportChatFragment supportChatFragment;

    public AttachFileClickListener(SupportChatFragment supportChatFragment) {
        this.supportChatFragment = supportChatFragment;
    }

    @Override
    public void onClick(View view) {
        SupportChatFragment this$0 = supportChatFragment;
        Intent intent;
        int zeroValue = SupportChatFragment.zeroValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Request code 1 marks attachment picks in the fragment's result handling; the camera
        // listener uses 2.
        int requestCode = 1;
        // The third argument makes the manufacturer comparison ignore case.
        if (StringsKt.equals(Build.MANUFACTURER, "samsung", true)) {
            intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            intent.putExtra("CONTENT_TYPE", "*/*");
            intent.addCategory("android.intent.category.DEFAULT");
            this$0.startActivityForResult(intent, requestCode);
        } else {
            // Only this branch sits inside the try, so an exception from starting the vendor
            // picker above is not caught here.
            try {
                String[] types = {"application/pdf", "image/*", "audio/*", "video/*"};
                Intrinsics.checkNotNullParameter(types, "types");
                intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                // The wildcard type together with EXTRA_MIME_TYPES lets the picker offer any of
                // the four listed types rather than a single one.
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", types);
                this$0.startActivityForResult(intent, requestCode);
            } catch (Exception unused) {
                Context context = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                DismissDialogFunction action = DismissDialogFunction.INSTANCE;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter("Invalid file format", "setMessage");
                Intrinsics.checkNotNullParameter(action, "action");
                String string = context.getString(R.string.info);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.info)");
                Dialog dialog = new Dialog(context);
                // inflateDialogView is given the dialog, its window and the one-action layout and
                // returns the message_body TextView; the title and ok_button views are then looked
                // up on the same dialog.
                TextView messageBody = (TextView) AppUtils.inflateDialogView(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_one_action, R.id.message_body);
                TextView tvHeading = (TextView) dialog.findViewById(R.id.title);
                tvHeading.setText(string);
                messageBody.setText("Invalid file format");
                Button buttonOk = (Button) dialog.findViewById(R.id.ok_button);
                buttonOk.setOnClickListener(new ConfirmClickListener2(dialog, action));
                dialog.show();
            }
        }
    }
}
