/*
 * Captures the default bar color, low and high colors, and the all-days temperature bounds, then
 * on each draw hands them with the DrawScope to TemperatureRangeBarKt.drawRangeGradient and
 * returns its result.
 */
package app.bellato;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TemperatureRangeBarKt;

import kotlin.jvm.functions.Function1;

/**
 * Draw lambda for the temperature range bar.
 */
public final class TemperatureRangeBarDrawLambda implements Function1<DrawScope, Object> {
    public final long lowColor;
    public final long highColor;
    public final float allDaysMin;
    public final float allDaysMax;
    public final long barColorDefault;

    /**
     * The parameter order differs from the drawRangeGradient argument order. Callers pass the
     * default color, then the low and high colors, then the min and max; the call below reorders
     * them.
     */
    public TemperatureRangeBarDrawLambda(long barColorDefault, long lowColor, long highColor, float allDaysMin, float allDaysMax) {
        this.barColorDefault = barColorDefault;
        this.allDaysMin = allDaysMin;
        this.allDaysMax = allDaysMax;
        this.lowColor = lowColor;
        this.highColor = highColor;
    }

    @Override
    public Object invoke(DrawScope drawScope) {
        return TemperatureRangeBarKt.drawRangeGradient(barColorDefault, allDaysMin, allDaysMax, lowColor, highColor, drawScope);
    }
}
