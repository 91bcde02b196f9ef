/*
 * Plays four short game sounds from one shared static SoundPool. load builds the pool once and
 * loads the four raw resources, keyed 1 to 4. play and stopAll need load to have run first,
 * because the pool starts null. Each key tracks at most one stream, so replaying a sound stops its
 * previous stream.
 */
package app.resources;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.selrodor.live.RawRes2;

public class SoundEffects {

    private final static int[] STREAM_IDS = {
        1,
        2,
        3,
        4
    };
    /**
     * Maps each key in STREAM_IDS to its raw resource.
     */
    private final static SparseIntArray RESOURCE_IDS = new SparseIntArray();
    static {
        RESOURCE_IDS.put(1, RawRes2.cue_rules_countdown);
        RESOURCE_IDS.put(2, RawRes2.cue_question_countdown);
        RESOURCE_IDS.put(3, RawRes2.cue_answer_correct);
        RESOURCE_IDS.put(4, RawRes2.cue_answer_incorrect);
    }

    private static SoundPool soundPool = null;
    /**
     * loadedIds maps each key to the sample id from load. playingIds maps each key to the last
     * stream id from play, where 0 means none.
     */
    private static SparseIntArray loadedIds = new SparseIntArray();
    private static SparseIntArray playingIds = new SparseIntArray();

    public static void stopAll() {
        for ( int key : STREAM_IDS ) {
            int stream = playingIds.get(key);
            if ( stream <= 0 )
                continue;
            soundPool.stop(stream);
        }
    }
    /**
     * With loop true the sound repeats until stopped (-1); with false it plays once. A key that
     * was never loaded gets sample id 0.
     */
    public static void play(int sound, boolean loop) {

        int which = loadedIds.get(sound);
        int priorPlaying = playingIds.get(sound);
        if ( priorPlaying > 0 )
            soundPool.stop(priorPlaying);
        int newPlaying = soundPool.play(which, 1.0f, 1.0f, 1, loop ? -1 : 0, 1.0f);
        playingIds.put(sound, newPlaying);
    }

    /**
     * Later calls return at once, so the pool keeps the context from the first call.
     * SoundPool.load returns ids right away while decoding goes on in the background.
     */
    public static void load(@NonNull Context context) {
        if ( soundPool != null )
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder().setAudioAttributes(attributes).build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        }
        for ( int key : STREAM_IDS ) {
            int resId = RESOURCE_IDS.get(key);
            int id = soundPool.load(context, resId, 1);
            loadedIds.put(key, id);
        }
    }
}
