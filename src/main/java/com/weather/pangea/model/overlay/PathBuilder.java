package com.weather.pangea.model.overlay;

import androidx.annotation.NonNull;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

public abstract class PathBuilder<BuilderT extends PathBuilder<BuilderT>> extends AbstractOverlayBuilder<BuilderT> {

    /**
     * Each builder starts with its own default styles. A path built without calling these setters
     * still has non-null styles.
     */
    private StrokeStyle strokeStyle = new StrokeStyleBuilder().build();
    private FillStyle fillStyle = new FillStyleBuilder().build();

    PathBuilder() {
        //no op
    }

    /**
     * Read by the Path constructor when copying builder state.
     */
    public FillStyle getFillStyle() {
        return fillStyle;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }

    /**
     * Sets the fill style for this builder.
     *
     * @param fillStyle The FillStyle to use when rendering.
     * @return this builder
     */
    public BuilderT setFillStyle(@NonNull final FillStyle fillStyle) {
        this.fillStyle = checkNotNull(fillStyle, "fillStyle, cannot be null");
        // getBuilder returns the concrete subtype, so chained calls keep the subclass's own
        // setters.
        return getBuilder();
    }

    /**
     * Sets the stroke style for this builder.
     *
     * @param strokeStyle The StrokeStyle to use when rendering.
     * @return this builder
     */
    public BuilderT setStrokeStyle(@NonNull final StrokeStyle strokeStyle) {
        this.strokeStyle = checkNotNull(strokeStyle, "strokeStyle, cannot be null");
        return getBuilder();
    }
}
