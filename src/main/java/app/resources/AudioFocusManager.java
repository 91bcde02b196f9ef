package app.resources;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Sets and restores the media volume around the CUE sounds: ducking lowers the music of other
 * apps while the rules or a track play, acquiring takes the audio focus at a given volume.
 */
public class AudioFocusManager {

    private static final float DUCK_FRACTION = 0.2f;

    @Nullable
    private static AudioManager audioManager(@NonNull Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** The media volume, or null without an audio service. */
    @Nullable
    public static Integer getVolume(@NonNull Context context) {
        AudioManager manager = audioManager(context);
        return manager != null ? manager.getStreamVolume(AudioManager.STREAM_MUSIC) : null;
    }

    public static void setVolume(@NonNull Context context, int volume) {
        AudioManager manager = audioManager(context);
        if (manager != null) {
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * Lowers the media volume to a fifth of its maximum, if it is higher.
     *
     * @return the volume to restore, or -1 when nothing was changed.
     */
    public static int duckAudio(@NonNull Context context) {
        AudioManager manager = audioManager(context);
        if (manager == null) {
            return -1;
        }
        int previous = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int ducked = (int) (manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * DUCK_FRACTION);
        if (previous <= ducked) {
            return -1;
        }
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, ducked, 0);
        return previous;
    }

    /**
     * Restores the volume that duckAudio returned.
     *
     * @return -1, the value of nothing to restore.
     */
    public static int restoreAudio(@NonNull Context context, int previousVolume) {
        if (previousVolume >= 0) {
            setVolume(context, previousVolume);
        }
        return -1;
    }

    /**
     * Takes the audio focus of the stream and sets its volume to the fraction of its maximum.
     *
     * @return the id to release with: the stream's previous volume, or -1 when the focus was refused.
     */
    public static int acquire(@NonNull Context context, int stream, @FloatRange(from = 0, to = 1) float volume) {
        AudioManager manager = audioManager(context);
        if (manager == null
                || manager.requestAudioFocus(null, stream, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return -1;
        }
        int previous = manager.getStreamVolume(stream);
        manager.setStreamVolume(stream, Math.round(manager.getStreamMaxVolume(stream) * volume), 0);
        return previous;
    }

    /** Restores the volume of the stream that acquire returned and gives the focus back. */
    public static void release(@NonNull Context context, int stream, int id) {
        AudioManager manager = audioManager(context);
        if (manager == null || id < 0) {
            return;
        }
        manager.setStreamVolume(stream, id, 0);
        manager.abandonAudioFocus(null);
    }
}
