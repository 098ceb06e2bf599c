// Stand-in for the RongCloud IM kit's conversation screen: the messages of one conversation and the input bar.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.R;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Takes its conversation from the activity's intent data,
 * {@code rong://<package>/conversation/private?targetId=..&title=..}. Everything it sends goes
 * through RongIM.sendMessage, so the send listener sees it.
 */
public class ConversationFragment extends Fragment implements IExtensionClickListener {

    private static final String TAG = "ConversationFragment";

    private Uri uri;
    private String targetId;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private ListView listView;
    private MessageListAdapter adapter;
    private RongExtension extension;
    private MediaRecorder recorder;
    private File voiceFile;
    private long voiceStart;

    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fragment_conversation, container, false);
        readTarget();
        listView = (ListView) view.findViewById(R.id.rc_list);
        adapter = new MessageListAdapter();
        listView.setAdapter(adapter);
        extension = (RongExtension) view.findViewById(R.id.rc_extension);
        extension.bind(this, this);
        RongContext.getInstance().addObserver(refresher);
        refresh();
        if (uri != null && targetId == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    onWarningDialog(getString(R.string.rc_conversation_missing));
                }
            });
        }
        return view;
    }

    private void readTarget() {
        if (uri != null || getActivity() == null || getActivity().getIntent() == null) {
            return;
        }
        uri = getActivity().getIntent().getData();
        if (uri == null) {
            return;
        }
        targetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equals(type)) {
                conversationType = t;
            }
        }
    }

    public Uri getUri() {
        readTarget();
        return uri;
    }

    public String getTargetId() {
        readTarget();
        return targetId;
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        int before = adapter.getCount();
        adapter.setMessages(targetId == null ? null
                : RongIMClient.getInstance().getMessages(conversationType, targetId));
        if (adapter.getCount() > before) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    private void send(MessageContent content) {
        if (targetId == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, null);
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        send(TextMessage.obtain(text));
    }

    @Override
    public void onSwitchToggleClick(View v, ViewGroup inputBoard) {
        View edit = inputBoard.findViewById(R.id.rc_edit_text);
        View voice = inputBoard.findViewById(R.id.rc_audio_input_toggle);
        boolean toVoice = edit.getVisibility() == View.VISIBLE;
        edit.setVisibility(toVoice ? View.GONE : View.VISIBLE);
        voice.setVisibility(toVoice ? View.VISIBLE : View.GONE);
        if (extension != null) {
            extension.collapseExtension();
        }
    }

    /** Hold to record, release to send (at least one second), slide away / cancel to drop. */
    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing caps the length of a recording here, while the kit by default stops a
                // voice recording by itself at 60 seconds.
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
                int seconds = stopRecording();
                if (seconds >= 1) {
                    send(VoiceMessage.obtain(Uri.fromFile(voiceFile), seconds));
                } else if (voiceFile != null) {
                    voiceFile.delete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                if (voiceFile != null) {
                    voiceFile.delete();
                }
                break;
            default:
                break;
        }
    }

    private void startRecording() {
        if (recorder != null || getActivity() == null) {
            return;
        }
        voiceFile = new File(getActivity().getCacheDir(), "rc_voice_" + System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // The recording is AAC in an ADTS stream, while the kit's own voice messages carry AMR
            // audio.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            voiceStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Log.w(TAG, "cannot record: " + e);
            recorder.release();
            recorder = null;
        }
    }

    /** Seconds recorded, 0 when nothing was. */
    private int stopRecording() {
        if (recorder == null) {
            return 0;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - voiceStart) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            seconds = 0;
        }
        recorder.release();
        recorder = null;
        return seconds;
    }

    /** No emoticon board in this stand-in. */
    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        if (extensionBoard.getVisibility() == View.VISIBLE) {
            extensionBoard.setVisibility(View.GONE);
        } else {
            extension.collapseExtension();
            extensionBoard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ImagePlugin.REQUEST_IMAGE && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            send(ImageMessage.obtain(data.getData()));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Shows the warning; its button closes the conversation. */
    public void onWarningDialog(String msg) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    /** True when it consumed the back press (it closed the plugin board). */
    public boolean onBackPressed() {
        if (extension != null && extension.isExtensionExpanded()) {
            extension.collapseExtension();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        RongContext.getInstance().removeObserver(refresher);
        stopRecording();
        super.onDestroy();
    }
}
