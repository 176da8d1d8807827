/*
 * Inflates voice_player into a vertical LinearLayout and drives one MediaPlayer for one audio row.
 * playPause is the entry point: it pauses the post's other players, takes over the sticky voice
 * bar and starts an UpdateTask. That task prepares the sound off the main thread when needed, then
 * ticks the position every half second. start, stopped, onCompleted and onError keep the row's
 * controls in step, and also the sticky bar while this player is PostActivity.currentVoicePlayer.
 * The constructor does not set model, theme, prefs, postActivity or mediaPlayer, so they must be
 * filled before playPause.
 */
package ir.almelix.mpapp.libraries;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.najva.sdk.AppPreferences;
import com.najva.sdk.AppSettings;
import com.najva.sdk.AppTexts;
import com.najva.sdk.AppUtils;
import com.najva.sdk.AudioRow;
import com.najva.sdk.PostRow;
import com.najva.sdk.TypefaceHelper;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.activities.PostActivity;
import ir.wkdars.R;

import java.util.Locale;

/** The player of an audio row: play/pause, seek bar and times, and the post's sticky voice bar while it plays. */
public class VoicePlayer extends LinearLayout {
    public AudioRow model;
    public AppSettings theme;
    public AppTexts strings;
    public TypefaceHelper typefaceHelper;
    public boolean isNightMode;
    public AppCompatActivity activity;
    public PostActivity postActivity;
    public int postId;
    public int soundIndex;
    public Context context;
    public AppPreferences prefs;
    /**
     * Written by the background task after prepare and read on the main thread, hence volatile;
     * onError clears it, so the next play prepares again.
     */
    public volatile boolean prepared;
    public MediaPlayer mediaPlayer;
    /**
     * Only the latest task is kept; stopped cancels it with interrupt, which ends its sleep loop.
     */
    public AsyncTask<Void, Integer, Void> updateTask;
    public Binding binding;
    public PlayPauseCallBack playPauseCallBack;

    public interface PlayPauseCallBack {
        void onPlayPause();
    }

    /** View binding of voice_player. */
    public static class Binding {
        public final TextView voiceCaption;
        public final CardView voiceCard;
        public final View voiceHighlight;
        public final AVLoadingIndicatorView voiceLoading;
        public final IconicsImageView voicePlaypause;
        public final TextView voicePosition;
        public final SeekBar voiceSeekbar;
        public final TextView voiceTotaltime;

        public Binding(View root) {
            voiceCaption = root.findViewById(R.id.voice_caption);
            voiceCard = root.findViewById(R.id.voice_card);
            voiceHighlight = root.findViewById(R.id.voice_highlight);
            voiceLoading = root.findViewById(R.id.voice_loading);
            voicePlaypause = root.findViewById(R.id.voice_playpause);
            voicePosition = root.findViewById(R.id.voice_position);
            voiceSeekbar = root.findViewById(R.id.voice_seekbar);
            voiceTotaltime = root.findViewById(R.id.voice_totaltime);
        }
    }

    /** Loads the sound when it is not prepared yet, then reports the position while it plays. */
    public class UpdateTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Progress codes are -1 when loading failed, 0 when loading just finished and 1 for a
         * position tick; prepare blocks, so it runs here and not on the main thread.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            if (!prepared) {
                try {
                    mediaPlayer.setDataSource(model.getUrl());
                    mediaPlayer.prepare();
                    prepared = true;
                } catch (Exception e) {
                    // Returning here ends the task, so no ticks follow the error.
                    publishProgress(-1);
                    return null;
                }
                publishProgress(0);
            }
            // The loop ticks every 500 ms until the task is cancelled; cancel(true) interrupts the
            // sleep, and the break ends the loop at once.
            while (!isCancelled()) {
                publishProgress(1);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (values[0] == -1) {
                onError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
            } else if (values[0] == 0) {
                // The saved position is restored only on the first start after loading, and only
                // when this setting is the string 1.
                if (theme.getSaveVoicePosition().equals("1")) {
                    mediaPlayer.seekTo(savedPosition());
                }
                start();
            } else {
                showPosition();
            }
        }
    }

    public VoicePlayer(AppCompatActivity activity) {
        super(activity);
        context = activity;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.voice_player, this);
        binding = new Binding(this);
    }

    public void setPlayPauseCallBack(PlayPauseCallBack callBack) {
        playPauseCallBack = callBack;
    }

    /**
     * prepared is checked first, so the MediaPlayer is not asked about playing before it has a
     * data source.
     */
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** The playing position in ms; before the sound is loaded, the saved one. */
    public int getCurrentPosition() {
        if (prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return savedPosition();
    }

    /**
     * The key joins the post id and the sound index; for example, post 12 with sound 0 gives
     * VoiceSeekPos12-0.
     */
    private int savedPosition() {
        return AppUtils.parseInt(prefs.getString("VoiceSeekPos" + postId + "-" + soundIndex));
    }

    public PostRow getPostRow() {
        return new PostRow(this, binding.voiceCaption, null, model.getCaption());
    }

    public void playPause() {
        if (isPlaying()) {
            pause();
            return;
        }
        // Only one player of the post plays at a time, so any other playing one is paused first.
        for (VoicePlayer player : postActivity.voicePlayers) {
            if (player != this && player.isPlaying()) {
                player.pause();
            }
        }
        postActivity.currentVoicePlayer = this;
        postActivity.binding.stickyVoiceLayout.setVisibility(View.VISIBLE);
        postActivity.binding.stickyVoiceCaption.setText(model.getCaption());
        // A prepared sound starts at once. Otherwise the loading indicator shows until the task
        // publishes 0 and that update calls start. Either way a fresh task runs, and it skips
        // loading when prepared.
        if (prepared) {
            start();
        } else {
            if (playPauseCallBack != null) {
                playPauseCallBack.onPlayPause();
            }
            binding.voicePlaypause.setVisibility(View.INVISIBLE);
            binding.voiceLoading.setVisibility(View.VISIBLE);
        }
        // Each task loops until cancelled, so on the default serial executor it would block every
        // other player's task; the thread pool lets them run side by side.
        updateTask = new UpdateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void start() {
        mediaPlayer.start();
        // The seek bar's maximum is the duration in ms, so its progress can be set straight from
        // getCurrentPosition.
        binding.voiceSeekbar.setMax(mediaPlayer.getDuration());
        binding.voiceSeekbar.setEnabled(true);
        binding.voiceLoading.setVisibility(View.GONE);
        binding.voicePlaypause.setVisibility(View.VISIBLE);
        binding.voicePlaypause.setIcon(AppUtils.createIcon("pause"));
        showPosition();
        if (postActivity.currentVoicePlayer == this) {
            postActivity.binding.stickyVoiceLoading.setVisibility(View.GONE);
            postActivity.binding.stickyVoicePlaypause.setVisibility(View.VISIBLE);
            postActivity.binding.stickyVoicePlaypause.setEnabled(true);
            postActivity.binding.stickyVoicePlaypause.setIcon(AppUtils.createIcon("pause"));
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        stopped();
    }

    /** Shows the player as not playing and stops the position updates. */
    private void stopped() {
        // cancel(true) interrupts the task's sleep, and a cancelled AsyncTask drops later
        // publishProgress calls, so no tick redraws after this point.
        if (updateTask != null) {
            updateTask.cancel(true);
        }
        binding.voiceLoading.setVisibility(View.GONE);
        binding.voicePlaypause.setVisibility(View.VISIBLE);
        binding.voicePlaypause.setIcon(AppUtils.createIcon("play"));
        if (postActivity.currentVoicePlayer == this) {
            postActivity.binding.stickyVoiceLoading.setVisibility(View.GONE);
            postActivity.binding.stickyVoicePlaypause.setVisibility(View.VISIBLE);
            postActivity.binding.stickyVoicePlaypause.setEnabled(true);
            postActivity.binding.stickyVoicePlaypause.setIcon(AppUtils.createIcon("play"));
        }
    }

    public void onCompleted() {
        // Rewinding to 0 makes the next play start from the beginning, and showPosition then shows
        // 00:00.
        mediaPlayer.seekTo(0);
        stopped();
        showPosition();
    }

    public void onError(int what) {
        // reset returns the MediaPlayer to its idle state; clearing prepared makes the next
        // playPause set the data source and prepare again.
        prepared = false;
        mediaPlayer.reset();
        stopped();
        binding.voiceSeekbar.setProgress(0);
        binding.voiceSeekbar.setEnabled(false);
        AppUtils.showSnackbar(theme, activity, postActivity.binding.root, "Voice Error: " + what);
    }

    public void onBuffering(boolean buffering) {
        binding.voiceLoading.setVisibility(buffering ? View.VISIBLE : View.GONE);
        binding.voicePlaypause.setVisibility(buffering ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Called by the seek bar listener; it writes the progress and the time itself instead of
     * waiting for the next tick.
     */
    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
        binding.voiceSeekbar.setProgress(position);
        binding.voicePosition.setText(time(position));
    }

    private void showPosition() {
        int position = mediaPlayer.getCurrentPosition();
        binding.voiceSeekbar.setProgress(position);
        binding.voicePosition.setText(time(position));
        binding.voiceTotaltime.setText(time(mediaPlayer.getDuration()));
        if (postActivity.currentVoicePlayer == this) {
            // The sticky bar shows the position and the total as one text, for example 01:15 /
            // 03:20.
            postActivity.binding.stickyVoiceTotaltime.setText(binding.voicePosition.getText() + " / " + binding.voiceTotaltime.getText());
        }
    }

    /**
     * Truncates to whole seconds and pads minutes and seconds to two digits, with minutes not
     * wrapping into hours; for example, 75,400 ms gives 01:15 and 3,725,000 ms gives 62:05, before
     * AppUtils.localizeDigits is applied with the theme.
     */
    private String time(int ms) {
        int seconds = ms / 1000;
        return AppUtils.localizeDigits(theme, String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
