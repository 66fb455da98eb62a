/*
 * Bundles a row list, two selection indices, a tap callback, a modifier and a flag. On each
 * invocation it forwards them with the composer and changed value to one of five update functions
 * spread across TravelDailyForecastRowsKt and YouTabsModuleKt. The variant, fixed at construction,
 * chooses the target. The other fields go to every target in the same order, so each target must
 * accept that shared parameter layout. The two constructors only accept the arguments in different
 * orders; both fill the same fields.
 */
package app.bellato;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelDailyForecastRowsKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Compose update lambdas for {@link TravelDailyForecastRowsKt} and {@link YouTabsModuleKt}.
 */
public final class DailyForecastRowsLambda implements Function2<Object, Object, Object> {
    public final int variant;
    /**
     * Raw ImmutableList with no element type, passed unchanged to whichever target the variant
     * selects.
     */
    public final ImmutableList rowData;
    public final int selectedIndex;
    public final boolean dayRowsEnabled;
    /**
     * Raw Function1 that this class never calls itself. Neither constructor checks it for null.
     */
    public final Function1 dayRowsTapCallback;
    public final Modifier modifier;
    /**
     * legacySelectedIndex and legacyIndex are forwarded after the flag and are not read anywhere
     * else in this class.
     */
    public final int legacySelectedIndex;
    public final int legacyIndex;

    /**
     * Flag-before-callback order: the boolean comes third, ahead of the callback and the modifier.
     */
    public DailyForecastRowsLambda(
            ImmutableList rowData,
            int selectedIndex,
            boolean dayRowsEnabled,
            Function1 dayRowsTapCallback,
            Modifier modifier,
            int legacySelectedIndex,
            int legacyIndex,
            int variant) {
        this.variant = variant;
        this.rowData = rowData;
        this.selectedIndex = selectedIndex;
        this.dayRowsEnabled = dayRowsEnabled;
        this.dayRowsTapCallback = dayRowsTapCallback;
        this.modifier = modifier;
        this.legacySelectedIndex = legacySelectedIndex;
        this.legacyIndex = legacyIndex;
    }

    /**
     * Callback-first order: the callback and modifier come before the boolean, and animateColors
     * is stored in dayRowsEnabled. Both constructors therefore produce the same state, and invoke
     * cannot tell which one built the object.
     */
    public DailyForecastRowsLambda(
            ImmutableList rowData,
            int selectedIndex,
            Function1 onTap,
            Modifier modifier,
            boolean animateColors,
            int legacySelectedIndex,
            int legacyIndex,
            int variant) {
        this.variant = variant;
        this.rowData = rowData;
        this.selectedIndex = selectedIndex;
        this.dayRowsTapCallback = onTap;
        this.modifier = modifier;
        this.dayRowsEnabled = animateColors;
        this.legacySelectedIndex = legacySelectedIndex;
        this.legacyIndex = legacyIndex;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // 0 and 1 go to the two TravelDailyForecastRowsKt functions, and 2 and 3 to the immutable
        // and plain YouTabsModuleKt updates. Any other value, such as 4 or 9, goes to
        // YouTabsModuleListUpdate.
        switch (variant) {
            case 0: {
                // Targets receive the callback before the modifier and the flag after it, the same
                // order the second constructor takes.
                return TravelDailyForecastRowsKt.TravelDailyForecastRowsUpdate(
                        rowData,
                        selectedIndex,
                        dayRowsTapCallback,
                        modifier,
                        dayRowsEnabled,
                        legacySelectedIndex,
                        legacyIndex,
                        (Composer) composer,
                        (Integer) changed);
            }
            case 1: {
                return TravelDailyForecastRowsKt.TravelDailyForecastSelectableRowUpdate(
                        rowData,
                        selectedIndex,
                        dayRowsTapCallback,
                        modifier,
                        dayRowsEnabled,
                        legacySelectedIndex,
                        legacyIndex,
                        (Composer) composer,
                        (Integer) changed);
            }
            case 2: {
                return YouTabsModuleKt.YouTabsModuleImmutableUpdate(
                        rowData,
                        selectedIndex,
                        dayRowsTapCallback,
                        modifier,
                        dayRowsEnabled,
                        legacySelectedIndex,
                        legacyIndex,
                        (Composer) composer,
                        (Integer) changed);
            }
            case 3: {
                return YouTabsModuleKt.YouTabsModuleUpdate(
                        rowData,
                        selectedIndex,
                        dayRowsTapCallback,
                        modifier,
                        dayRowsEnabled,
                        legacySelectedIndex,
                        legacyIndex,
                        (Composer) composer,
                        (Integer) changed);
            }
            default: {
                return YouTabsModuleKt.YouTabsModuleListUpdate(
                        rowData,
                        selectedIndex,
                        dayRowsTapCallback,
                        modifier,
                        dayRowsEnabled,
                        legacySelectedIndex,
                        legacyIndex,
                        (Composer) composer,
                        (Integer) changed);
            }
        }
    }
}
