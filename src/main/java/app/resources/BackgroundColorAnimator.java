/*
 * Animates a view's background color between two colors with an ObjectAnimator and can keep it
 * swinging back and forth until it lands on one of a set of target colors. createForward and
 * createReverse pick the direction from a ColorAnimationSpec and pass it to createAnimation.
 * createAnimation adds a RepeatingColorAnimation as the animator's own listener. Each finished leg
 * posts the next leg on a main-looper Handler after a pause. Before a leg runs, the current color
 * is checked against the targets, and a match ends the cycle and reports the color to the
 * listener. start stores the animation as the view's tag so a later caller can find and redirect
 * it.
 */
package app.resources;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

public class BackgroundColorAnimator {
    /**
     * Builds a linear animator on the view's backgroundColor property, interpolating in ARGB
     * space. With auto-cancel on, starting it cancels any other ObjectAnimator animating the same
     * property on the same view. The pause between legs is delay minus duration, so legs start
     * delay apart: duration 500 and delay 1500 leave 1000 ms idle after each leg. The reverse flag
     * becomes the repeat flag.
     */
    @SuppressLint("RestrictedApi")
    private static ColorAnimation createAnimation(@NonNull View view, @ColorInt int startColor, @ColorInt int endColor, @IntRange(from = 0) long duration, @IntRange(from = 0) long delay, boolean reverse) {
        ObjectAnimator animator = ObjectAnimator.ofObject(
                view, "backgroundColor", new ArgbEvaluator(),
                startColor, endColor
        ).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setAutoCancel(true);
        RepeatingColorAnimation result = new RepeatingColorAnimation(animator, delay - duration, reverse);
        animator.addListener(result);
        return result;
    }

    /**
     * Plays from spec.startColor, or from color when the spec has none, to spec.endColor.
     */
    static BackgroundColorAnimator.ColorAnimation createForward(@NonNull View view, @NonNull BackgroundColorAnimator.ColorAnimationSpec spec, @ColorInt int color) {
        int fromColor = spec.startColor != null ? spec.startColor : color;
        return createAnimation(view, fromColor, spec.endColor, spec.duration, spec.delay, spec.autoReverse);
    }

    /**
     * Picks the start color the same way as createForward, but plays from spec.endColor back to
     * it.
     */
    static BackgroundColorAnimator.ColorAnimation createReverse(@NonNull View view, @NonNull BackgroundColorAnimator.ColorAnimationSpec spec, @ColorInt int color) {
        int fromColor = spec.startColor != null ? spec.startColor : color;
        return createAnimation(view, spec.endColor, fromColor, spec.duration, spec.delay, spec.autoReverse);
    }

    /**
     * Handle for a background animation, through which a caller can give it colors to stop on and
     * a callback for when it gets there.
     */
    public interface ColorAnimation {

        interface ColorListener {
            void onColorReached(@ColorInt int value);
        }

        void start(@NonNull View view);

        boolean isRunning();

        void setTargetColors(@ColorInt int[] colors);

        void setListener(@Nullable ColorListener listener);
    }

    /**
     * A null startColor means the caller's current color is used. The three-argument constructor
     * sets delay to 0 and autoReverse to false, so the animation plays once.
     */
    public static class ColorAnimationSpec {
        @ColorInt
        @Nullable
        public final Integer startColor;

        @ColorInt
        public final int endColor;

        @IntRange(from = 1)
        public final long duration;

        @IntRange(from = 1)
        public final long delay;

        public final boolean autoReverse;

        public ColorAnimationSpec(@Nullable Integer startColor, int endColor, long duration) {
            this(startColor, endColor, duration, 0, false);
        }

        public ColorAnimationSpec(@Nullable Integer startColor, int endColor, long duration, long delay, boolean autoReverse) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.duration = duration;
            this.delay = delay;
            this.autoReverse = autoReverse;
        }
    }

    /**
     * Acts as the listener of its own animator and turns single plays into a ping-pong loop.
     * reversed records which way the next leg goes, and canceled swallows the end callback that
     * follows a cancel.
     */
    private static class RepeatingColorAnimation extends AnimatorListenerAdapter implements BackgroundColorAnimator.ColorAnimation {
        @Nullable
        private ColorAnimation.ColorListener listener;
        @Nullable
        private int[] targetColors;
        private boolean running;
        private boolean reversed;
        private boolean canceled;
        @NonNull
        private final ObjectAnimator animator;
        private final long repeatDelay;
        private final Handler handler;
        private final boolean repeat;

        RepeatingColorAnimation(@NonNull ObjectAnimator animator, @IntRange(from = 0) long repeatDelay, boolean repeat) {
            this.handler = new Handler(Looper.getMainLooper());
            this.reversed = false;
            this.animator = animator;
            this.repeatDelay = repeatDelay;
            this.repeat = repeat;
        }

        /**
         * Reads the color the animator last produced and looks for an exact match in targetColors;
         * nothing else counts as reached, and a null array never matches. On a match it marks the
         * animation stopped, tells the listener and drops any leg still queued on this instance's
         * handler, which ends the loop. The animator itself is not stopped here.
         */
        private boolean checkReachedTarget() {
            if ( targetColors == null )
                return false;
            int currentColor = (int) animator.getAnimatedValue();

            boolean inTargets = false;
            for ( int item : targetColors ) {
                if ( currentColor == item ) {
                    inTargets = true;
                    break;
                }
            }

            if ( !inTargets )
                return false;

            running = false;
            if ( listener != null )
                listener.onColorReached(currentColor);
            handler.removeCallbacksAndMessages(null);
            return true;
        }

        /**
         * Runs after each pause. The first end follows a forward play, so reversed is false and
         * reverse() plays end back to start. The flag then flips, and the next run plays forward
         * again with start().
         */
        private final Runnable repeatRunnable = new Runnable() {
            @Override
            public void run() {
                if ( checkReachedTarget() )
                    return;

                if ( reversed ) {
                    animator.start();
                } else {
                    animator.reverse();
                }
                reversed = !reversed;
            }
        };

        @Override
        public boolean isRunning() {
            return running;
        }

        /**
         * Checks at once, so a color already reached stops the loop without waiting for another
         * leg.
         */
        @Override
        public void setTargetColors(@ColorInt int[] colors) {
            this.targetColors = colors;
            checkReachedTarget();
        }

        @Override
        public void setListener(@Nullable ColorAnimation.ColorListener listener) {
            this.listener = listener;
        }

        /**
         * Android calls onAnimationEnd after a cancel, and this flag lets that one end be ignored.
         */
        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
            running = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if ( canceled ) {
                canceled = false;
                return;
            }
            // Begin next one with no delay
            animation.setStartDelay(0);
            // A looping animation queues its next leg after repeatDelay. A one-shot stops here and
            // reports its final color to the listener, which lets a caller chain the next
            // animation.
            if ( repeat ) {
                handler.postDelayed(repeatRunnable, repeatDelay);
            } else {
                running = false;
                if ( listener != null ) {
                    int currentColor = (int) this.animator.getAnimatedValue();
                    listener.onColorReached(currentColor);
                }
            }
        }

        @Override
        public void start(@NonNull View view) {
            Log.d("LightShowUtils", "start");
            // running stays true until a target is hit, a one-shot finishes or it is cancelled.
            running = true;
            animator.start();
            // animateBackground in LightShowUtils reads this tag to find a running animation on
            // the view.
            view.setTag(this);
        }
    }
}
