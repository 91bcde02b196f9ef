/*
 * Immutable fill description for a Lottie shape layer, set once in the constructor. It holds a
 * child ShapeGroup, a Path.FillType, a gradient color value, an offset, a width, an opacity, a
 * name and a hidden flag. createContent hands this object to a new FillContent, which reads it
 * through the getters.
 */
package app.shape;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeGroup;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.FillContent;

import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;

public class FillShape implements ShapeContent {

    private final ShapeGroup contents;
    /**
     * Path.FillType decides which regions count as inside when the path overlaps itself, for
     * example WINDING versus EVEN_ODD.
     */
    private final Path.FillType fillType;
    private final AnimatableGradientColorValue color;
    private final AnimatableIntegerValue offset;
    private final AnimatablePointValue width;
    private final AnimatablePointValue opacity;
    private final String name;
    /**
     * Start and end opacity are the only fields marked as allowed to be null, though the
     * constructor checks none of the fields.
     */
    @Nullable
    private final AnimatableFloatValue startOpacity;
    @Nullable
    private final AnimatableFloatValue endOpacity;
    private final boolean hidden;

    /**
     * The parameter order differs from the field order: name comes first here, and the optional
     * start and end opacities come just before hidden.
     */
    public FillShape(String name, ShapeGroup contents, Path.FillType fillType, AnimatableGradientColorValue color,
                     AnimatableIntegerValue offset, AnimatablePointValue width, AnimatablePointValue opacity,
                     @Nullable AnimatableFloatValue startOpacity, @Nullable AnimatableFloatValue endOpacity,
                     boolean hidden) {
        this.contents = contents;
        this.fillType = fillType;
        this.color = color;
        this.offset = offset;
        this.width = width;
        this.opacity = opacity;
        this.name = name;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.hidden = hidden;
    }

    /**
     * Each call makes a new FillContent and the shape keeps no reference to it, so one FillShape
     * can back several contents.
     */
    @Override
    public Content createContent(com.airbnb.lottie.LottieDrawable drawable, BaseLayer layer) {
        return new FillContent(drawable, layer, this);
    }

    public AnimatablePointValue getOpacity() {
        return opacity;
    }

    public Path.FillType getFillType() {
        return fillType;
    }

    public AnimatableGradientColorValue getColor() {
        return color;
    }

    public ShapeGroup getContents() {
        return contents;
    }

    public String getName() {
        return  name;
    }

    public AnimatableIntegerValue getOffset() {
        return  offset;
    }

    public AnimatablePointValue getWidth() {
        return  width;
    }

    public boolean isHidden() {
        return hidden;
    }
}
