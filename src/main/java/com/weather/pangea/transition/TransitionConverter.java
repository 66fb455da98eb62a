/*
 * Adapts a set of single-argument conversion functions to Kotlin's Function1 interface, so one
 * class can stand in for many of them. Each instance carries a fixed integer id, and invoke uses
 * that id to pick which static function receives the argument. Ids 0 to 8 send a Distance, Point,
 * Size, Double, GeoCircle, Long, Float, GeoBounds or GeoPoint to TransitionKt. Ids 9 onward send
 * style values to the mapping functions of the visual package. The id is final and set once, so an
 * instance always calls the same function, and the caller must pass an argument of the type that
 * id expects.
 */
package com.weather.pangea.transition;

import com.weather.pangea.core.DoubleRange;
import com.weather.pangea.core.Point;
import com.weather.pangea.core.Size;
import com.weather.pangea.geography.Distance;
import com.weather.pangea.geography.GeoBounds;
import com.weather.pangea.geography.GeoCircle;
import com.weather.pangea.geography.GeoPoint;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Dispatches to one of several value functions, chosen by {@link #id}. */
public final class TransitionConverter implements Function1 {
    /**
     * Selects the branch in invoke and never changes after construction, so each instance stays
     * tied to one target function for its whole lifetime.
     */
    public final int id;

    /**
     * Accepts any int without checking it; an id outside 0 to 28 is not rejected here but falls
     * through to the default branch in invoke.
     */
    public TransitionConverter(int id) {
        this.id = id;
    }

    /**
     * Casts obj to the type the chosen function expects, and a mismatch throws ClassCastException
     * before the function runs, while a null obj passes the cast unchanged. For example, id 3 with
     * a Double calls fromDouble, but id 3 with a Long fails at the cast.
     */
    @Override public final Object invoke(Object obj) {
        switch (this.id) {
            // Ids 0 through 8 all go to TransitionKt, one per source value type.
            case 0:
                return com.weather.pangea.transition.TransitionKt.fromDistance((Distance) obj);
            case 1:
                return com.weather.pangea.transition.TransitionKt.fromPoint((Point) obj);
            case 2:
                return com.weather.pangea.transition.TransitionKt.fromSize((Size) obj);
            case 3:
                return com.weather.pangea.transition.TransitionKt.fromDouble((Double) obj);
            case 4:
                return com.weather.pangea.transition.TransitionKt.fromGeoCircle((GeoCircle) obj);
            case 5:
                return com.weather.pangea.transition.TransitionKt.fromLong((Long) obj);
            case 6:
                return com.weather.pangea.transition.TransitionKt.fromFloat((Float) obj);
            case 7:
                return com.weather.pangea.transition.TransitionKt.fromGeoBounds((GeoBounds) obj);
            case 8:
                return com.weather.pangea.transition.TransitionKt.fromGeoPoint((GeoPoint) obj);
            // From id 9 on, the target moves to the style option classes. Several of them share a
            // method name such as mapOpacity, so the id, not the value's type, decides which class
            // handles a Double.
            case 9:
                return com.weather.pangea.visual.FillStyleOptions.mapOpacity((Double) obj);
            case 10:
                return com.weather.pangea.visual.GridContourStyleOptions.mapOpacity((Double) obj);
            case 11:
                return com.weather.pangea.visual.GridContourStyleOptions.mapLineWidth((Double) obj);
            case 12:
                return com.weather.pangea.visual.GridContourStyleOptions.mapRange((DoubleRange) obj);
            case 13:
                return com.weather.pangea.visual.GridContourStyleOptions.mapLabelSize((Double) obj);
            case 14:
                return com.weather.pangea.visual.GridRasterStyleOptions.mapOpacity((Double) obj);
            case 15:
                return com.weather.pangea.visual.GridRasterStyleOptions.mapRange((DoubleRange) obj);
            case 16:
                return com.weather.pangea.visual.GridRasterStyleOptions.mapSmoothing((Double) obj);
            case 17:
                return com.weather.pangea.visual.ImageStyleOptions.mapOpacity((Double) obj);
            case 18:
                return com.weather.pangea.visual.ImageStyleOptions.mapRotation((Double) obj);
            case 19:
                return com.weather.pangea.visual.LineStyleOptions.mapOpacity((Double) obj);
            case 20:
                return com.weather.pangea.visual.LineStyleOptions.mapWidth((Double) obj);
            // The only branch that takes a List, and the cast is to the raw type, so element types
            // are not checked at this point.
            case 21:
                return com.weather.pangea.visual.LineStyleOptions.mapDashPattern((List) obj);
            case 22:
                return com.weather.pangea.visual.LineStyleOptions.mapOffset((Double) obj);
            case 23:
                return com.weather.pangea.visual.ParticleLineStyleOptions.mapOpacity((Double) obj);
            case 24:
                return com.weather.pangea.visual.ParticleLineStyleOptions.mapWidth((Double) obj);
            case 25:
                return com.weather.pangea.visual.StrokeStyleOptions.mapOpacity((Double) obj);
            case 26:
                return com.weather.pangea.visual.StrokeStyleOptions.mapWidth((Double) obj);
            case 27:
                return com.weather.pangea.visual.StrokeStyleOptions.mapOffset((Double) obj);
            case 28:
                return com.weather.pangea.visual.TextStyleOptions.mapOpacity((Double) obj);
            // Catches id 29 and every other value not listed, negatives included, so a mistyped id
            // quietly becomes a TextStyleOptions.mapSize call rather than an error.
            default:
                return com.weather.pangea.visual.TextStyleOptions.mapSize((Double) obj);
        }
    }
}
