/*
 * Defers a call that takes a single Function0 as its argument, wrapping it in another Function0
 * whose kind picks the receiving method. The constructor stores the function and kind, and invoke
 * hands the stored function to the chosen target and returns whatever that target returns. Nothing
 * here calls the stored function itself, so whether and when it runs is left to the target.
 */
package app.ui.dispatch;

import com.moengage.core.internal.utils.CoreUtils;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.b$a;
import com.weather.corgikit.ModifierExtKt;
import com.weather.corgikit.diagnostics.ui.DiagnosticsCardKt;
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;
import com.weather.corgikit.media.VideoPlayerKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt;
import com.weather.corgikit.sdui.designlib.dataviz.modules.PrecipRadarCardKt;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemKt;
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTabKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletCardKt;

import kotlin.jvm.functions.Function0;

public final class Function0ArgCall implements Function0 {
    public final int kind;
    /**
     * Passed to the target as the same reference each time invoke runs; a null here is forwarded
     * without a check.
     */
    public final Function0 function;

    public Function0ArgCall(Function0 function, int kind) {
        this.kind = kind;
        // Kind and function are both final, so an instance cannot be pointed at a different target
        // later.
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // For example kind 0 reaches CoreUtils.i(function) and kind 23 reaches
        // LocationSearchKt.y(function); values outside 0 to 28 are not rejected.
        switch (kind) {
            case 0: return CoreUtils.i(function);
            case 1: return ToggleListItemKt.e(function);
            case 2: return ToggleListItemKt.n(function);
            case 3: return TravelChicletCardKt.c(function);
            case 4: return SubTabKt.e(function);
            case 5: return SubTabKt.i(function);
            case 6: return SubTabKt.c(function);
            case 7: return b$a.a(function);
            case 8: return ModifierExtKt.b(function);
            case 9: return DiagnosticsCardKt.c(function);
            case 10: return ProfileDiagnosticsPageKt.u(function);
            case 11: return ProfileDiagnosticsPageKt.s(function);
            case 12: return ProfileDiagnosticsPageKt.n(function);
            case 13: return ProfileDiagnosticsPageKt.I(function);
            case 14: return ProfileDiagnosticsPageKt.r(function);
            case 15: return ProfileDiagnosticsPageKt.C(function);
            case 16: return SduiNodeInspectorKt.m(function);
            case 17: return VideoPlayerKt.q(function);
            case 18: return VideoPlayerKt.g(function);
            case 19: return VideoPlayerKt.d(function);
            case 20: return CardStackKt.s(function);
            case 21: return CardStackKt.c(function);
            case 22: return PrecipRadarCardKt.a(function);
            case 23: return LocationSearchKt.y(function);
            case 24: return LocationSearchKt.C(function);
            case 25: return LocationSearchKt.k(function);
            case 26: return LocationSearchKt.h(function);
            case 27: return LocationSearchKt.j(function);
            case 28: return LocationSearchKt.g(function);
            // Kind 29 and every unlisted kind end here, so a wrong kind silently passes the
            // function to LocationSearchKt.c.
            default: return LocationSearchKt.c(function);
        }
    }
}
