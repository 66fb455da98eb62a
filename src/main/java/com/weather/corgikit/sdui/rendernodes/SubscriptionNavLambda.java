/*
 * Serves two unrelated click callbacks through one class whose slots are reused with different
 * types. Kind 0 comes from the first constructor and holds a logger, action, offer and upsell view
 * models, navigation and state for SubscriptionUpsellModuleKt.handleModuleClick. Kind 1 comes from
 * the second constructor and holds an item list and five strings for
 * NavItemsKt.invokeNavMeatballMenuClick. invoke casts each slot back to the type its constructor
 * stored.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.State;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel;
import com.weather.util.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SubscriptionNavLambda implements Function0 {
    public final int kind;
    /**
     * Holds a Logger for kind 0 and a list for kind 1. The cast in invoke depends on kind matching
     * the constructor that was used.
     */
    public final Object loggerOrItems;
    public final String key;
    public final AnalyticsLogger analyticsLogger;
    public final String label;
    /**
     * For kind 0, fifth to ninth hold the Action, offer view model, upsell view model, Navigation
     * and State. For kind 1 they hold plain strings.
     */
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;

    public SubscriptionNavLambda(Logger logger, String key, AnalyticsLogger analyticsLogger, String label, Action action, PromotionalPartnerOfferViewModel offerViewModel, SubscriptionUpsellViewModel upsellViewModel, Navigation navigation, State state) {
        this.kind = 0;
        this.loggerOrItems = logger;
        this.key = key;
        this.analyticsLogger = analyticsLogger;
        this.label = label;
        this.fifth = action;
        this.sixth = offerViewModel;
        this.seventh = upsellViewModel;
        this.eighth = navigation;
        this.ninth = state;
    }

    /**
     * The analytics logger comes first here and the list third, whereas in the first constructor
     * the logger-or-items slot is filled from the first parameter.
     */
    public SubscriptionNavLambda(AnalyticsLogger analyticsLogger, String key, ArrayList items, String label, String fifth, String sixth, String seventh, String eighth, String ninth) {
        this.kind = 1;
        this.loggerOrItems = items;
        this.key = key;
        this.analyticsLogger = analyticsLogger;
        this.label = label;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Logger logger = (Logger) this.loggerOrItems;
                Object action = this.fifth;
                Object offerViewModel = this.sixth;
                Object upsellViewModel = this.seventh;
                return SubscriptionUpsellModuleKt.handleModuleClick(logger, this.key, this.analyticsLogger, this.label, (Action) action, (PromotionalPartnerOfferViewModel) offerViewModel, (SubscriptionUpsellViewModel) upsellViewModel, (Navigation) this.eighth, (State) this.ninth);
            default:
                // The ArrayList stored by the second constructor is passed on as a List, along
                // with the five strings in slot order.
                return NavItemsKt.invokeNavMeatballMenuClick(this.analyticsLogger, this.key, (List) this.loggerOrItems, this.label, (String) this.fifth, (String) this.sixth, (String) this.seventh, (String) this.eighth, (String) this.ninth);
        }
    }
}
