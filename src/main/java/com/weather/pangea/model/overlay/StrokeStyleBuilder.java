package com.weather.pangea.model.overlay;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.weather.pangea.annotations.NotGoogleMapsSupported;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.weather.pangea.internal.Preconditions.checkArgument;
import static com.weather.pangea.internal.Preconditions.checkNotNull;

public class StrokeStyleBuilder extends StyleBuilder<StrokeStyleBuilder> {

    /**
     * Stroke defaults differ from StyleBuilder's own 0.2 opacity. They are passed through the
     * two-argument constructor.
     */
    private static final float DEFAULT_OPACITY = 0.5f;
    private static final float DEFAULT_WIDTH = 5f;
    @ColorInt
    private static final int DEFAULT_COLOR = Color.parseColor("#0033ff");
    private static final StrokeStyle.CapType DEFAULT_CAP = StrokeStyle.CapType.BUTT;
    private static final StrokeStyle.JoinType DEFAULT_JOIN = StrokeStyle.JoinType.BEVEL;
    private static final float DEFAULT_JOIN_LIMIT = 2f;
    /**
     * This shared empty list is immutable. setDashPattern replaces it and never modifies it.
     */
    private static final List<Integer> DEFAULT_DASH_PATTERN = Collections.emptyList();

    private float width = DEFAULT_WIDTH;
    private StrokeStyle.CapType cap = DEFAULT_CAP;
    private StrokeStyle.JoinType join = DEFAULT_JOIN;
    private float joinLimit = DEFAULT_JOIN_LIMIT;
    private List<Integer> dashPattern = DEFAULT_DASH_PATTERN;
    /**
     * Defaults to 0. Any int is accepted, including negatives.
     */
    private int offset;

    public StrokeStyleBuilder() {
        super(DEFAULT_COLOR, DEFAULT_OPACITY);
    }

    public StrokeStyle build() {
        return new StrokeStyle(this);
    }

    @Override
    protected StrokeStyleBuilder getBuilder() {
        return this;
    }

    public StrokeStyle.CapType getCap() {
        return cap;
    }

    public List<Integer> getDashPattern() {
        return dashPattern;
    }

    public StrokeStyle.JoinType getJoin() {
        return join;
    }

    public float getJoinLimit() {
        return joinLimit;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Overridden only to add the range annotation. The value still lives in StyleBuilder.
     */
    @FloatRange(from = 0f, to = 1f)
    @Override
    public float getOpacity() {
        return super.getOpacity();
    }

    public float getWidth() {
        return width;
    }

    /**
     * Defines the shape drawn at the ends of the stroke line segments.
     */
    public StrokeStyleBuilder setCap(@NonNull final StrokeStyle.CapType cap) {
        this.cap = checkNotNull(cap, "cap, cannot be null");
        return getBuilder();
    }

    /**
     * Specify an alternating dash pattern. This will be ignored for targets not able to support it.
     *
     * @param dashPattern list of dash and gap lengths, in screen pixels
     */
    @NotGoogleMapsSupported
    public StrokeStyleBuilder setDashPattern(@NonNull final List<Integer> dashPattern) {
        checkNotNull(dashPattern, "dashPattern, cannot be null");
        // The list is copied first, so later changes to the caller's list reach neither this
        // builder nor styles already built. The wrapper keeps StrokeStyle's list read-only.
        this.dashPattern = Collections.unmodifiableList(new ArrayList<>(dashPattern));
        return getBuilder();
    }

    /**
     * Defines how joints are rendered on the stroke
     */
    public StrokeStyleBuilder setJoin(@NonNull final StrokeStyle.JoinType join) {
        this.join = checkNotNull(join, "join, cannot be null");
        return getBuilder();
    }

    /**
     * Sets the limit used when rendering joins. This value must be non negative.
     */
    @NotGoogleMapsSupported
    public StrokeStyleBuilder setJoinLimit(final float joinLimit) {
        // Zero is allowed. NaN fails the >= test and is rejected.
        checkArgument(joinLimit >= 0f, "joinLimit, %s, cannot be negative", joinLimit);
        this.joinLimit = joinLimit;
        return getBuilder();
    }

    /**
     * Offset this line from the centerline.
     *
     * @param offset The offset distance, in pixels.
     * @return this (StrokeStyleBuilder)
     */
    @NotGoogleMapsSupported
    public StrokeStyleBuilder setOffset(final int offset) {
        // No range check, so negative offsets are stored as given.
        this.offset = offset;
        return getBuilder();
    }

    /**
     * Sets the width for this builder. This value must be non negative.
     *
     * @param width the stroke width, in screen pixels
     * @return this (StrokeStyleBuilder)
     */
    public StrokeStyleBuilder setWidth(final float width) {
        // Zero width is accepted. NaN is rejected because it fails the >= test.
        checkArgument(width >= 0f, "width, %s, cannot be negative", width);

        this.width = width;
        return getBuilder();
    }
}
