package com.pelnoza.avocado.model.workouts;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.pelnoza.avocado.util.App;

import java.io.IOException;

public class AvocadoPlayer {
    public static final int AVERAGE_VOLUME = 50;
    private static final int MAX_VOLUME = 100;
    private static final int SONG_COUNT_OFFLINE = 4;
    private static final int SONG_COUNT_ONLINE = 30;
    private static final String MUSIC_URL = "https://media.fitness-app.example/music/";

    /**
     * Connectivity is read once per instance. Song source and count stay fixed even if
     * connectivity changes later.
     */
    private final boolean online = App.isOnline();
    private final int songCount = online ? SONG_COUNT_ONLINE : SONG_COUNT_OFFLINE;
    /**
     * Play order is drawn once per instance and reused each time next() wraps around.
     */
    private final int[] songs = App.getRandomOrder(songCount);

    private MediaPlayer player;
    private int volume;
    private int currentSong;

    /**
     * Builds a fresh MediaPlayer on every call and applies the stored volume to it after
     * preparing. On an IOException the player is released.
     */
    public void start() {
        try {
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> player.start());
            // Chains playback so each finished song moves on to the next one.
            player.setOnCompletionListener(mp -> next());

            prepare();
            setVolume(volume);
        } catch (IOException e) {
            finish();
        }
    }

    private void prepare() throws IOException {
        if (online) {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            player.setDataSource(MUSIC_URL + songs[currentSong] + ".mp3");
            player.prepareAsync();
        } else {
            AssetFileDescriptor afd = App.getAssets().openFd("music/" + songs[currentSong] + ".mp3");
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
        }
    }

    public void finish() {
        if (player != null) {
            // A player still loading or never prepared can't be stopped; release() ends any.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void next() {
        // Wraps back to the first song. For example, offline playback returns to index 0 after
        // index 3.
        currentSong++;
        if (currentSong >= songCount) {
            currentSong = 0;
        }
        finish();
        start();
    }

    /**
     * Stored even when there is no player, so start() can apply it later. volume is 0 until this
     * is called. Example: 50 gives about 0.15, 0 gives 0, and 100 gives 1.
     */
    public void setVolume(int volume) {
        this.volume = volume;
        if (player != null) {
            // Map the linear 0..100 volume onto a logarithmic scale; at 100 the log of 0 would
            // give an infinite gain, so the difference is taken as at least 1
            float logVolume = (float) (1 - (Math.log(Math.max(1, MAX_VOLUME - volume)) / Math.log(MAX_VOLUME)));
            player.setVolume(logVolume, logVolume);
        }
    }
}
