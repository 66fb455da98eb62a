/*
 * Turns a single MapboxShapeAdapter into many one-argument setters: the variant chosen at
 * construction decides which adapter method the incoming value goes to and how it is cast or
 * unboxed first. Scales for lines, images, text, polygons and circles, a list, doubles, ranges,
 * flags, surfaces and strings each have their own variants. Because several of these share a value
 * type, the variant number, not the argument's type, selects the target.
 */
package com.weather.pangea.mapbox.overlay;

import com.weather.pangea.core.DoubleRange;
import com.weather.pangea.map.Surface;
import com.weather.pangea.visual.CircleScale;
import com.weather.pangea.visual.ImageScale;
import com.weather.pangea.visual.LineScale;
import com.weather.pangea.visual.PolygonScale;
import com.weather.pangea.visual.TextScale;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ShapeScaleFunction implements Function1 {
    // Selects which adapter call receives the value.
    public final int variant;
    /**
     * Passed as the first argument in every branch, so one adapter backs all the functions built
     * on it.
     */
    public final MapboxShapeAdapter adapter;

    public ShapeScaleFunction(MapboxShapeAdapter adapter, int variant) {
        this.variant = variant;
        this.adapter = adapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variants 5, 10, 11 and 18 all take a Double, and 8, 9, 15, 17 and 19 all take a Boolean,
        // so callers must pair each number with the intended adapter method.
        switch (this.variant) {
            case 0:
                return MapboxShapeAdapter.applyLineScale(this.adapter, (LineScale) obj);
            case 1:
                return MapboxShapeAdapter.applyImageScale(this.adapter, (ImageScale) obj);
            case 2:
                return MapboxShapeAdapter.applyTextScale(this.adapter, (TextScale) obj);
            case 3:
                return MapboxShapeAdapter.applyPolygonScale(this.adapter, (PolygonScale) obj);
            case 4:
                return MapboxShapeAdapter.applyList(this.adapter, (List) obj);
            case 5:
                // Unboxing branches need a non-null Double or Boolean: null throws
                // NullPointerException, and another boxed type throws ClassCastException, so an
                // Integer 3 given to variant 5 fails the Double cast.
                return MapboxShapeAdapter.applyFirstDouble(this.adapter, ((Double) obj).doubleValue());
            case 6:
                return MapboxShapeAdapter.applyFirstRange(this.adapter, (DoubleRange) obj);
            case 7:
                return MapboxShapeAdapter.applySecondRange(this.adapter, (DoubleRange) obj);
            case 8:
                return MapboxShapeAdapter.applyFirstFlag(this.adapter, ((Boolean) obj).booleanValue());
            case 9:
                return MapboxShapeAdapter.applySecondFlag(this.adapter, ((Boolean) obj).booleanValue());
            case 10:
                return MapboxShapeAdapter.applySecondDouble(this.adapter, ((Double) obj).doubleValue());
            case 11:
                return MapboxShapeAdapter.applyThirdDouble(this.adapter, ((Double) obj).doubleValue());
            case 12:
                return MapboxShapeAdapter.applyFirstSurface(this.adapter, (Surface) obj);
            case 13:
                return MapboxShapeAdapter.applyFirstString(this.adapter, (String) obj);
            case 14:
                return MapboxShapeAdapter.applySecondString(this.adapter, (String) obj);
            case 15:
                return MapboxShapeAdapter.applyThirdFlag(this.adapter, ((Boolean) obj).booleanValue());
            case 16:
                return MapboxShapeAdapter.applySecondSurface(this.adapter, (Surface) obj);
            case 17:
                return MapboxShapeAdapter.applyFourthFlag(this.adapter, ((Boolean) obj).booleanValue());
            case 18:
                return MapboxShapeAdapter.applyFourthDouble(this.adapter, ((Double) obj).doubleValue());
            case 19:
                return MapboxShapeAdapter.applyFifthFlag(this.adapter, ((Boolean) obj).booleanValue());
            // Variant 20 and any other unmatched value, negative ones included, apply a
            // CircleScale.
            default:
                return MapboxShapeAdapter.applyCircleScale(this.adapter, (CircleScale) obj);
        }
    }
}
