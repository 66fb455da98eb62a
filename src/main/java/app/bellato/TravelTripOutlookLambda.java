/*
 * Captures the text, modifier, expanded flag, two route points and two integer flags for a trip
 * outlook. When invoked with a composer and changed value, it passes all of them to one of two
 * TravelTripOutlookKt functions. Both targets receive the same eleven arguments in the same order,
 * so only variant separates the two calls.
 */
package app.bellato;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelOutlookRoutePoint;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelTripOutlookKt;

import kotlin.jvm.functions.Function2;

/**
 * Compose update lambdas for {@link TravelTripOutlookKt}.
 */
public final class TravelTripOutlookLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final String subtitle2;
    public final Modifier modifier;
    public final boolean expanded;
    /**
     * origin and destination are stored as given, possibly null, and are not inspected here.
     */
    public final TravelOutlookRoutePoint origin;
    public final TravelOutlookRoutePoint destination;
    /**
     * Both integer flags are forwarded ahead of composer and changed, separately from the changed
     * value that invoke receives.
     */
    public final int startRestartGroupFlag;
    public final int handledDirtyFlag;

    /**
     * variant comes last in the parameter list, and arguments are stored without validation.
     */
    public TravelTripOutlookLambda(
            String title,
            String subtitle,
            String subtitle2,
            Modifier modifier,
            boolean expanded,
            TravelOutlookRoutePoint origin,
            TravelOutlookRoutePoint destination,
            int startRestartGroupFlag,
            int handledDirtyFlag,
            int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.modifier = modifier;
        this.expanded = expanded;
        this.origin = origin;
        this.destination = destination;
        this.startRestartGroupFlag = startRestartGroupFlag;
        this.handledDirtyFlag = handledDirtyFlag;
    }

    /**
     * The casts throw ClassCastException for a composer that is not a Composer or a changed value
     * that is not an Integer.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        // 0 calls TravelTripOutlookForecastUpdate. 1, 2 or any other value falls through to
        // TravelTripOutlookUpdate.
        switch (variant) {
            case 0: {
                return TravelTripOutlookKt.TravelTripOutlookForecastUpdate(
                        title,
                        subtitle,
                        subtitle2,
                        modifier,
                        expanded,
                        origin,
                        destination,
                        startRestartGroupFlag,
                        handledDirtyFlag,
                        (Composer) composer,
                        (Integer) changed);
            }
            default: {
                return TravelTripOutlookKt.TravelTripOutlookUpdate(
                        title,
                        subtitle,
                        subtitle2,
                        modifier,
                        expanded,
                        origin,
                        destination,
                        startRestartGroupFlag,
                        handledDirtyFlag,
                        (Composer) composer,
                        (Integer) changed);
            }
        }
    }
}
