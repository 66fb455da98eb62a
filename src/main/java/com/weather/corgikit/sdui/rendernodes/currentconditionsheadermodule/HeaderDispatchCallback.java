/*
 * A one-argument callback that stores only a kind number and uses it to pick one of thirty static
 * functions across many modules. Each branch casts the call's argument to the type its target
 * needs. The groups are AppState selectors, Boolean form-change handlers, SQLiteConnection queries
 * and updates, MotionEvent handlers, hourly item label getters, String formatters, alert filtering
 * and sorting, and feature-flag checks. No other state is held, so two instances with the same
 * kind behave identically.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import android.view.MotionEvent;

import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.TimeKt;
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeaderKt;
import com.weather.corgikit.sdui.rendernodes.graphs.render.ChartWidgetKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.ComposableSingletons$HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListViewModel;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyRowViewData;
import com.weather.corgikit.sdui.rendernodes.im.IMAdKt;
import com.weather.corgikit.sdui.rendernodes.insight.InsightViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao_Impl;
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDao_Impl;
import com.weather.corgikit.sdui.rendernodes.notification.flights.FlightReminderRepository;
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetNotificationsAlertsWithLocationNameUseCase;
import com.weather.corgikit.sdui.rendernodes.onboarding.CompleteOnboardingUseCase;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;
import com.weather.weatherkit.data.client.Alerts;

import kotlin.jvm.functions.Function1;

public final class HeaderDispatchCallback implements Function1 {
    /**
     * Cases 0 through 28 are listed explicitly. Any other value, such as 29, goes to perkKey and
     * needs a PremiumPerkModel argument.
     */
    public final int kind;

    public HeaderDispatchCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (this.kind) {
            default: {
                return ComposableSingletons$PremiumPerksParentPageKt.perkKey((PremiumPerkModel)p1);
            }
            // Kinds 25 to 28 take a Boolean, so the caller has to pass a boxed Boolean, or the
            // cast throws ClassCastException.
            case 28: {
                return PremiumOnboardingSignupFormKt.onTermsChanged((Boolean)p1);
            }
            case 27: {
                return PremiumOnboardingSignupFormKt.onOptInChanged((Boolean)p1);
            }
            case 26: {
                return PremiumOnboardingSignupFormKt.onConsentChanged((Boolean)p1);
            }
            case 25: {
                return PremiumOnboardingSignupFormKt.onPasswordVisibilityChanged((Boolean)p1);
            }
            // Kinds 0, 4, 8, 16, 17, 18, 22, 23 and 24 all take an AppState. They differ only in
            // which function reads it.
            case 24: {
                return CompleteOnboardingUseCase.deviceLanguage((AppState)p1);
            }
            case 23: {
                return GetNotificationsAlertsWithLocationNameUseCase.identityState((AppState)p1);
            }
            case 22: {
                return FlightReminderRepository.selectFlightState((AppState)p1);
            }
            // Kinds 19 to 21 take a SQLiteConnection, so these instances are intended for code
            // that supplies an open connection.
            case 21: {
                return NotificationAlertDao_Impl.alertQuery((SQLiteConnection)p1);
            }
            case 20: {
                return AlertSubscriptionDao_Impl.subscriptionUpdate((SQLiteConnection)p1);
            }
            case 19: {
                return AlertSubscriptionDao_Impl.subscriptionQuery((SQLiteConnection)p1);
            }
            case 18: {
                return InsightViewModel.selectInsightState((AppState)p1);
            }
            case 17: {
                return IMAdKt.lacksSubscriptions((AppState)p1);
            }
            case 16: {
                return HourlyListViewModel.selectHourlyState((AppState)p1);
            }
            case 15: {
                return HourlyListModuleKt.isHourlyListFeatureEnabled((FeatureFlagsConfig)p1);
            }
            // Kinds 11 to 14 take a HourlyRowViewData.Item. The called getters are numbered 3, 4,
            // 5 and 7 and do not line up with the kind numbers.
            case 14: {
                return HourlyListModuleKt.getItemLabel7((HourlyRowViewData.Item)p1);
            }
            case 13: {
                return HourlyListModuleKt.getItemLabel5((HourlyRowViewData.Item)p1);
            }
            case 12: {
                return HourlyListModuleKt.getItemLabel4((HourlyRowViewData.Item)p1);
            }
            case 11: {
                return HourlyListModuleKt.getItemLabel3((HourlyRowViewData.Item)p1);
            }
            case 10: {
                return ComposableSingletons$HourlyListModuleKt.previewValueLabel((String)p1);
            }
            case 9: {
                return ComposableSingletons$HourlyListModuleKt.previewHourLabel((String)p1);
            }
            case 8: {
                return ChartWidgetKt.chartAppState((AppState)p1);
            }
            case 7: {
                return ChartWidgetKt.chartFeatureFlags((FeatureFlagsConfig)p1);
            }
            // Kinds 5 and 6 take a MotionEvent and return whatever the touch handler returns.
            case 6: {
                return PullToRefreshHeaderKt.topNavOnTouchEvent((MotionEvent)p1);
            }
            case 5: {
                return PullToRefreshHeaderKt.controlOnTouchEvent((MotionEvent)p1);
            }
            case 4: {
                return EditorialListModuleKt.hasNoSubscriptions((AppState)p1);
            }
            case 3: {
                return TimeKt.capitalizeFirst((String)p1);
            }
            // Kinds 1 and 2 both take an Alerts.Alert, one for filtering and one for the sort key.
            case 2: {
                return CurrentConditionsHeaderViewModel.alertFilter((Alerts.Alert)p1);
            }
            case 1: {
                return CurrentConditionsHeaderViewModel.alertSortKey((Alerts.Alert)p1);
            }
            case 0: {
                return CurrentConditionsHeaderModuleKt.viewedLocationOf((AppState)p1);
            }
        }
    }
}
