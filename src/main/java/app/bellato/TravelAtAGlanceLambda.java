/*
 * Holds one fixed set of at-a-glance inputs and replays them into one of two TravelAtAGlanceKt
 * update functions each time it is invoked with a composer and a changed value. The variant set at
 * construction decides which function runs. All fields are final, so every call passes the same
 * arguments and only the composer and changed value differ between invocations.
 */
package app.bellato;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelAtAGlanceKt;

import kotlin.jvm.functions.Function2;

/**
 * Compose update lambdas for {@link TravelAtAGlanceKt}.
 */
public final class TravelAtAGlanceLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the target. 0 calls travelAtAGlanceUpdate, and every other value, negatives
     * included, calls travelAtAGlanceVariantUpdate.
     */
    public final int variant;
    public final String primaryText;
    public final String secondaryText;
    public final Modifier modifier;
    public final boolean primaryTextMonospace;
    public final String temperatureRangeDescription;
    public final String rainAccessibilityText;
    /**
     * Boxed, so it may be null. It is forwarded as is and never unboxed here.
     */
    public final Integer rainChancePercent;
    public final int temperatureRangeMinFahrenheit;
    public final int temperatureRangeMaxFahrenheit;

    /**
     * Variant comes last here although it is declared first among the fields. Arguments are stored
     * without checks, so nulls pass straight through to the update function.
     */
    public TravelAtAGlanceLambda(
            String primaryText,
            String secondaryText,
            Modifier modifier,
            boolean primaryTextMonospace,
            String temperatureRangeDescription,
            String rainAccessibilityText,
            Integer rainChancePercent,
            int temperatureRangeMinFahrenheit,
            int temperatureRangeMaxFahrenheit,
            int variant) {
        this.variant = variant;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.primaryTextMonospace = primaryTextMonospace;
        this.temperatureRangeDescription = temperatureRangeDescription;
        this.rainAccessibilityText = rainAccessibilityText;
        this.rainChancePercent = rainChancePercent;
        this.temperatureRangeMinFahrenheit = temperatureRangeMinFahrenheit;
        this.temperatureRangeMaxFahrenheit = temperatureRangeMaxFahrenheit;
    }

    /**
     * Both arguments arrive untyped. The casts below throw ClassCastException if composer is not a
     * Composer or changed is not an Integer, while a null in either slot passes the cast as null.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (variant) {
            case 0: {
                return TravelAtAGlanceKt.travelAtAGlanceUpdate(
                        primaryText,
                        secondaryText,
                        modifier,
                        primaryTextMonospace,
                        temperatureRangeDescription,
                        rainAccessibilityText,
                        rainChancePercent,
                        temperatureRangeMinFahrenheit,
                        temperatureRangeMaxFahrenheit,
                        (Composer) composer,
                        (Integer) changed);
            }
            // Catch-all branch: a variant of 1, 3 or -1 lands here, so a new target needs its own
            // case placed before this one.
            default: {
                return TravelAtAGlanceKt.travelAtAGlanceVariantUpdate(
                        primaryText,
                        secondaryText,
                        modifier,
                        primaryTextMonospace,
                        temperatureRangeDescription,
                        rainAccessibilityText,
                        rainChancePercent,
                        temperatureRangeMinFahrenheit,
                        temperatureRangeMaxFahrenheit,
                        (Composer) composer,
                        (Integer) changed);
            }
        }
    }
}
