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
import com.najva.sdk.AppSettings;
import com.najva.sdk.AppTexts;
import com.najva.sdk.aq5;
import com.najva.sdk.aw5;
import com.najva.sdk.dv5;
import com.najva.sdk.hr5;
import com.najva.sdk.vm5;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.activities.PostActivity;
import ir.wkdars.R;

/** The player of an audio row: play/pause, seek bar and times, and the post's sticky voice bar while it plays. */
public class VoicePlayer extends LinearLayout {
    public dv5 model;
    public AppSettings theme;
    public AppTexts strings;
    public hr5 typefaceHelper;
    public boolean isNightMode;
    public AppCompatActivity activity;
    public PostActivity postActivity;
    public int postId;
    public int soundIndex;
    public Context context;
    public vm5 prefs;
    public volatile boolean prepared;
    public MediaPlayer mediaPlayer;
    public AsyncTask<Void, Integer, Void> updateTask;
    public Binding binding;
    public PlayPauseCallBack playPauseCallBack;

    public interface PlayPauseCallBack {
        void onPlayPause();
    }

    /** View binding of voice_player. */
    public static class Binding {
        public final TextView a;
        public final CardView b;
        public final View c;
        public final AVLoadingIndicatorView d;
        public final IconicsImageView e;
        public final TextView f;
        public final SeekBar g;
        public final TextView h;

        public Binding(View root) {
            a = root.findViewById(R.id.voice_caption);
            b = root.findViewById(R.id.voice_card);
            c = root.findViewById(R.id.voice_highlight);
            d = root.findViewById(R.id.voice_loading);
            e = root.findViewById(R.id.voice_playpause);
            f = root.findViewById(R.id.voice_position);
            g = root.findViewById(R.id.voice_seekbar);
            h = root.findViewById(R.id.voice_totaltime);
        }
    }

    /** Loads the sound when it is not prepared yet, then reports the position while it plays. */
    public class UpdateTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            if (!prepared) {
                try {
                    mediaPlayer.setDataSource(model.getUrl());
                    mediaPlayer.prepare();
                    prepared = true;
                } catch (Exception e) {
                    publishProgress(-1);
                    return null;
                }
                publishProgress(0);
            }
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

    private int savedPosition() {
        return aq5.H(prefs.a("VoiceSeekPos" + postId + "-" + soundIndex));
    }

    public aw5 getPostRowModel() {
        return new aw5(this, binding.a, null, model.getCaption());
    }

    public void playPause() {
        if (isPlaying()) {
            pause();
            return;
        }
        for (VoicePlayer player : postActivity.voicePlayers) {
            if (player != this && player.isPlaying()) {
                player.pause();
            }
        }
        postActivity.currentVoicePlayer = this;
        postActivity.binding.w0.setVisibility(View.VISIBLE);
        postActivity.binding.t0.setText(model.getCaption());
        if (prepared) {
            start();
        } else {
            if (playPauseCallBack != null) {
                playPauseCallBack.onPlayPause();
            }
            binding.e.setVisibility(View.INVISIBLE);
            binding.d.setVisibility(View.VISIBLE);
        }
        updateTask = new UpdateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void start() {
        mediaPlayer.start();
        binding.g.setMax(mediaPlayer.getDuration());
        binding.g.setEnabled(true);
        binding.d.setVisibility(View.GONE);
        binding.e.setVisibility(View.VISIBLE);
        binding.e.setIcon(aq5.G("pause"));
        showPosition();
        if (postActivity.currentVoicePlayer == this) {
            postActivity.binding.x0.setVisibility(View.GONE);
            postActivity.binding.y0.setVisibility(View.VISIBLE);
            postActivity.binding.y0.setEnabled(true);
            postActivity.binding.y0.setIcon(aq5.G("pause"));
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
        if (updateTask != null) {
            updateTask.cancel(true);
        }
        binding.d.setVisibility(View.GONE);
        binding.e.setVisibility(View.VISIBLE);
        binding.e.setIcon(aq5.G("play"));
        if (postActivity.currentVoicePlayer == this) {
            postActivity.binding.x0.setVisibility(View.GONE);
            postActivity.binding.y0.setVisibility(View.VISIBLE);
            postActivity.binding.y0.setEnabled(true);
            postActivity.binding.y0.setIcon(aq5.G("play"));
        }
    }

    public void onCompleted() {
        mediaPlayer.seekTo(0);
        stopped();
        showPosition();
    }

    public void onError(int what) {
        prepared = false;
        mediaPlayer.reset();
        stopped();
        binding.g.setProgress(0);
        binding.g.setEnabled(false);
        aq5.W(theme, activity, postActivity.binding.s0, "Voice Error: " + what);
    }

    public void onBuffering(boolean buffering) {
        binding.d.setVisibility(buffering ? View.VISIBLE : View.GONE);
        binding.e.setVisibility(buffering ? View.INVISIBLE : View.VISIBLE);
    }

    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
        binding.g.setProgress(position);
        binding.f.setText(time(position));
    }

    private void showPosition() {
        int position = mediaPlayer.getCurrentPosition();
        binding.g.setProgress(position);
        binding.f.setText(time(position));
        binding.h.setText(time(mediaPlayer.getDuration()));
        if (postActivity.currentVoicePlayer == this) {
            postActivity.binding.B0.setText(binding.f.getText() + " / " + binding.h.getText());
        }
    }

    private String time(int ms) {
        int seconds = ms / 1000;
        return aq5.r(theme, String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
