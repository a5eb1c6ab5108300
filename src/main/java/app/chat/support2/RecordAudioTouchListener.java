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

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.supportChat.fragments.SupportChatFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Press-and-hold recording. A down event starts a recording into a cache file and shows the audio
 * panel. An up event stops it, hands the file to the fragment and brings back the chat panel.
 */
public final class RecordAudioTouchListener implements View.OnTouchListener {
    public final SupportChatFragment fragment;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            Integer action;
            // A null event counts as neither down nor up, so nothing is recorded.
            if (motionEvent == null) {
                action = null;
            } else {
                action = motionEvent.getAction();
            }
            boolean handled = true;
            // 0 is ACTION_DOWN and 1 is ACTION_UP. Moves, cancels and other actions change nothing
            // here.
            if (action == null || action.intValue() != 0) {
                // Without audio permission an up event is ignored, matching the down branch, which
                // only records when permission is held.
                if (action != null && action.intValue() == 1 && this.fragment.hasAudioPermissions()) {
                    Toast.makeText(this.fragment.requireContext(), "Stopped recording", 1).show();
                    SupportChatFragment chatFragment = this.fragment;
                    // Stop, reset and release run in the order MediaRecorder requires. Each step
                    // is skipped when there is no recorder.
                    if (chatFragment.mediaRecorder != null) {
                        chatFragment.mediaRecorder.stop();
                    }
                    if (chatFragment.mediaRecorder != null) {
                        chatFragment.mediaRecorder.reset();
                    }
                    if (chatFragment.mediaRecorder != null) {
                        chatFragment.mediaRecorder.release();
                    }
                    // Cleared so the next down event builds a new recorder.
                    chatFragment.mediaRecorder = null;
                    File file = chatFragment.audioFile;
                    File recordedFile = chatFragment.audioFile;
                    Uri uri = Uri.fromFile(recordedFile);
                    // The same temp file is passed both as a File and as a file Uri.
                    chatFragment.onAudioRecorded(file, uri);
                    FrameLayout audioLayout = this.fragment.layoutAudioFull;
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    audioLayout.setVisibility(8);
                    LinearLayout chatLayout = this.fragment.layoutchatFull;
                    chatLayout.setVisibility(0);
                }
            } else {
                SupportChatFragment chatFragment = this.fragment;
                if (chatFragment.hasAudioPermissions()) {
                    chatFragment.mediaRecorder = new MediaRecorder();
                    Context context = chatFragment.getContext();
                    // Each press gets a new temp file in the cache directory, so an earlier
                    // recording is not overwritten.
                    chatFragment.audioFile = File.createTempFile("audio", ".mp3", context.getCacheDir());
                    // Source, format, encoder and output file must be set in this order before
                    // prepare() and start(). Here 1 is the MIC source, THREE_GPP format and AMR_NB
                    // encoder.
                    chatFragment.mediaRecorder.setAudioSource(1);
                    chatFragment.mediaRecorder.setOutputFormat(1);
                    chatFragment.mediaRecorder.setAudioEncoder(1);
                    File file = chatFragment.audioFile;
                    chatFragment.mediaRecorder.setOutputFile(file == null ? null : file.getPath());
                    try {
                        chatFragment.mediaRecorder.prepare();
                    } catch (IOException e) {
                        Log.e("TAG", "prepare() failed");
                    }
                    chatFragment.mediaRecorder.start();
                } else {
                    // Without permission no recording starts. The result returns to the activity
                    // with request code 3.
                    ActivityCompat.requestPermissions((Activity) chatFragment.requireContext(),
                            new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"},
                            3);
                }
                // The audio panel is shown whether or not recording started.
                FrameLayout audioLayout = this.fragment.layoutAudioFull;
                audioLayout.setVisibility(0);
                LinearLayout chatLayout = this.fragment.layoutchatFull;
                chatLayout.setVisibility(8);

                // Loads the animated audio wave image into imageAudioWave.
                Context context = this.fragment.getContext();
                d.b.a.k_2 requestManager = d.b.a.p.j_2.a.a(context);
                Integer resourceId = R.drawable.audio_waves;
                d.b.a.o.j.k_2 streamLoader = d.b.a.g_2.b(Integer.class, InputStream.class, requestManager.a);
                d.b.a.o.j.k_2 fileDescriptorLoader = d.b.a.g_2.b(Integer.class, ParcelFileDescriptor.class, requestManager.a);
                if (streamLoader == null && fileDescriptorLoader == null) {
                    throw new IllegalArgumentException("Unknown type " + String.valueOf(Integer.class)
                            + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
                }
                Class modelClass = Integer.class;
                d.b.a.k_2.a optionsApplier = requestManager.e;
                d.b.a.b_2 request = new d.b.a.b_2<>(modelClass, streamLoader, fileDescriptorLoader, requestManager.a,
                        requestManager.d_4, requestManager.c, requestManager.b, optionsApplier);
                Context appContext = requestManager.a;
                ConcurrentHashMap<String, d.b.a.o.c_2> versionKeys = d.b.a.t.a.a;
                String packageName = appContext.getPackageName();
                // Version keys are cached per package name in a shared map.
                d.b.a.o.c_2 versionKey = d.b.a.t.a.a.get(packageName);
                if (versionKey == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException exception) {
                        exception.printStackTrace();
                        packageInfo = null;
                    }
                    // The version code becomes the key. If the package info cannot be read, a
                    // random UUID is used, so that key changes each time the process starts.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                            : UUID.randomUUID().toString();
                    versionKey = new d.b.a.t.c_2(version);
                    // putIfAbsent keeps whichever key was stored first when two callers race, so
                    // all requests share one key.
                    d.b.a.o.c_2 existingKey = d.b.a.t.a.a.putIfAbsent(packageName, versionKey);
                    if (existingKey != null) {
                        versionKey = existingKey;
                    }
                }
                request.k(versionKey);
                request.t = resourceId;
                request.v = true;
                d.b.a.k_2.a requestOptionsApplier = request.H;
                d.b.a.f_2 gifRequest = new d.b.a.f_2<>(request, request.F, requestOptionsApplier);
                gifRequest.C = 3;
                gifRequest.z = new d.b.a.s.f.a<>();
                ImageView waveView = this.fragment.imageAudioWave;
                d.b.a.u.h_2.a();
                // The view's scale type picks which of two calls runs. Other scale types, and a
                // null type, leave the request unchanged.
                if (!gifRequest.E && waveView.getScaleType() != null) {
                    switch (waveView.getScaleType()) {
                        case CENTER_CROP:
                            gifRequest.k();
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            gifRequest.l();
                            break;
                        default:
                            break;
                    }
                }
                Class transcodeClass = gifRequest.p;
                d.b.a.s.g.e_2 target;
                // The target is chosen by the request's transcode class, and any class not matched
                // here throws.
                if (d.b.a.o.k.e.b_2.class.isAssignableFrom(transcodeClass)) {
                    target = new d.b.a.s.g.d_2(waveView);
                } else if (Bitmap.class.equals(transcodeClass)) {
                    target = new d.b.a.s.g.b_2(waveView);
                } else {
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    target = new d.b.a.s.g.c_2(waveView);
                }
                gifRequest.c(target);
                Toast.makeText(this.fragment.requireContext(), "Started recording", 1).show();
            }
            // The event then goes to the view's own touch handling, and that result is returned.
            // handled is used only when view is null.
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
