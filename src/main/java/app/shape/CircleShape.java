/*
 * Immutable description of an ellipse in a Lottie shape layer, holding a name, an animatable
 * position and size, and reversed and hidden flags, all set once in the constructor. createContent
 * turns it into an EllipseContent, which reads these getters.
 */
package app.shape;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.EllipseContent;
import com.airbnb.lottie.animation.content.Content;

import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;

public class CircleShape implements ShapeContent {

    private final String name;
    private final AnimatableValue<PointF, PointF> position;
    private final AnimatablePointValue size;
    private final boolean reversed;
    /**
     * Stored as given; this class does not act on it and leaves that to whatever reads isHidden.
     */
    private final boolean hidden;

    /**
     * The fields are final and the constructor does no checking, so null values are stored exactly
     * as passed.
     */
    public CircleShape(String name, AnimatableValue<PointF, PointF> position, AnimatablePointValue size,
                       boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    /**
     * Each call builds a new EllipseContent tied to this shape, the drawable and the layer. The
     * shape itself keeps no drawing state, so it can back several contents.
     */
    @Override
    public Content createContent(com.airbnb.lottie.LottieDrawable drawable, BaseLayer layer) {
        return new EllipseContent(drawable, layer, this);
    }

    public String getName() {
        return name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatablePointValue getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }
}
