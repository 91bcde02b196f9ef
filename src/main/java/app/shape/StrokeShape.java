/*
 * Immutable stroke description for a Lottie shape layer. It holds a color, an opacity, a width, an
 * optional dash offset, the dash lengths, a cap, a join, a miter limit, a name and a hidden flag.
 * createContent hands it to a new StrokeContent, which reads the getters. The two nested enums
 * convert the cap and join choices into android.graphics.Paint values.
 */
package app.shape;

import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.StrokeContent;

import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;

import java.util.List;

public class StrokeShape implements ShapeContent {

    private final AnimatableColorValue color;
    private final String name;
    /**
     * May be null; getOffset returns it as is, so callers must check it before reading it.
     */
    @Nullable
    private final AnimatableFloatValue offset;
    /**
     * Kept by reference, not copied, so later changes to the caller's list show through getDashes.
     */
    private final List<AnimatableFloatValue> dashes;
    private final AnimatableIntegerValue opacity;
    private final AnimatableFloatValue width;
    private final LineCapType lineCap;
    private final LineJoinType lineJoin;
    /**
     * Android Paint uses the miter limit only with MITER joins, where it caps how far a sharp
     * corner may extend.
     */
    private final float miterLimit;
    private final boolean hidden;

    /**
     * The parameters capType and joinType are stored in lineCap and lineJoin, and the parameter
     * order differs from the field order.
     */
    public StrokeShape(String name, @Nullable AnimatableFloatValue offset, List<AnimatableFloatValue> dashes,
                       AnimatableColorValue color, AnimatableIntegerValue opacity, AnimatableFloatValue width,
                       LineCapType capType, LineJoinType joinType, float miterLimit,
                       boolean hidden) {
        this.name = name;
        this.offset = offset;
        this.dashes = dashes;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.lineCap = capType;
        this.lineJoin = joinType;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    @Override
    public Content createContent(com.airbnb.lottie.LottieDrawable drawable, BaseLayer layer) {
        return new StrokeContent(drawable, layer, this);
    }

    public LineCapType getLineCap() {
        return lineCap;
    }

    public AnimatableColorValue getColor() {
        return color;
    }

    public AnimatableFloatValue getOffset() {
        return offset;
    }

    public LineJoinType getLineJoin() {
        return lineJoin;
    }

    public List<AnimatableFloatValue> getDashes() {
        return dashes;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public String getName() {
        return name;
    }

    public AnimatableIntegerValue getOpacity() {
        return opacity;
    }

    public AnimatableFloatValue getWidth() {
        return width;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Line cap style; converts to a Paint.Cap.
     */
    public enum LineCapType {
        BUTT,
        ROUND,
        UNKNOWN;

        public Paint.Cap toCap() {
            switch (this) {
                case BUTT:
                    return Paint.Cap.BUTT;
                case ROUND:
                    return Paint.Cap.ROUND;
                // UNKNOWN and any unmatched value both map to Paint.Cap.SQUARE, so an unrecognized
                // cap draws squared ends rather than failing.
                case UNKNOWN:
                default:
                    return Paint.Cap.SQUARE;
            }
        }
    }

    /**
     * Line join style; converts to a Paint.Join.
     */
    public enum LineJoinType {
        MITER,
        ROUND,
        BEVEL;

        /**
         * Each of the three constants maps to the Paint.Join of the same name.
         */
        public Paint.Join toJoin() {
            switch (this) {
                case MITER:
                    return Paint.Join.MITER;
                case ROUND:
                    return Paint.Join.ROUND;
                case BEVEL:
                    return Paint.Join.BEVEL;
                default:
                    return null;
            }
        }
    }
}
