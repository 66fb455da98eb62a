/*
 * Holds a fixed id and a captured change value, and when called with a Composer and a boxed int
 * passes the captured value, then those two, to one of thirty restart functions across the
 * insight, key factors, landing page, nav bar, news hero and notification modules. The id alone
 * decides the target. The arguments are only cast and forwarded, and whatever the chosen function
 * returns is returned unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.insight;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.keyfactors.KeyFactorsModuleKt;
import com.weather.corgikit.sdui.rendernodes.landingpage.RegistrationModalLandingPageKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.newsherogroup.NewsHeroGroupModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManageModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryTimeModalKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutineNotificationDetailItemKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationSummaryCardKt;

import kotlin.jvm.functions.Function2;

// Merged composable restart lambdas; the id picks the composable, changed carries its change flags.
public final class ComposableContentLambda implements Function2 {
    /**
     * Fixed selector for the switch in invoke; each value from 0 to 28 names one target and every
     * other value reaches the default branch.
     */
    public final int id;
    /**
     * Forwarded as the first argument of every target, ahead of the Composer and the call's own
     * int.
     */
    public final int changed;

    /**
     * Takes changed first and id second, the reverse of the field order; swapping them at a call
     * site still compiles but selects another target, for example (13, 0) runs the insight preview
     * restart while (0, 13) runs the nav bar restart.
     */
    public ComposableContentLambda(int changed, int id) {
        this.id = id;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to Composer and unboxes obj2, so arguments of other types raise a
        // ClassCastException and a null second argument raises a NullPointerException before the
        // target is entered.
        switch (this.id) {
            case 0:
                return InsightModuleKt.insightPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return InsightModuleKt.insightDarkPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return InsightModuleKt.insightChevronPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return InsightModuleKt.insightLongTextPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return InsightModuleShimmerKt.shimmerPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return InsightModuleShimmerKt.shimmerContentRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                // From id 6 on the targets lie outside this package; ids are grouped by source
                // file, so all ids of one file sit next to each other, such as 9 to 13 for the nav
                // items and 16 to 21 for notification management.
                return KeyFactorsModuleKt.keyFactorsPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return KeyFactorsModuleKt.keyFactorsContentRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return RegistrationModalLandingPageKt.registrationLandingPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return NavItemsKt.navItemsPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return NavItemsKt.navItemIconRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return NavItemsKt.navItemLabelRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return NavItemsKt.navItemSelectedRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return NavItemsKt.navBarRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return NewsHeroGroupModuleKt.newsHeroPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return NewsHeroGroupModuleKt.newsHeroContentRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return NotificationManageModuleKt.notificationManagePreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return NotificationManageModuleKt.notificationStaticContentRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return NotificationManageModuleKt.notificationSuccessContentRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return NotificationManageModuleKt.notificationSettingsRowRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return NotificationManageModuleKt.notificationPermissionRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return NotificationManageModuleKt.notificationSwitchContentRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ManageLocationAlertsModuleKt.manageLocationAlertsPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return AlertsDeliveryTimeModalKt.deliveryTimePreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return RoutineNotificationDetailItemKt.routineDetailPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return RoutineNotificationDetailItemKt.routineDetailSwitchRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return RoutineNotificationDetailItemKt.routineDetailContentRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return RoutinesNotificationSummaryCardKt.routinesSummaryPreviewRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return RoutinesNotificationSummaryCardKt.routinesSummaryContentRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Reached by id 29 and by any id outside 0 to 28, such as a negative one, so an
            // unexpected id calls the empty routines summary restart rather than throwing.
            default:
                return RoutinesNotificationSummaryCardKt.routinesSummaryEmptyRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
