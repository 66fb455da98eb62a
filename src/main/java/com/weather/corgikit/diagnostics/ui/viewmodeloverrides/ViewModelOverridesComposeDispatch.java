/*
 * Stores one target object, a boolean, an int and an opcode, so a single Function2 class can
 * replay one of six calls that each take those values plus a Composer and an int. When invoked, it
 * receives the Composer and the flags as a boxed Integer, unboxes the flags and forwards all five
 * values to the chosen function. Every field is final, so an instance repeats exactly the call it
 * was built for.
 */
package com.weather.corgikit.diagnostics.ui.viewmodeloverrides;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.ImportRowUi;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorAnimationKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorTile;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.radar.RadarAccumulationData;
import com.weather.corgikit.ui.stateless.radar.RadarDrawerKt;
import com.weather.helios.web.WebAdDeferredRenderKt;
import com.weather.helios.web.WebAdSession;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewModelOverridesComposeDispatch implements Function2 {
    public final int $changed;
    public final boolean $finish;
    public final int $opcode;
    /**
     * The runtime type must match the cast used for the stored opcode, for example a
     * RadarAccumulationData for opcode 4; otherwise invoke throws ClassCastException.
     */
    public final Object $T;

    /**
     * Always sets opcode 0, so onChange is later cast back to Function1 for
     * overrideToggleRecompose. Its parameter order differs from the four-argument constructor.
     */
    public ViewModelOverridesComposeDispatch(int changed, Function1 onChange, boolean finish) {
        $opcode = 0;
        $finish = finish;
        $T = onChange;
        $changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags argument must be a non-null Integer, because it is unboxed with intValue in
        // every branch.
        switch ($opcode) {
            case 0:
                return ViewModelOverridesScreenKt.overrideToggleRecompose($finish, (Function1) $T, $changed, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return CalendarImportReviewSheetKt.rowTrailingControlRecompose((ImportRowUi) $T, $finish, $changed, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return AgendaConveyorAnimationKt.conveyorTileRecompose((AgendaConveyorTile) $T, $finish, $changed, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return LandingPageKt.tabletRightPaneContent((LandingPageData.TabletLayout) $T, $finish, $changed, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return RadarDrawerKt.invokeAccumulationBody((RadarAccumulationData) $T, $finish, $changed, (Composer) composer, ((Integer) flags).intValue());
            default:
                return WebAdDeferredRenderKt.rerunDeferredRenderEffects((WebAdSession) $T, $finish, $changed, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Accepts any opcode. Values other than 0 to 4 reach the default branch, which casts the
     * target to WebAdSession.
     */
    public ViewModelOverridesComposeDispatch(int changed, boolean finish, int opcode, Object target) {
        $opcode = opcode;
        $T = target;
        $finish = finish;
        $changed = changed;
    }
}
