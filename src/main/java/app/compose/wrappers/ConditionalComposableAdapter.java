/*
 * Adapts four bodies (a flight status chiclet, an activities driver card, a native ad and a web ad
 * view) to Kotlin's two-argument function type, each capturing a boolean flag and two untyped
 * values. invoke() switches on the selector and casts the captured values to the types its case
 * needs. For cases 0 to 2 the invoke() arguments are the Composer and an int. The default case
 * reads them as a DpSize and an AdPositionType, so callers must pass arguments that match the
 * selector.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.DpSize;

import com.google.android.gms.ads.nativead.NativeAd;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivitiesDriverCardKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.HomepageDriverVariantContent;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletSeverity;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.FlightStatusPosition;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletsKt;
import com.weather.helios.config.AdPositionType;
import com.weather.helios.core.HeliosCoreService;
import com.weather.helios.ui.NativeAdComposeKt;
import com.weather.helios.web.WebAdViewComposeKt;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalComposableAdapter implements Function2 {
    public final boolean flag;

    public final Object firstArg;

    public final Object secondArg;

    // Chooses which body invoke() dispatches to.
    public final int selector;

    /**
     * Always sets selector 0, and its typed parameters match the flight status call, so those
     * casts succeed for any values of the declared types.
     */
    public ConditionalComposableAdapter(FlightStatusPosition firstArg, ChicletSeverity secondArg, boolean flag) {
        this.selector = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.flag = flag;
    }

    /**
     * General form with an explicit selector. Selector 3, or any value outside 0 to 2, reaches the
     * web ad view.
     */
    public ConditionalComposableAdapter(boolean flag, Object firstArg, Object secondArg, int selector){
        this.selector = selector;
        this.flag = flag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {

        switch (selector) {
            case 0:
                return TravelChicletsKt.flightStatusChiclet((FlightStatusPosition) this.firstArg, (ChicletSeverity) this.secondArg, this.flag, (Composer) p1, (int) p2);
            case 1:
                // secondArg must be a Function0 here, passed after the flag and the driver variant
                // content.
                return ActivitiesDriverCardKt.driverCardContent(this.flag, (HomepageDriverVariantContent) this.firstArg, (Function0) this.secondArg, (Composer) p1, (int) p2);
            case 2:
                // secondArg must be a LinkedHashMap here, and firstArg a NativeAd.
                return NativeAdComposeKt.nativeAdContent(this.flag, (NativeAd) this.firstArg, (LinkedHashMap) this.secondArg, (Composer) p1, (int) p2);
            default:
                // Not composable: receives the ad size and position type.
                return WebAdViewComposeKt.createWebAdView(this.flag, (HeliosCoreService) this.firstArg, (State) this.secondArg, (DpSize) p1, (AdPositionType) p2);
        }
    }
}
