/*
 * Wraps one Function0 together with an id and, when invoked, hands that stored function to one
 * static handler chosen by the id, returning whatever the handler returns. Handlers come from the
 * subtab icon, notification list, input controls, pages, render nodes and travel modules, several
 * of which own two to four numbered handlers. Both fields are final and set only in the
 * constructor, so every invocation of an instance reaches the same handler with the same function.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs;

import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationListKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.DataPillSwitcherKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.UserDataKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.pages.AdvertisingConsentModalKt;
import com.weather.corgikit.sdui.pages.LocationAndYourPrivacyKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubDriverModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeaderKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SubscriptionPlanCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchCardKt;
import com.weather.corgikit.sdui.rendernodes.stargazing.StargazingGraphModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightNumberParser;
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightModalKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelFeedbackMessageModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTripOptionsModalKt;
import com.weather.corgikit.sdui.rendernodes.wellbeing.ListItemKt;

import kotlin.jvm.functions.Function0;

// Passes the wrapped callback to the handler selected by id.
public final class CallbackLambda implements Function0 {
    /**
     * Picks the handler. Values 0 to 28 have explicit cases, and any other value, such as 29 or
     * -5, goes to the default.
     */
    public final int id;
    /**
     * Passed to the handler but not called by invoke, so whether and when it runs is up to the
     * chosen handler.
     */
    public final Function0 function;

    /**
     * Takes the function first and the id second, the reverse of how the fields are declared.
     */
    public CallbackLambda(Function0 function0, int i) {
        this.id = i;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids that belong to the same holder sit next to each other, with numbered handlers in
        // ascending order. For example, ids 1 to 4 reach OngoingNotificationListKt.invokeCallback1
        // through invokeCallback4.
        switch (this.id) {
            case 0:
                return SubtabShelfIconKt.invokeCallback(this.function);
            case 1:
                return OngoingNotificationListKt.invokeCallback1(this.function);
            case 2:
                return OngoingNotificationListKt.invokeCallback2(this.function);
            case 3:
                return OngoingNotificationListKt.invokeCallback3(this.function);
            case 4:
                return OngoingNotificationListKt.invokeCallback4(this.function);
            case 5:
                return DataPillSwitcherKt.invokeCallback(this.function);
            case 6:
                return InputFieldsKt.invokeCallback(this.function);
            case 7:
                return UserDataKt.invokeCallback(this.function);
            case 8:
                return BreathingMapKt.invokeCallback(this.function);
            case 9:
                return AdvertisingConsentModalKt.invokeCallback(this.function);
            case 10:
                return LocationAndYourPrivacyKt.invokeCallback(this.function);
            case 11:
                // Ids 11 and 12 pass the same stored function but reach two different handlers of
                // the activity hub module, so changing the id changes behavior even when the
                // wrapped function is the same.
                return ActivityHubDriverModuleKt.invokeCallback1(this.function);
            case 12:
                return ActivityHubDriverModuleKt.invokeCallback2(this.function);
            case 13:
                return DynamicSectionsLayoutPageModuleKt.invokeCallback(this.function);
            case 14:
                return PullToRefreshHeaderKt.invokeCallback1(this.function);
            case 15:
                return PullToRefreshHeaderKt.invokeCallback2(this.function);
            case 16:
                return NavItemsKt.invokeCallback(this.function);
            case 17:
                return EmailCommunicationsToggleModuleKt.invokeCallback(this.function);
            case 18:
                return SubscriptionPlanCardModuleKt.invokeCallback(this.function);
            case 19:
                return ConvectiveWatchCardKt.invokeCallback1(this.function);
            case 20:
                return ConvectiveWatchCardKt.invokeCallback2(this.function);
            case 21:
                return StargazingGraphModuleKt.invokeCallback(this.function);
            case 22:
                return FlightNumberParser.invokeCallback(this.function);
            case 23:
                return TravelAddFlightModalKt.invokeCallback(this.function);
            case 24:
                return TravelFeedbackMessageModuleKt.invokeCallback1(this.function);
            case 25:
                return TravelFeedbackMessageModuleKt.invokeCallback2(this.function);
            case 26:
                return TravelTripOptionsModalKt.invokeCallback(this.function);
            case 27:
                // Ids 27, 28 and the default split the three list item handlers, so a wrapper
                // built with id 28 reaches invokeCallback2.
                return ListItemKt.invokeCallback1(this.function);
            case 28:
                return ListItemKt.invokeCallback2(this.function);
            // Covers id 29 and every unmatched value, all of which reach the third list item
            // handler.
            default:
                return ListItemKt.invokeCallback3(this.function);
        }
    }
}
