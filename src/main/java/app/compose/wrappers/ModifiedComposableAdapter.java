/*
 * Adapts five composables that share one parameter list (two Strings, a Modifier, a boolean, a
 * Function0 callback and two ints) to Kotlin's two-argument function type taking the Composer and
 * an int. Every case forwards the seven captured fields in the same order, so the only thing a
 * case changes is which target is called. Three constructors fix the selector from their parameter
 * order alone, and one takes it explicitly. Because the fields are typed, no cast of captured
 * values can fail, and only the two invoke() arguments are cast.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.dataviz.modules.PrecipRadarCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDayChipsRowKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightEntryFormKt;
import com.weather.corgikit.ui.stateless.radar.RadarCollapsibleLegendKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifiedComposableAdapter implements Function2 {
    public final String primaryText;

    public final String secondaryText;

    public final boolean enabled;

    public final Function0 onClick;

    public final Modifier modifier;

    /**
     * firstInt and secondInt are forwarded unchanged after onClick in every case, and nothing here
     * reads or alters them.
     */
    public final int firstInt;

    public final int secondInt;

    // Chooses which composable body invoke() dispatches to.
    public final int selector;

    /**
     * This ordering, with the boolean first, always sets selector 1, which routes to the
     * precipitation radar card content.
     */
    public ModifiedComposableAdapter(boolean enabled,String primaryText, String secondaryText, Function0 onClick, Modifier modifier, int firstInt, int secondInt) {
        this.selector = 1;
        this.enabled = enabled;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.onClick = onClick;
        this.modifier = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * This ordering always sets selector 0, the chiclet detail sheet button. It differs from the
     * other constructors only in parameter order, so swapping arguments at a call site can
     * silently pick another target.
     */
    public ModifiedComposableAdapter(String primaryText, String secondaryText, Modifier modifier, boolean enabled, Function0 onClick, int firstInt, int secondInt) {
        this.selector = 0;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * This is the only constructor that takes the selector, and so the only way to reach cases 3
     * and 4. For example, selector 3 routes to the flight entry field, while 7 or -1 falls through
     * to the collapsible legend.
     */
    public ModifiedComposableAdapter(int firstInt, int secondInt, int selector, Modifier modifier, String primaryText, String secondaryText, Function0 onClick, boolean enabled) {
        this.selector = selector;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * This ordering always sets selector 2, the routines day chip.
     */
    public ModifiedComposableAdapter(String primaryText, boolean enabled, Function0 onClick, Modifier modifier, String secondaryText, int firstInt, int secondInt) {
        selector = 2;
        this.primaryText = primaryText;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.secondaryText = secondaryText;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * p1 is cast to Composer, and p2 is unboxed as int, so it must be a non-null Integer.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (this.selector) {
            case 0:
                return ChicletDetailSheetsKt.detailSheetButton(this.primaryText, this.secondaryText, this.modifier, this.enabled, this.onClick, this.firstInt, this.secondInt, (Composer) p1, (int) p2);
            case 1:
                return PrecipRadarCardKt.radarCardContent(this.primaryText,this.secondaryText,this.modifier,this.enabled,this.onClick,this.firstInt,this.secondInt ,(Composer) p1,(int) p2);
            case 2:
                return RoutinesDayChipsRowKt.dayChipContent(this.primaryText, this.secondaryText, this.modifier, this.enabled, this.onClick, this.firstInt, this.secondInt, (Composer) p1, (int) p2);
            case 3:
                return TravelFlightEntryFormKt.flightEntryFieldContent(this.primaryText, this.secondaryText, this.modifier, this.enabled, this.onClick, this.firstInt, this.secondInt, (Composer) p1, (int) p2);
            case 4:
            default:
                return RadarCollapsibleLegendKt.collapsibleLegendContent(this.primaryText, this.secondaryText, this.modifier, this.enabled, this.onClick, this.firstInt, this.secondInt, (Composer) p1, (int) p2);
        }
    }
}
