package app.shape;

import android.graphics.PointF;

import content.CircleContent;
import content.Content;

import layer.Layer;

import value.AnimatablePointValue;
import value.AnimatableValue;

/**
 * Immutable description of a circle. All values are stored exactly as given to the constructor.
 */
public class CircleShape implements ShapeContent {

    private final String name;
    private final AnimatableValue<PointF, PointF> position;
    private final AnimatablePointValue size;
    private final boolean reversed;
    private final boolean hidden;

    public CircleShape(String name, AnimatableValue<PointF, PointF> position, AnimatablePointValue size,
                       boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    /**
     * Each call builds a new CircleContent tied to this shape, the drawable and the layer. The
     * shape itself keeps no drawing state, so it can back several contents.
     */
    @Override
    public Content createContent(com.airbnb.lottie.a_2 drawable, Layer layer) {
        return new CircleContent(drawable, layer, this);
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
