/*
 * Recolors every layer of a Lottie animation by registering COLOR_FILTER value callbacks on the
 * wildcard key path "**". clearColorFilter registers a callback that yields no filter, and
 * setColorFilter first calls it and then registers a tint.
 */
package app.util2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public class LottieColorFilters {
    /**
     * Registers a callback for key path "**" and LottieProperty.COLOR_FILTER that returns null on
     * every frame.
     */
    public static void clearColorFilter(@NonNull final LottieAnimationView lottieAnimationView) {
        lottieAnimationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                return null;
            }
        });
    }

    public static void setColorFilter(@NonNull final LottieAnimationView lottieAnimationView, @ColorInt final int color) {
        // The null-returning callback is registered first, then the tinting one for the same key
        // path and property; the later registration is the one that applies.
        clearColorFilter(lottieAnimationView);

        lottieAnimationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                // SRC_ATOP keeps each pixel's alpha and replaces its colour, so shapes keep their
                // outlines and transparency. A new filter object is built on every value request.
                return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        });
    }
}
