/*
 * Keeps a title, a subtitle, a LowHighData, a modifier and an integer range. On each invocation it
 * forwards them with the composer and changed value to one of two TravelLowHighForecastKt
 * functions and returns that function's result.
 */
package app.bellato;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.graphs.data.LowHighData;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelLowHighForecastKt;

import kotlin.jvm.functions.Function2;

/**
 * Compose update lambdas for {@link com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelLowHighForecastKt}.
 */
public final class TravelLowHighForecastLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects TravelLowHighForecastSocketRecompose. Any other value, for example 1 or 7, selects
     * TravelLowHighForecastUpdate.
     */
    public final int variant;
    public final String title;
    public final String subtitle;
    public final LowHighData data;
    public final Modifier modifier;
    /**
     * minValue and maxValue are forwarded without being compared, so a minimum above the maximum
     * reaches the target unchanged.
     */
    public final int minValue;
    public final int maxValue;

    public TravelLowHighForecastLambda(
            String title,
            String subtitle,
            LowHighData data,
            Modifier modifier,
            int minValue,
            int maxValue,
            int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.data = data;
        this.modifier = modifier;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * changed must be a boxed Integer and composer a Composer, or the casts throw
     * ClassCastException.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0: {
                return TravelLowHighForecastKt.TravelLowHighForecastSocketRecompose(title, subtitle, data, modifier, minValue, maxValue, (Composer) composer, (Integer) changed);
            }
            default: {
                return TravelLowHighForecastKt.TravelLowHighForecastUpdate(title, subtitle, data, modifier, minValue, maxValue, (Composer) composer, (Integer) changed);
            }
        }
    }
}
