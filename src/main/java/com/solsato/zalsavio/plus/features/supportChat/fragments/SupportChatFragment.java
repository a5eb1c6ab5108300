package com.solsato.zalsavio.plus.features.supportChat.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.response.BaseFragment;
import app.chat.click.MessageAdapter;
import app.chat.support.SupportChatPresenter;
import app.chat.support2.AttachFileClickListener;
import app.chat.support2.CameraPermissionClickListener;
import app.chat.support2.ChatStateObserver;
import app.chat.support2.ErrorLogListener;
import app.chat.support2.HideImageClickListener;
import app.chat.support2.RecordAudioTouchListener;
import app.chat.support2.SendMessageClickListener;
import app.chat.support2.SocketMessageListener;
import app.chat.support2.StartChatClickListener;
import app.core.Hosts;
import app.core.ZalsavioApiClient;
import app.net.stomp.StompManager;
import app.settings.SharedPrefs;
import app.support.chat.models.MsgCaseViewModel;
import app.support.chat.models.MsgCaseViewModelFactory;

import com.solsato.zalsavio.plus.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.io.ByteStreamsKt;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

/**
 * Chat with the support team (drawer "customer support", then "chat"). It shows the agent's open
 * support chat (getSupportChatsByAgent), sends the typed text and the picked files, photos and voice
 * notes (startSupportChat for a new chat, replySupportChat for the open one) and receives the
 * team's replies live on the STOMP topic /topic/support/{supportChatId}. The work is done by the
 * listeners and observers of app.chat.support2, which read and set the members below.
 */
public final class SupportChatFragment extends BaseFragment {
    public static final int zeroValue = 0;

    /** Switch map of SocketMessageListener: 1 subscribes to the chat's topic, 2 reconnects. */
    public static final class EventTypeMap {
        public static final int[] mapping = new int[LifecycleEvent.Type.values().length];

        static {
            mapping[LifecycleEvent.Type.OPENED.ordinal()] = 1;
            mapping[LifecycleEvent.Type.ERROR.ordinal()] = 2;
        }
    }

    public MessageAdapter adapter;
    public RecyclerView recyclerMessages;
    /** The open chat's id, the last one of the loaded messages; the topic is built from it. */
    public String supportChatId = "";
    /** True while the agent has an open support chat: the typed text is then a reply to it. */
    public boolean isUserChat;
    public TextView startMessage;
    public ProgressBar progressBar;
    public RelativeLayout layoutImageFull;
    public FrameLayout layoutAudioFull;
    public LinearLayout layoutchatFull;
    public ImageView imageAudioWave;
    public MediaRecorder mediaRecorder;
    public File audioFile;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private MsgCaseViewModel viewModel;

    public MsgCaseViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, new MsgCaseViewModelFactory(new SupportChatPresenter(ZalsavioApiClient.getInstance())))
                    .get(MsgCaseViewModel.class);
        }
        return viewModel;
    }

    /** The session of the logged-in agent. */
    public SharedPrefs getPrefs() {
        return getInstance();
    }

    public SharedPrefs getCurrentUser() {
        return getInstance();
    }

    public Button getBtnSend() {
        return (Button) findCachedView(R.id.btn_send);
    }

    public ImageButton getBtnAttachment() {
        return (ImageButton) findCachedView(R.id.btn_attachment);
    }

    public ImageButton getBtnAudio() {
        return (ImageButton) findCachedView(R.id.btn_audio);
    }

    /** A view of this screen's layout, looked up once per view hierarchy. */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public boolean hasAudioPermissions() {
        return ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    /** Receives a finished voice recording and sends it under its file's name. */
    public void onAudioRecorded(File file, Uri uri) {
        Log.d("SupportChatFragment", "Recorded " + uri + " (" + (file == null ? 0 : file.length()) + " bytes)");
        sendFile(file.getName(), uri);
    }

    /**
     * The picker's result (request code 1, the file's Uri) and the camera's (2: launched without
     * EXTRA_OUTPUT, so the picture is the thumbnail Bitmap in the extras' "data") are sent as files.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            Uri uri = data.getData();
            String name = uri.getLastPathSegment();
            Cursor cursor = requireContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
            sendFile(name, uri);
        } else if (requestCode == 2) {
            ByteArrayOutputStream photo = new ByteArrayOutputStream();
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, photo);
            sendFile("photo" + System.currentTimeMillis() + ".jpg", photo.toByteArray());
        }
    }

    private void sendFile(String name, Uri uri) {
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            sendFile(name, ByteStreamsKt.readBytes(in));
        } catch (IOException e) {
            showError(e);
        }
    }

    /** The file's name (with its suffix) is the message and its content, in Base64, the file. */
    private void sendFile(String name, byte[] content) {
        new SendMessageClickListener(this).send(name, Base64.encodeToString(content, Base64.NO_WRAP));
    }

    public void showError(Throwable error) {
        showErrorDialog(error);
    }

    /** Also hides this screen's own spinner, shown while the open chat loads. */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_chat, container, false);
        title = getString(R.string.chat_support);
        recyclerMessages = view.findViewById(R.id.rv_messages);
        startMessage = view.findViewById(R.id.tv_start_message);
        progressBar = view.findViewById(R.id.progress_bar);
        layoutImageFull = view.findViewById(R.id.layout_image_full);
        layoutAudioFull = view.findViewById(R.id.layout_audio_full);
        layoutchatFull = view.findViewById(R.id.layout_chat_full);
        imageAudioWave = view.findViewById(R.id.image_audio_wave);
        ImageView imageViewFull = view.findViewById(R.id.image_view_full);

        recyclerMessages.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        adapter = new MessageAdapter(requireContext(), imageViewFull, layoutImageFull);
        recyclerMessages.setAdapter(adapter);

        view.findViewById(R.id.btn_send).setOnClickListener(new SendMessageClickListener(this));
        view.findViewById(R.id.btn_attachment).setOnClickListener(new AttachFileClickListener(this));
        view.findViewById(R.id.btn_media).setOnClickListener(new CameraPermissionClickListener(this));
        view.findViewById(R.id.btn_audio).setOnTouchListener(new RecordAudioTouchListener(this));
        view.findViewById(R.id.image_view_full_close).setOnClickListener(new HideImageClickListener(this));
        startMessage.setOnClickListener(new StartChatClickListener(this));

        StompManager manager = StompManager.getInstance();
        StompClient client = Stomp.over(Stomp.ConnectionProvider.OKHTTP, Hosts.url("wss://203.0.113.10:8081/chat-ws"));
        manager.setStompClient(client);
        compositeDisposable.add(client.lifecycle().subscribe(new SocketMessageListener(this), ErrorLogListener.INSTANCE));

        getViewModel().state.observe(getViewLifecycleOwner(), new ChatStateObserver(this));
        getViewModel().msgCase.getSupportChatsByAgent(String.valueOf(getCurrentUser().getUserId()));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Leaving the screen closes the chat's connection; no reconnect follows, as this screen's
        // lifecycle subscription ends first.
        compositeDisposable.clear();
        StompManager manager = StompManager.getInstance();
        synchronized (manager) {
            manager.getStompClient().disconnect();
        }
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void loadData() {
    }
}
