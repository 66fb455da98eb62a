/*
 * Dispatches a three-argument slot call to one of thirty stateless composable targets picked by
 * caseIndex, with nothing captured except that index. The first argument's expected type depends
 * on the case: a BoxScope, a BoxWithConstraintsScope, a Function0 or a Function2. The second
 * argument is cast to Composer and the third to Integer for every target. A caller must pair an
 * index with a first argument of the type its case casts to, because a mismatch fails with
 * ClassCastException inside invoke rather than at construction.
 */
package com.weather.corgikit.ui.stateless.components;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyForecastPlaceholdersKt;
import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyHeaderKt;
import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyScreenKt;
import com.weather.corgikit.ui.stateless.header.ComposableSingletons$CompactAnimatedHeaderKt;
import com.weather.corgikit.ui.stateless.header.ComposableSingletons$CurrentConditionsHeaderKt;
import com.weather.corgikit.ui.stateless.homescreen.ComposableSingletons$HomeScreenKt;
import com.weather.corgikit.ui.stateless.notifications.ComposableSingletons$LocationAlertsScreenKt;
import com.weather.corgikit.ui.stateless.notifications.ComposableSingletons$NotificationsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * {@link Function3} without captured state for slot lambdas that take a scope or callback as
 * their first argument; {@code caseIndex} selects the target.
 */
public final class ComponentsScopeLambda implements Function3 {
    /**
     * Fixed for the lifetime of the instance, so one object stands for exactly one target; holding
     * no other state, two instances with the same index behave identically.
     */
    public final int caseIndex;

    public ComponentsScopeLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * The scope parameter is untyped here and narrowed per case, which lets one class serve box
     * scopes and callback-taking previews alike.
     */
    @Override
    public final Object invoke(Object scope, Object p2, Object p3) {
        // Indexes 0 to 28 are matched explicitly; any other value, including negatives, falls to
        // the default branch, so an out-of-range index quietly renders notificationsDefaultPreview
        // instead of failing.
        switch (this.caseIndex) {
            // Cases 0 to 2 feed sheet-header slots that run inside a BoxScope supplied by the
            // enclosing layout.
            case 0: return ComposableSingletons$SheetHeaderKt.closeButtonContent((BoxScope) scope, (Composer) p2, (Integer) p3);
            case 1: return ComposableSingletons$SheetHeaderKt.cancelLinkContent((BoxScope) scope, (Composer) p2, (Integer) p3);
            case 2: return ComposableSingletons$SheetHeaderKt.doneLinkContent((BoxScope) scope, (Composer) p2, (Integer) p3);
            // Only this case expects a BoxWithConstraintsScope; handing it a plain BoxScope fails
            // at this cast.
            case 3: return ComposableSingletons$DailyForecastPlaceholdersKt.boxConstraintsShimmer((BoxWithConstraintsScope) scope, (Composer) p2, (Integer) p3);
            // Cases 4 to 8 and 20 treat the first argument as a no-argument callback passed
            // through to the target.
            case 4: return ComposableSingletons$DailyHeaderKt.dailyForecastStripPreview((Function0) scope, (Composer) p2, (Integer) p3);
            case 5: return ComposableSingletons$DailyHeaderKt.dailyForecastStripSkeletonPreview((Function0) scope, (Composer) p2, (Integer) p3);
            case 6: return ComposableSingletons$DailyHeaderKt.forecastLoadFailurePreview((Function0) scope, (Composer) p2, (Integer) p3);
            case 7: return ComposableSingletons$DailyScreenKt.forecastStripSkeletonPreview((Function0) scope, (Composer) p2, (Integer) p3);
            case 8: return ComposableSingletons$DailyScreenKt.forecastLoadFailurePreview((Function0) scope, (Composer) p2, (Integer) p3);
            // Cases 9 to 12, 19 and 21 to 29 take a two-argument function as the first argument,
            // typically a nested composable content block.
            case 9: return ComposableSingletons$CompactAnimatedHeaderKt.hourlyNavBarPreview((Function2) scope, (Composer) p2, (Integer) p3);
            case 10: return ComposableSingletons$CompactAnimatedHeaderKt.navBarRowPreviewSecond((Function2) scope, (Composer) p2, (Integer) p3);
            case 11: return ComposableSingletons$CompactAnimatedHeaderKt.navBarRowPreview((Function2) scope, (Composer) p2, (Integer) p3);
            case 12: return ComposableSingletons$CompactAnimatedHeaderKt.collapsedNavBarPreview((Function2) scope, (Composer) p2, (Integer) p3);
            // Cases 13 to 18 again need a BoxScope, here for the current-conditions header
            // backgrounds and overlay.
            case 13: return ComposableSingletons$CurrentConditionsHeaderKt.whaleBackgroundBoxTop((BoxScope) scope, (Composer) p2, (Integer) p3);
            case 14: return ComposableSingletons$CurrentConditionsHeaderKt.whaleBackgroundBox((BoxScope) scope, (Composer) p2, (Integer) p3);
            case 15: return ComposableSingletons$CurrentConditionsHeaderKt.videoBackgroundBox((BoxScope) scope, (Composer) p2, (Integer) p3);
            case 16: return ComposableSingletons$CurrentConditionsHeaderKt.marqueeBackgroundBox((BoxScope) scope, (Composer) p2, (Integer) p3);
            case 17: return ComposableSingletons$CurrentConditionsHeaderKt.pureWhiteBackgroundBox((BoxScope) scope, (Composer) p2, (Integer) p3);
            case 18: return ComposableSingletons$CurrentConditionsHeaderKt.whaleBackgroundOverlay((BoxScope) scope, (Composer) p2, (Integer) p3);
            case 19: return ComposableSingletons$HomeScreenKt.homeScreenNavBarPreview((Function2) scope, (Composer) p2, (Integer) p3);
            // Although grouped with the home-screen previews, this case casts to Function0, not
            // Function2 as case 19 does, so the two need different first arguments.
            case 20: return ComposableSingletons$HomeScreenKt.homeScreenOnClick((Function0) scope, (Composer) p2, (Integer) p3);
            case 21: return ComposableSingletons$LocationAlertsScreenKt.defaultNavBarPreview((Function2) scope, (Composer) p2, (Integer) p3);
            case 22: return ComposableSingletons$LocationAlertsScreenKt.alertsNavBarPreview((Function2) scope, (Composer) p2, (Integer) p3);
            case 23: return ComposableSingletons$LocationAlertsScreenKt.ranchoNavBarPreview((Function2) scope, (Composer) p2, (Integer) p3);
            case 24: return ComposableSingletons$LocationAlertsScreenKt.berlinPreviewNavBar((Function2) scope, (Composer) p2, (Integer) p3);
            case 25: return ComposableSingletons$LocationAlertsScreenKt.currentLocationNavBarPreview((Function2) scope, (Composer) p2, (Integer) p3);
            case 26: return ComposableSingletons$NotificationsScreenKt.notificationsTopBarPreview((Function2) scope, (Composer) p2, (Integer) p3);
            case 27: return ComposableSingletons$NotificationsScreenKt.notificationsListPreview((Function2) scope, (Composer) p2, (Integer) p3);
            case 28: return ComposableSingletons$NotificationsScreenKt.notificationsHeaderPreview((Function2) scope, (Composer) p2, (Integer) p3);
            // Reached by index 29 and by every value not listed above.
            default: return ComposableSingletons$NotificationsScreenKt.notificationsDefaultPreview((Function2) scope, (Composer) p2, (Integer) p3);
        }
    }
}
