/*
 * Static fields shared by every instance describe the one voice playing. Each instance is created
 * per row bind with that row's message and views. onClick stops any playback, then plays the local
 * file or starts a fetch. playVoice prepares a MediaPlayer, publishes the static state and starts
 * the animation. stopPlayVoice undoes all of that and redraws the list, and bindVoice reads
 * isPlaying and playMsgId to restore the icons.
 */
package com.jalnovia.ctc.aid.hx.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.jalnovia.ctc.aid.hx.HXSDKHelper;
import com.jalnovia.ctc.aid.k12.R;

import java.io.File;

/**
 * 语音消息的点击播放。同一时间只播放一条：点正在播放的那条停止播放，点另一条先停掉当前的再播放。
 */
public class VoicePlayClickListener implements View.OnClickListener {
    /** True while a voice message is playing; currentPlayListener is then the one playing it. */
    public static boolean isPlaying = false;

    /**
     * Set by playVoice and read only while isPlaying is true. Its stopPlayVoice is what a later
     * click calls to end the current playback.
     */
    public static VoicePlayClickListener currentPlayListener = null;

    /** Id of the message playing, so a row bound again keeps its playing animation. */
    static String playMsgId = null;

    private final EMMessage message;

    private final VoiceMessageBody voiceBody;

    private final ImageView voiceIconView;

    private final ImageView unreadView;

    private final BaseAdapter adapter;

    private final Activity activity;

    /**
     * Each listener owns its own player. It is non-null only from playVoice until stopPlayVoice or
     * a failed prepare releases it.
     */
    private MediaPlayer mediaPlayer = null;

    private AnimationDrawable voiceAnimation = null;

    public VoicePlayClickListener(EMMessage message, ImageView voiceIconView, ImageView unreadView,
            BaseAdapter adapter, Activity activity) {
        this.message = message;
        this.voiceBody = (VoiceMessageBody) message.getBody();
        this.voiceIconView = voiceIconView;
        this.unreadView = unreadView;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            // Computed before stopping because stopPlayVoice sets playMsgId to null. Tapping row A
            // while A plays stops it and returns. Tapping B while A plays stops A and goes on to
            // play B.
            boolean same = message.getMsgId().equals(playMsgId);
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        String path = voiceBody.getLocalUrl();
        // Sent messages go straight to playVoice, which still returns silently if the file is
        // missing.
        if (message.direct == EMMessage.Direct.SEND || new File(path).exists()) {
            playVoice(path);
            return;
        }
        // A received voice whose file is not here yet: fetch it again, the list redraws after.
        Toast.makeText(activity, R.string.voice_downloading, Toast.LENGTH_SHORT).show();
        // No new fetch starts while the message status is INPROGRESS. The toast is shown either
        // way.
        if (message.status != EMMessage.Status.INPROGRESS) {
            // The fetch runs off the UI thread. The list redraw is posted back to the UI thread
            // because adapter changes must happen there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EMChatManager.getInstance().asyncFetchMessage(message);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }).start();
        }
    }

    public void playVoice(String filePath) {
        if (!new File(filePath).exists()) {
            return;
        }
        AudioManager audioManager = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
        // A new player is made on every call and kept in the field so stopPlayVoice can release
        // it.
        mediaPlayer = new MediaPlayer();
        // The speaker setting decides between the loudspeaker and the earpiece.
        if (HXSDKHelper.getInstance().getModel().getSettingMsgSpeaker()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // The completion listener is set before start, so a voice that plays to the end is
            // cleaned up exactly as if it were tapped.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            // The static state is set before start, so a redraw happening meanwhile already shows
            // this row as playing.
            isPlaying = true;
            currentPlayListener = this;
            playMsgId = message.getMsgId();
            mediaPlayer.start();
            showAnimation();
            // A received voice counts as read once it is played.
            if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
                // The flag is set and the dot on this row's view is hidden before the ack call. A
                // failing ack is only logged and is not retried on the next play.
                message.isAcked = true;
                if (unreadView != null) {
                    unreadView.setVisibility(View.INVISIBLE);
                }
                try {
                    EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Only setDataSource or prepare can bring control here before the static state is set.
            // The player is released and dropped, and the previous state stays as it was.
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(activity, R.string.voice_play_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void showAnimation() {
        // The cast below assumes the voice_from_icon and voice_to_icon resources are animation
        // lists, whose drawable is an AnimationDrawable.
        voiceIconView.setImageResource(message.direct == EMMessage.Direct.RECEIVE ? R.anim.voice_from_icon
                : R.anim.voice_to_icon);
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
    }

    /**
     * Also works after a failed prepare, when mediaPlayer is null. The icon and the static state
     * are reset regardless. notifyDataSetChanged makes every visible row bind again, so other
     * rows' icons match the new state.
     */
    public void stopPlayVoice() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        voiceIconView.setImageResource(message.direct == EMMessage.Direct.RECEIVE ? R.drawable.chatfrom_voice_playing
                : R.drawable.chatto_voice_playing);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        playMsgId = null;
        adapter.notifyDataSetChanged();
    }
}
