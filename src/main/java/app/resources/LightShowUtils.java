/*
 * Helpers that carry out light-show cues on the device: picking a weighted random color, animating
 * a view's background, showing images, playing tracks, vibrating, and showing an alert that opens
 * a link. A track is looked up first as a bundled raw resource and then as a downloaded file in
 * app storage. Playback starts at an offset so that it lines up with a given wall-clock timestamp.
 * While a track plays, a VolumeDucker holds a claim through AudioFocusManager and gives it back on
 * completion or error. Background animations go through BackgroundColorAnimator, and an animation
 * already running on the view is redirected rather than joined by a second one.
 */
package app.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.appcompat.app.AlertDialog;

import app.util2.IoUtils;

import com.selrodor.live.model.lightshow.LightShow;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

public class LightShowUtils {
    /**
     * colors[0] is the fallback. probability[1] and probability[2] are the chances of colors[1]
     * and colors[2], and probability[0] is never read, so both arrays need at least three entries.
     * A fresh time-seeded Random draws index in [0, 1). With weights 0.2 and 0.3, an index of 0.1
     * gives colors[1], 0.4 gives colors[2] and 0.7 gives colors[0].
     */
    public static int pickWeightedColor(@NonNull int[] colors, @NonNull float[] probability) {
        Random r = new Random(System.currentTimeMillis());
        float index = r.nextFloat();

        float first = probability[1];
        float second = probability[2];
        int result = colors[0];
        if ( first == 0f && second == 0f )
            return result;

        int color1 = colors[1];
        int color2 = colors[2];

        // A colors[2] of 0 counts as no second color. In that case only colors[1] can replace the
        // fallback, with chance probability[1].
        if ( color2 != 0 ) {
            if ( index < (first + second) ) {
                result = index < first ? color1 : color2;
            }
        } else {
            if ( first != 0f ) {
                result = index < first ? color1 : result;
            }
        }
        return result;
    }

    /**
     * The player starts at once at the synced offset. Any exception, including one from a player
     * that could not be created, is logged and gives null.
     */
    @Nullable
    private static MediaPlayer createPlayerFromResource(@NonNull Context context, @RawRes int resource, long playTimestamp) {
        try {
            MediaPlayer player = MediaPlayer.create(context, resource);
            player.setVolume(1f, 1f);
            // MediaPlayer.create returns an already prepared player
            seekAndStart(player, playTimestamp);
            return player;
        } catch ( Exception e ) {
            Log.w("LightShowUtils", "Fail to load media player: " + resource, e);
            return null;
        }
    }

    /**
     * Plays the downloaded copy of a track from the path getTrackFilePath derives, and a missing
     * file gives null. Preparation is asynchronous, so the seek and start happen in onPrepared and
     * the returned player may not be playing yet.
     */
    @Nullable
    private static MediaPlayer createPlayerFromFile(@NonNull Context context, @NonNull String name, long playTimestamp) {
        FileInputStream in = null;
        try {
            File f = new File(getTrackFilePath(context, name));
            if ( !f.exists() ) {
                Log.w("LightShowUtils", "Fail to play track: " + name + " File is not ready");
                return null;
            }
            MediaPlayer player = new MediaPlayer();
            try {
                in = new FileInputStream(f.getPath());
                player.setDataSource(in.getFD());
                player.setVolume(1f, 1f);
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        seekAndStart(player, playTimestamp);
                    }
                });
                player.prepareAsync();
            } catch ( Exception e ) {
                // The player is released before rethrowing so a half-set-up player is not leaked;
                // the outer catch then logs and returns null.
                player.release();
                throw e;
            }
            return player;
        } catch ( Exception e ) {
            Log.w("LightShowUtils", "Fail to load media player: " + name, e);
            return null;
        } finally {
            // Closing the stream after setDataSource is fine, since MediaPlayer no longer needs
            // the caller's descriptor once that call returns.
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * A nonzero resource id for the name wins over a file, and an empty name with no resource is
     * skipped. The player itself runs at full volume, while the normalized volume goes to the
     * VolumeDucker. The returned player is released once playback completes.
     */
    @Nullable
    public static MediaPlayer playTrack(@NonNull Context context, @NonNull String name, float volumeNative, long playTimestamp) {
        int resId = CueResourceUtils.getResourceId(context, name);

        MediaPlayer player;
        float volume = normalizeVolume(volumeNative);
        if ( resId != 0 ) {
            player = createPlayerFromResource(context, resId, playTimestamp);
        } else if ( !TextUtils.isEmpty(name) ) {
            player = createPlayerFromFile(context, name, playTimestamp);
        } else {
            Log.w("LightShowUtils", "Play MP3 skipped: " + name);
            return null;
        }

        if ( player != null ) {
            VolumeDucker ducker = new VolumeDucker(context);
            ducker.acquire(volume);

            // Completion frees both the volume claim and the player.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ducker.release();
                    player.release();
                }
            });
            // Returning false makes MediaPlayer go on to call the completion listener, which
            // releases the player; this listener only gives back the volume claim.
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.w("LightShowUtils", "Fail to play track: " + name + " Error code=" + what + " Extra=" + extra);
                    ducker.release();
                    return false;
                }
            });
        }
        return player;
    }

    /**
     * The dialog is shown only when the show supplies a title, a body and a button label;
     * otherwise nothing is shown and null is returned. The positive button opens the uri with
     * ACTION_VIEW through the given context.
     */
    @MainThread
    @Nullable
    public static AlertDialog showAlertDialog(@NonNull Context context, @NonNull Uri uri, @NonNull LightShow show) {
        String title = show.getAlertTitle();
        String message = show.getAlertBody();
        String button = show.getAlertButtonTitle();

        if ( title != null && message != null && button != null && uri != null ) {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        }
                    })
                    .show();
        }
        return null;
    }

    /**
     * Drops the alpha byte for logging, so 0xFF336699 becomes "#336699".
     */
    private static String formatColor(@ColorInt int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Keeps only ASCII letters, lowercased, under the app's files directory, so "Intro-2.MP3"
     * becomes filesDir/intromp. Names that differ only in digits or punctuation map to the same
     * file.
     */
    @NonNull
    public static String getTrackFilePath(@NonNull Context context, @NonNull String name) {
        name = name.replaceAll("[^a-zA-Z]", "").toLowerCase();
        return context.getFilesDir() + "/" + name;
    }

    /**
     * Vibrates for 500 ms, using a one-shot VibrationEffect at default amplitude on API 26 and
     * later and the older duration call before that. Devices without a vibrator are skipped.
     */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if ( vibrator != null && vibrator.hasVibrator() ) {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                vibrator.vibrate(500);
        }
    }

    /**
     * When the background is a ColorDrawable, its current color overrides the color argument. An
     * animation found in the view's tag that is still running is not cancelled. Instead it gets
     * colors to stop on and a listener that starts the next animation from where it stopped. A
     * stop on startColor leads to a forward play to spec.endColor. Any other reported color leads
     * to a reverse play from spec.endColor back to startColor.
     */
    @SuppressLint("RestrictedApi")
    @MainThread
    private static void animateBackground(@NonNull View view, @ColorInt int color, @NonNull BackgroundColorAnimator.ColorAnimationSpec spec, boolean reverse) {
        Drawable drawable = view.getBackground();
        if ( drawable instanceof ColorDrawable ) {
            color = ((ColorDrawable)drawable).getColor();
        }

        BackgroundColorAnimator.ColorAnimation running = (BackgroundColorAnimator.ColorAnimation)view.getTag();

        if ( running != null && running.isRunning() ) {
            if ( spec.startColor != null ) {
                color = spec.startColor;
            }
            final int startColor = color;
            running.setListener(new BackgroundColorAnimator.ColorAnimation.ColorListener() {
                @Override
                public void onColorReached(@ColorInt int value) {
                    BackgroundColorAnimator.ColorAnimation anim = value == startColor
                            ? BackgroundColorAnimator.createForward(view, spec, startColor)
                            : BackgroundColorAnimator.createReverse(view, spec, startColor);
                    anim.start(view);
                }
            });
            Log.d("LightShowUtils", "stopAt: " + formatColor(color));
            // Targets are checked only when set and between legs, so the match is against the
            // color a leg ended on. With reverse, reaching spec.endColor also stops the loop. A
            // one-shot animation reports its final color to the listener whether or not it
            // matches.
            running.setTargetColors(reverse ? new int[] {color, spec.endColor} : new int[] {color});
        } else {
            // With nothing running, a fresh animation plays from spec.startColor, or the current
            // color, to spec.endColor.
            BackgroundColorAnimator.ColorAnimation anim = BackgroundColorAnimator.createForward(view, spec, color);
            anim.start(view);
        }
    }

    /**
     * A null animation leaves visibility as it is. Otherwise visibility changes only when the
     * animation ends, to VISIBLE or INVISIBLE, so the view keeps its layout space. Any listener
     * the animation already had is replaced.
     */
    @MainThread
    public static void animateVisibility(@NonNull View view, @Nullable Animation animation, boolean value) {
        if ( animation == null )
            return;

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.startAnimation(animation);
    }
    /**
     * Entry point for background cues, with the same rules as animateBackground.
     */
    @MainThread
    public static void animateBackgroundColor(@NonNull View view, @NonNull BackgroundColorAnimator.ColorAnimationSpec spec, @ColorInt int color, boolean reverse) {
        animateBackground(view, color, spec, reverse);
    }


    /**
     * Loads the url through Fresco into the view, fitted to center, with a 1920 by 1920 resize
     * hint, and reuses the view's current controller. The visibility animation runs only once the
     * final image is set, so a failed load leaves visibility unchanged. A bad url or other setup
     * error is logged, not thrown.
     */
    @MainThread
    private static void loadImageAnimated(@NonNull SimpleDraweeView view, @NonNull String url, @Nullable final Animation animation, final boolean show) {
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet( String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                animateVisibility(view, animation, show);
            }
        };
        try {
            Uri uri = Uri.parse(url);

            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(view.getContext().getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(1920, 1920))
                    .build();

            AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(view.getController())
                    .setAutoPlayAnimations(true))
                    .setControllerListener(listener)
                    .build();

            view.setHierarchy(hierarchy);
            view.setController(controller);
        } catch ( Exception e ) {
            Log.e("LightShowUtils", "Fail to animate image: " + url, e);
        }
    }

    /**
     * Seeks to how long ago timestamp was, so a track whose cue fired 3000 ms ago begins 3 s in.
     * On API 26 and later the seek goes to the closest sync frame. The player must already be
     * prepared.
     */
    private static void seekAndStart(@NonNull MediaPlayer player, long timestamp) {
        int timeToStart = (int)(System.currentTimeMillis() - timestamp);
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            player.seekTo(timeToStart, MediaPlayer.SEEK_CLOSEST_SYNC);
        } else {
            player.seekTo(timeToStart);
        }
        player.start();
    }

    /**
     * A name that matches a bundled resource is shown at once, with the animation and show
     * ignored. Anything else is treated as a url and loaded with the animation.
     */
    @MainThread
    public static void showImage(@NonNull SimpleDraweeView view, @NonNull String nameOrUrl, @Nullable Animation animation, boolean show) {
        int resId = CueResourceUtils.getResourceId(view.getContext(), nameOrUrl);

        if ( resId != 0 ) {
            view.setImageResource(resId);
        } else {
            loadImageAnimated(view, nameOrUrl, animation, show);
        }

    }

    /**
     * Values in (0, 1] are kept and anything else becomes 0.8. So 0.5 stays, while 0 and 1.5 both
     * become 0.8.
     */
    @FloatRange(from = 0, to = 1)
    private static float normalizeVolume(float raw) {
        return raw > 0 && raw <= 1 ? raw : 0.8f;
    }




    /**
     * Holds one AudioFocusManager claim on the music stream for a single track, using the
     * application context. volumeId stays -1 until acquire runs, and release does nothing while it
     * is -1.
     */
    private static class VolumeDucker {
        @NonNull
        private final Context appContext;
        private int volumeId = -1;

        VolumeDucker(@NonNull Context context) {
            this.appContext = context.getApplicationContext();
        }

        void release() {
            if ( volumeId == -1 )
                return;
            AudioFocusManager.release(appContext, AudioManager.STREAM_MUSIC, volumeId);
        }

        void acquire(@FloatRange(from = 0, to = 1) float volume) {
            volumeId = AudioFocusManager.acquire(appContext, AudioManager.STREAM_MUSIC, volume);
        }
    }
}
