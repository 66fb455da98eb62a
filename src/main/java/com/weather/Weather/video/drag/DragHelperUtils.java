/*
 * Static geometry and naming helpers for the drag code. The state-name lookup turns a
 * ViewDragHelper state int into a readable label for logging. center gives the midpoint of a
 * rectangle, and the two distance overloads measure point-to-point and perpendicular point-to-line
 * distances. The Line distance divides by the segment length, so Line refuses to be built from two
 * equal points.
 */
package com.weather.Weather.video.drag;

import android.graphics.PointF;

import androidx.customview.widget.ViewDragHelper;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Locale;
import java.util.Map;

public final class DragHelperUtils {
    /**
     * Immutable lookup keyed by the three ViewDragHelper state constants, used only to build log
     * labels.
     */
    private static final Map<Integer, String> dragStateNames = ImmutableMap.of(
            ViewDragHelper.STATE_IDLE, "IDLE",
            ViewDragHelper.STATE_DRAGGING, "DRAGGING",
            ViewDragHelper.STATE_SETTLING, "SETTLING");

    private DragHelperUtils() {}

    /**
     * Any id not in the map, such as -1, yields "UNKNOWN" instead of null.
     */
    public static String getViewDragStateName(int stateId) {
        String stateName = dragStateNames.get(stateId);
        if (stateName == null) {
            stateName = "UNKNOWN";
        }
        return stateName;
    }

    @SuppressWarnings("WeakerAccess")
    public static PointF center(int left, int top, int right, int bottom) {
        // The halving is integer division done before the float conversion, so center(0, 0, 5, 5)
        // truncates to (2, 2), not (2.5, 2.5).
        return new PointF(left + ((right - left) / 2), top + ((bottom - top) / 2));
    }

    @SuppressWarnings("WeakerAccess")
    public static double distance(PointF point, PointF other) {
        // Euclidean distance; the squared differences are float products, and only their sum is
        // taken in double for the square root.
        return Math.sqrt((double) ((other.y - point.y) * (other.y - point.y)) +
                (other.x - point.x) * (other.x - point.x));
    }

    /** Perpendicular distance from the point to the infinite line through the two points of the Line. */
    @SuppressWarnings("WeakerAccess")
    public static double distance(PointF point, Line line) {
        Preconditions.checkNotNull(point);
        Preconditions.checkNotNull(line);
        double size = distance(line.p1, line.p2);
        // Uses |(y2-y1)x0 - (x2-x1)y0 + x2*y1 - y2*x1| / |p2-p1|. For the line (0,0)-(0,10) and
        // the point (3,5): 10*3 - 0*5 + 0 = 30, and 30 / 10 = 3.
        return Math.abs((double) ((line.p2.y - line.p1.y) * point.x) - (line.p2.x - line.p1.x) * point.y + (line.p2.x * line.p1.y - line.p2.y * line.p1.x)) / size;
    }

    /** A line through two distinct points */
    @SuppressWarnings("WeakerAccess")
    public static final class Line {
        final PointF p1;
        final PointF p2;

        public Line(PointF p1, PointF p2) {
            this.p1 = Preconditions.checkNotNull(p1);
            this.p2 = Preconditions.checkNotNull(p2);
            // Float.compare treats NaN as equal to NaN but treats 0.0 and -0.0 as different, so
            // only bit-for-bit matching coordinates are rejected.
            if (Float.compare(p1.x, p2.x) == 0 && Float.compare(p1.y, p2.y) == 0) {
                throw new IllegalArgumentException(String.format(Locale.US, "Line is not valid. Points must be different: p1=%s, p2=%s", p1, p2));
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Line line = (Line)o;

            // Endpoint order matters: a Line from A to B is not equal to a Line from B to A.
            return !p1.equals(line.p1) ? false : p2.equals(line.p2);

        }

        @Override
        public int hashCode() {
            return 31 * p1.hashCode() + p2.hashCode();
        }

        @Override
        public String toString() {
            return "Line{" +
                "p1=" + p1 +
                ", p2=" + p2 +
                '}';
        }
    }
}
