/*
 * Plays short sounds from resource ids, one at a time, when the KEY_SOUND preference is on (it
 * defaults to off). Each call stops and releases the previous MediaPlayer before creating a new
 * one, so sounds never overlap.
 */
package app.crossword;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

/**
 * Класс для проигрывания звука
 */
public final class SoundsManager {
    public final AppSettings prefs;
    public Context context;

    /**
     * Static so that a sound started by one SoundsManager instance is still stopped and released
     * when another instance plays.
     */
    public static MediaPlayer currentPlayer;

    public SoundsManager(Context context, AppSettings prefs) {
        this.prefs = prefs;

        this.context = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder().setMaxStreams(6).setAudioAttributes(attributes);
            builder.build();
        }
    }

    public final boolean isSoundEnabled() {
        return prefs.prefs.getBoolean("KEY_SOUND", false);
    }

    /**
     * Failures are only logged; for example, MediaPlayer.create returns null for a resource it
     * can't load, and the start call that follows throws inside the try.
     */
    public final void playSound(Integer soundId) {
        try {
            if (isSoundEnabled()) {
                if (currentPlayer != null) {
                    if (currentPlayer.isPlaying()) {
                        currentPlayer.stop();
                    }
                    currentPlayer.reset();
                    currentPlayer.release();
                }

                currentPlayer = MediaPlayer.create(context, soundId);
                currentPlayer.start();
            }
        } catch (Exception e) {
            Log.w("SoundsManager", "playSound " + e);
        }
    }

}
