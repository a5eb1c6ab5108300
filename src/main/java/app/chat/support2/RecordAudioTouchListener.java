/*
 * Press-and-hold voice recording for the support chat fragment. On ACTION_DOWN it checks
 * permissions, creates a temp file in the cache dir and starts a MediaRecorder stored on the
 * fragment, then swaps the chat layout for the audio layout with an animated wave. On ACTION_UP it
 * stops and frees that recorder, hands the file to onAudioRecorded when capture succeeded, and
 * swaps the layouts back. The recorder and the file live in the fragment's fields, so a press must
 * come before the release that reads them.
 */
package app.chat.support2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class RecordAudioTouchListener implements View.OnTouchListener {
    /**
     * Owner of the shared recorder, the temp file and both layouts; this listener reads and writes
     * its mediaRecorder and audioFile fields directly.
     */
    public final SupportChatFragment fragment;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            Integer action;
            if (motionEvent == null) {
                action = null;
            } else {
                action = motionEvent.getAction();
            }
            boolean handled = true;
            // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Any other action, or a null
            // event, changes nothing here but is still passed on to the view.
            if (action == null || action.intValue() != 0) {
                // The release branch runs only while permission is granted, matching the press
                // branch, which creates a recorder only in that case.
                if (action != null && action.intValue() == 1 && this.fragment.hasAudioPermissions()) {
                    Toast.makeText(this.fragment.requireContext(), "Stopped recording", Toast.LENGTH_LONG).show();
                    SupportChatFragment chatFragment = this.fragment;
                    // Stop, reset and release run in the order MediaRecorder requires. Each step
                    // is skipped when there is no recorder. Without a recorder, or when stop()
                    // fails because nothing was captured, no file is sent.
                    boolean recorded = chatFragment.mediaRecorder != null;
                    if (chatFragment.mediaRecorder != null) {
                        try {
                            chatFragment.mediaRecorder.stop();
                        } catch (RuntimeException e) {
                            Log.e("TAG", "stop() failed");
                            recorded = false;
                        }
                    }
                    if (chatFragment.mediaRecorder != null) {
                        chatFragment.mediaRecorder.reset();
                    }
                    if (chatFragment.mediaRecorder != null) {
                        chatFragment.mediaRecorder.release();
                    }
                    // A released MediaRecorder cannot be reused, so clearing the field makes the
                    // next press build a fresh one.
                    chatFragment.mediaRecorder = null;
                    File file = chatFragment.audioFile;
                    File recordedFile = chatFragment.audioFile;
                    Uri uri = Uri.fromFile(recordedFile);
                    if (recorded) {
                        chatFragment.onAudioRecorded(file, uri);
                    }
                    FrameLayout audioLayout = this.fragment.layoutAudioFull;
                    audioLayout.setVisibility(View.GONE);
                    LinearLayout chatLayout = this.fragment.layoutchatFull;
                    chatLayout.setVisibility(View.VISIBLE);
                }
            } else {
                SupportChatFragment chatFragment = this.fragment;
                if (chatFragment.hasAudioPermissions()) {
                    chatFragment.mediaRecorder = new MediaRecorder();
                    Context context = chatFragment.getContext();
                    // createTempFile puts a generated string between the prefix and the suffix, so
                    // every press writes a new file. Its IOException is rethrown through
                    // sneakyThrow.
                    chatFragment.audioFile = File.createTempFile("audio", ".mp3", context.getCacheDir());
                    // Source must be set before format, and format before encoder, output file and
                    // prepare; otherwise MediaRecorder throws IllegalStateException.
                    chatFragment.mediaRecorder.setAudioSource(1);
                    chatFragment.mediaRecorder.setOutputFormat(1);
                    chatFragment.mediaRecorder.setAudioEncoder(1);
                    File file = chatFragment.audioFile;
                    chatFragment.mediaRecorder.setOutputFile(file == null ? null : file.getPath());
                    try {
                        chatFragment.mediaRecorder.prepare();
                        chatFragment.mediaRecorder.start();
                    } catch (IOException e) {
                        Log.e("TAG", "prepare() failed");
                        chatFragment.mediaRecorder.release();
                        chatFragment.mediaRecorder = null;
                    }
                } else {
                    // Request code 3 identifies this request in the permission result callback.
                    // The cast requires the fragment's context to be an Activity. The layouts
                    // below switch even when permission is missing.
                    ActivityCompat.requestPermissions((Activity) chatFragment.requireContext(),
                            new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"},
                            3);
                }
                FrameLayout audioLayout = this.fragment.layoutAudioFull;
                audioLayout.setVisibility(View.VISIBLE);
                LinearLayout chatLayout = this.fragment.layoutchatFull;
                chatLayout.setVisibility(View.GONE);

                // Loads the animated audio wave image into imageAudioWave.
                Glide.with(this.fragment.getContext()).load(R.drawable.audio_waves).asGif().into(this.fragment.imageAudioWave);
                Toast.makeText(this.fragment.requireContext(), "Started recording", Toast.LENGTH_LONG).show();
            }
            // Forwarding the event keeps the view's normal touch handling, and the view's answer
            // becomes the result; true is returned only when there is no view.
            return view != null ? view.onTouchEvent(motionEvent) : handled;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public RecordAudioTouchListener(SupportChatFragment supportChatFragment) {
        this.fragment = supportChatFragment;
    }

    // Rethrows checked exceptions (such as from File.createTempFile) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
