package app.util2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import lottie.CachePaths;

import com.airbnb.lottie.LottieAnimationView;

public class LottieColorFilters {
    /**
     * Registers a callback for key path "**" and CachePaths.COLOR_FILTER that returns null on
     * every frame.
     */
    public static void clearColorFilter(@NonNull final LottieAnimationView lottieAnimationView) {
        lottieAnimationView.g(new model.KeyPath("**"), CachePaths.COLOR_FILTER, new value.ValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(value.FrameInfo<ColorFilter> frameInfo) {
                return null;
            }
        });
    }

    public static void setColorFilter(@NonNull final LottieAnimationView lottieAnimationView, @ColorInt final int color) {
        // Clears first, then registers a callback that builds a new SRC_ATOP filter on each frame.
        // SRC_ATOP paints the color only where content is drawn and keeps that content's alpha.
        clearColorFilter(lottieAnimationView);

        lottieAnimationView.g(new model.KeyPath("**"), CachePaths.COLOR_FILTER, new value.ValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(value.FrameInfo<ColorFilter> frameInfo) {
                return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        });
    }
}
