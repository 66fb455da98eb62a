/*
 * Holds an immutable stroke style: width, cap, join, join limit, dash pattern and offset, plus the
 * color, opacity and pattern it inherits from Style. Every value is copied from a
 * StrokeStyleBuilder, which rejects a negative width or join limit and null enums or lists. equals
 * and hashCode cover all nine values, and createBuilderFromStyle turns an instance back into a
 * builder for making a modified copy.
 */
package com.weather.pangea.model.overlay;

import androidx.annotation.NonNull;

import com.weather.pangea.util.ObjectUtils;

import java.util.List;

public class StrokeStyle extends Style {
    private final float width;
    private final CapType cap;
    private final StrokeStyle.JoinType join;
    private final float joinLimit;
    private final List<Integer> dashPattern;
    private final int offset;


    /**
     * Fields are read once from the builder and never reassigned, so later builder changes don't
     * reach this style.
     */
    StrokeStyle(@NonNull final StrokeStyleBuilder builder) {
        super(builder);
        width = builder.getWidth();
        cap = builder.getCap();
        join = builder.getJoin();
        joinLimit = builder.getJoinLimit();
        dashPattern = builder.getDashPattern();
        offset = builder.getOffset();
    }

    /**
     * Create a builder for copying the properties for the current style
     *
     * @return StrokeStyleBuilder instance with all the properties as this instance
     */
    public StrokeStyleBuilder createBuilderFromStyle() {
        // Copies all nine properties. The builder's checks pass because each value already passed
        // them when this style was built. setDashPattern makes its own unmodifiable copy of the
        // list.
        return new StrokeStyleBuilder()
                .setColor(this.getColor())
                .setOpacity(this.getOpacity())
                .setPattern(this.getPattern())
                .setCap(this.getCap())
                .setJoin(this.getJoin())
                .setJoinLimit(this.getJoinLimit())
                .setDashPattern(this.getDashPattern())
                .setOffset(this.getOffset())
                .setWidth(this.getWidth());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass is never equal to a plain
        // StrokeStyle.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final StrokeStyle that = (StrokeStyle) o;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(that.width, width) != 0) {
            return false;
        }
        if (Float.compare(that.joinLimit, joinLimit) != 0) {
            return false;
        }
        if (offset != that.offset) {
            return false;
        }
        if (cap != that.cap) {
            return false;
        }
        if (join != that.join) {
            return false;
        }
        if (getColor() != that.getColor()) {
            return false;
        }
        if (Float.compare(that.getOpacity(), getOpacity()) != 0) {
            return false;
        }
        // The pattern is the only field that may be null, so it goes through
        // ObjectUtils.equalsWithNull instead of equals.
        if (!ObjectUtils.equalsWithNull(that.getPattern(), getPattern())) {
            return false;
        }
        // List equality compares elements in order. dashPattern can't be null, because the builder
        // defaults it to an empty list and its setter rejects null.
        return dashPattern.equals(that.dashPattern);
    }

    /**
     * Cap type drawn at the ends of the stroke.
     *
     * @return CapType cap
     */
    public CapType getCap() {
        return cap;
    }

    /**
     * Dash pattern for rendering stroke.
     *
     * @return dash pattern
     */
    public List<Integer> getDashPattern() {
        // The builder only stores Collections.emptyList or an unmodifiable copy, so callers can't
        // change the style through this list.
        return dashPattern;
    }

    /**
     * Constructs the join for specifying the corner style.
     *
     * @return JoinType join
     */
    public StrokeStyle.JoinType getJoin() {
        return join;
    }

    /**
     * Limit used together with the {@link #getJoin()} parameter when rendering joins.
     *
     * @return joinLimit
     */
    public float getJoinLimit() {
        return joinLimit;
    }

    /**
     * Offset to use when rendering the stroke.
     *
     * @return offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Width to use when drawing the stroke.
     *
     * @return width
     */
    public float getWidth() {
        return width;
    }


    @Override
    public int hashCode() {
        // A width of 5f adds floatToIntBits(5f), which is 0x40A00000. Both 0.0f and -0.0f add 0,
        // since -0.0f != +0.0f is false. Those two widths are unequal under equals but share a
        // hash, which the hashCode contract allows.
        int result = (width != +0.0f ? Float.floatToIntBits(width) : 0);
        result = 31 * result + cap.hashCode();
        result = 31 * result + join.hashCode();
        result = 31 * result + (joinLimit != +0.0f ? Float.floatToIntBits(joinLimit) : 0);
        result = 31 * result + dashPattern.hashCode();
        result = 31 * result + offset;
        result = 31 * result + getColor();
        result = 31 * result + (getOpacity() != +0.0f ? Float.floatToIntBits(getOpacity()) : 0);
        result = 31 * result + (getPattern() != null ? getPattern().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StrokeStyle{" +
                "width=" + width +
                ", cap=" + cap +
                ", join=" + join +
                ", joinLimit=" + joinLimit +
                ", dashPattern=" + dashPattern +
                ", offset=" + offset +
                ", color=" + getColor() +
                ", opacity=" + getOpacity() +
                ", pattern=" + getPattern() +
                '}';
    }

    public enum JoinType {
        BEVEL,
        ROUND,
        MITER
    }

    public enum CapType {
        BUTT,
        ROUND,
        SQUARE
    }
}
