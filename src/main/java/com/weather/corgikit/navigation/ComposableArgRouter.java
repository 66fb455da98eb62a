/*
 * Bundles sixteen three-argument callbacks into one class. The constructor fixes a route string
 * and an index, and invoke uses the index to pick which static content function gets that string
 * plus the caller's three arguments. Most targets take a scope or modal object, the Composer and
 * an unboxed int, so one class type fits wherever a Function3 of that shape is expected. Instances
 * share no state, and the only order needed is to construct before invoking.
 */
package com.weather.corgikit.navigation;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.editorial.elements.EditorialHybridListRowKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.launcscreen.SplashScreenKt;
import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.rendernodes.airportsearch.AirportSearchModalKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsModuleKt;
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.EditLayoverModuleKt;
import com.weather.corgikit.ui.stateless.LandingExperiencePreviewKt;
import com.weather.corgikit.ui.stateless.navigator.NavigatorTargetKt;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;

import kotlin.jvm.functions.Function3;

/** Three-argument lambda that forwards its arguments together with the captured string. */
public final class ComposableArgRouter implements Function3 {
    /**
     * Selects the target in invoke. Values 0 to 14 pick a listed case, and any other value,
     * negative or too large, falls to the editorial row target, so an out-of-range index never
     * throws by itself.
     */
    public final int routeIndex;

    /**
     * Passed first to every target except index 13, which takes it second; nothing here checks it,
     * so a null route reaches the target unchanged.
     */
    public final String route;

    public ComposableArgRouter(String route, int routeIndex) {
        this.routeIndex = routeIndex;
        this.route = route;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        switch (this.routeIndex) {
            case 0:
                return RevCatPaywallRouter.renderPaywallContent(this.route, (Modal) a1, (Composer) a2, ((Integer) a3).intValue());
            case 1:
                return SplashScreenKt.animatedSplashContent(this.route, (AnimatedVisibilityScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 2:
                return LocationSearchKt.locationSearchColumnContent(this.route, (ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 3:
                return AirportSearchModalKt.firstAirportSearchSection(this.route, (ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 4:
                return AirportSearchModalKt.secondAirportSearchSection(this.route, (ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 5:
                return AirportSearchModalKt.thirdAirportSearchSection(this.route, (ColumnScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 6:
                // Here the first argument is a boxed Boolean that is unboxed before the call, so
                // passing a scope object instead fails with a cast error; index 12 has the same
                // shape.
                return DynamicSectionsLayoutPageModuleKt.sectionsLayoutContent(this.route, ((Boolean) a1).booleanValue(), (Composer) a2, ((Integer) a3).intValue());
            case 7:
                return PremiumPerksParentPageKt.firstPerksTextItem(this.route, (LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 8:
                return PremiumPerksParentPageKt.secondPerksTextItem(this.route, (LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 9:
                return PremiumPerksParentPageKt.thirdPerksTextItem(this.route, (LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 10:
                return AccountDetailsModuleKt.accountDetailsModalContent(this.route, (Modal) a1, (Composer) a2, ((Integer) a3).intValue());
            case 11:
                return EditLayoverModuleKt.editLayoverRowContent(this.route, (RowScope) a1, (Composer) a2, ((Integer) a3).intValue());
            case 12:
                return LandingExperiencePreviewKt.landingPreviewContent(this.route, ((Boolean) a1).booleanValue(), (Composer) a2, ((Integer) a3).intValue());
            case 13:
                // Unlike the other cases, the route goes second, after the Modifier, to match this
                // target's parameter order.
                return NavigatorTargetKt.composedNavigatorTarget((Modifier) a1, this.route, (Composer) a2, ((Integer) a3).intValue());
            case 14:
                return ManageNotificationsKt.statusBarHeaderItem(this.route, (LazyItemScope) a1, (Composer) a2, ((Integer) a3).intValue());
            // Reached by index 15 and by every index without its own case, and the first argument
            // must be a String here.
            default:
                return EditorialHybridListRowKt.editorialRowTextContent(this.route, (String) a1, (Composer) a2, ((Integer) a3).intValue());
        }
    }
}
