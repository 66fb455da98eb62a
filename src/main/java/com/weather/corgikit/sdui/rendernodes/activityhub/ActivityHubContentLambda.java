/*
 * Carries five untyped values and replays them as a four-argument pager page function. selector
 * decides both the target and how the stored values are cast. With 0, the fields are read as view
 * model, analytics logger, string, navigation and logger for activityHubPagerPage. Otherwise they
 * are read as subscriptions screen data and four callbacks for subscriptionsPagerPage.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenData;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ActivityHubContentLambda implements Function4 {
    // Chooses which pager page body this lambda dispatches to.
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    @Override
    public Object invoke(Object a, Object b, Object c, Object d) {
        switch (selector) {
            case 0:
                // This branch casts the second call argument to Integer and passes the first as
                // is. Like the default branch, it expects the scope first and an Integer second, so
                // callers must pass arguments in that order, or a
                // ClassCastException follows.
                return ActivityHubDriverModuleKt.activityHubPagerPage((ActivityHubViewModel) first, (AnalyticsLogger) second, (String) third, (Navigation) fourth, (Logger) fifth, (Integer) b, a, (Composer) c, (Integer) d);

            default:
                return SubscriptionsScreenKt.subscriptionsPagerPage((SubscriptionsScreenData) first, (Function1) second, (Function0) third, (Function2) fourth, (Function2) fifth, (PagerScope) a, (Integer) b, (Composer) c, (Integer) d);
        }
    }

    public ActivityHubContentLambda(Object o1, Object o2, Object o3, Object o4, Object o5, int select) {
        this.selector = select;
        this.first = o1;
        this.second = o2;
        this.third = o3;
        this.fourth = o4;
        this.fifth = o5;
    }
}
