/*
 * Opens the camera for a photo when the app already holds the CAMERA permission, starting the
 * capture intent with request code 2; otherwise it only requests the permission, and no photo is
 * taken on that click.
 */
package app.chat.support2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final SupportChatFragment supportChatFragment;

    public CameraPermissionClickListener(SupportChatFragment supportChatFragment) {
        this.supportChatFragment = supportChatFragment;
    }

    @Override
    public void onClick(View view) {
        SupportChatFragment this$0 = supportChatFragment;
        int zeroValue = SupportChatFragment.zeroValue;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this$0.requireContext(), "android.permission.CAMERA") == 0) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            this$0.startActivityForResult(intent, 2);
        } else {
            Fragment fragment = this$0;
            // The request is made on the host Activity, so the user's answer arrives in the
            // Activity's onRequestPermissionsResult with request code 0, not in this fragment; the
            // cast needs requireContext() to be an Activity.
            ActivityCompat.requestPermissions((Activity) fragment.requireContext(), new String[]{"android.permission.CAMERA"}, 0);
        }
    }
}
