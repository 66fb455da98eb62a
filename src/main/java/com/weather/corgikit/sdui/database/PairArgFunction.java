/*
 * Captures two values, a receiver and an argument, and routes them together with the single value
 * passed to invoke to one of thirty branches chosen by caseIndex. The targets include DAO calls
 * that take a SQLiteConnection, Compose callbacks and effects, and view-model handlers. Each
 * branch casts all three values to the types its target expects. The index given to the
 * constructor must therefore match the types of both captured values and of the later invoke
 * argument.
 */
package com.weather.corgikit.sdui.database;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.UriHandler;
import androidx.lifecycle.LifecycleOwner;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.maps.RadarAnimationSpeed;
import com.weather.corgikit.maps.RadarSettingsViewModel;
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.PrecipChart;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextViewKt;
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewKt;
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewNavigationController;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.WheelTimePickerKt;
import com.weather.corgikit.sdui.rendernodes.error.ErrorScreenModuleKt;
import com.weather.corgikit.sdui.rendernodes.error.LocalOnlyErrorModuleViewModel;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManageModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManagementViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao_Impl;
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionEntity;
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDao_Impl;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryTimeModalKt;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryTimeViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.Time;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationSummaryItemKt;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationSummaryViewModel;
import com.weather.corgikit.sdui.rendernodes.onboarding.CompleteOnboardingUseCase;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingSignInFormKt;
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileSignUpContentModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleState;
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleViewModel;
import com.weather.corgikit.sdui.rendernodes.radar.RadarTimelineModuleKt;
import com.weather.corgikit.sdui.views.SocialLoginError;
import com.weather.helios.utils.DetailAdError;
import com.weather.upsx.model.AlertType;
import com.weather.util.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentMap;
import kotlinx.coroutines.CoroutineScope;

/**
 * Single-argument function holding two captured values; caseIndex selects which target receives them.
 */
public final class PairArgFunction implements Function1 {
    /**
     * Fixed at construction. Values 0 to 28 select a named branch, and any other value, including
     * negatives, reaches the radar animation-speed handler in the default branch.
     */
    public final int caseIndex;
    /**
     * First captured value; every branch passes it as the target's first parameter.
     */
    public final Object receiver;
    /**
     * Second captured value; usually the target's second parameter, except in case 9 where the
     * invoke argument sits between receiver and argument.
     */
    public final Object argument;

    /**
     * Nothing is checked here, so a wrong pairing of values and index only shows up as a
     * ClassCastException once invoke runs.
     */
    public PairArgFunction(Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    /**
     * Returns whatever the selected target returns, without inspecting it. A null invoke argument
     * passes through each cast unchanged and reaches the target as null.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Cases 0 and 1 call the DAO's static insertViewData or insertSkeleton helper with
                // the DAO instance as receiver, the adapter object as argument and the connection
                // from invoke.
                SduiConfigDao_Impl sduiConfigDao_Impl = (SduiConfigDao_Impl) this.receiver;
                return SduiConfigDao_Impl.insertViewData(sduiConfigDao_Impl, (ViewDataDbAdapter) this.argument, (SQLiteConnection) obj);
            case 1:
                SduiSkeletonsDao_Impl sduiSkeletonsDao_Impl = (SduiSkeletonsDao_Impl) this.receiver;
                return SduiSkeletonsDao_Impl.insertSkeleton(sduiSkeletonsDao_Impl, (SduiSkeletonsDbAdapter) this.argument, (SQLiteConnection) obj);
            case 2:
                // Case 2 captures a Function1 callback and a MutableIntState; the card index
                // arrives at invoke time as a boxed Integer.
                Function1 function1 = (Function1) this.receiver;
                return CardStackKt.onCardIndexChanged(function1, (MutableIntState) this.argument, (Integer) obj);
            case 3:
                // Case 3 captures two MutableIntState holders and receives LayoutCoordinates as
                // the invoke argument.
                MutableIntState mutableIntState = (MutableIntState) this.receiver;
                return PrecipChart.onChartPositioned(mutableIntState, (MutableIntState) this.argument, (LayoutCoordinates) obj);
            case 4:
                // Case 4 receives the link as a String, with a SoftwareKeyboardController and a
                // UriHandler captured.
                SoftwareKeyboardController softwareKeyboardController = (SoftwareKeyboardController) this.receiver;
                return RichTextViewKt.onLinkClicked(softwareKeyboardController, (UriHandler) this.argument, (String) obj);
            case 5:
                // Cases 5 and 12 receive a DisposableEffectScope, the receiver type of Compose
                // DisposableEffect bodies, whose return value serves as the effect's dispose
                // result.
                ArticleWebViewNavigationController articleWebViewNavigationController = (ArticleWebViewNavigationController) this.receiver;
                return ArticleWebViewKt.articleWebViewDisposableEffect(articleWebViewNavigationController, (Logger) this.argument, (DisposableEffectScope) obj);
            case 6:
                // Case 6 captures a Logger and a Function1 and receives a DetailAdError.
                Logger logger = (Logger) this.receiver;
                return CurrentConditionsHeaderModuleKt.onDetailAdError(logger, (Function1) this.argument, (DetailAdError) obj);
            case 7:
                // Case 7 captures a raw ArrayList and a MutableState; the selected position
                // arrives as an Integer.
                ArrayList arrayList = (ArrayList) this.receiver;
                return WheelTimePickerKt.onWheelItemSelected(arrayList, (MutableState) this.argument, (Integer) obj);
            case 8:
                // Case 8 receives a GraphicsLayerScope, with the UI model and a State captured
                // beforehand.
                LocalOnlyErrorModuleViewModel.UI ui = (LocalOnlyErrorModuleViewModel.UI) this.receiver;
                return ErrorScreenModuleKt.applyErrorGraphicsLayer(ui, (State) this.argument, (GraphicsLayerScope) obj);
            case 9:
                // Case 9 is the only branch whose target takes the invoke value second: list, then
                // index, then the Function2.
                return NewDynamicExperienceModuleKt.handleItemAtIndex((List) this.receiver, (Integer) obj, (Function2) this.argument);
            case 10:
                // Case 10 receives a LazyListScope, the receiver of lazy list content blocks in
                // Compose.
                return NotificationLatestModuleKt.notificationItems((ImmutableList) this.receiver, (Function2) this.argument, (LazyListScope) obj);
            case 11:
                // Case 11 receives a String alongside a captured view model and NotificationAlert.
                NotificationLatestViewModel notificationLatestViewModel = (NotificationLatestViewModel) this.receiver;
                return NotificationLatestViewModel.onAlertAction(notificationLatestViewModel, (NotificationAlert) this.argument, (String) obj);
            case 12:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.receiver;
                return NotificationManageModuleKt.lifecycleObserverEffect(lifecycleOwner, (NotificationManagementViewModel) this.argument, (DisposableEffectScope) obj);
            case 13:
                // Case 13 works on AlertType from com.weather.upsx.model for all three values.
                // Case 18 uses the notification database's own AlertType, which must be written
                // with its full package name because the imported simple name already refers to
                // the other type.
                AlertType alertType = (AlertType) this.receiver;
                return NotificationManagementViewModel.matchesAlertType(alertType, (AlertType) this.argument, (AlertType) obj);
            case 14:
                // Cases 14 and 15 share the same DAO receiver, but 14 expects a single
                // AlertSubscriptionEntity and 15 a List, so swapping the indexes fails the cast.
                AlertSubscriptionDao_Impl alertSubscriptionDao_Impl = (AlertSubscriptionDao_Impl) this.receiver;
                return AlertSubscriptionDao_Impl.insertSubscription(alertSubscriptionDao_Impl, (AlertSubscriptionEntity) this.argument, (SQLiteConnection) obj);
            case 15:
                AlertSubscriptionDao_Impl alertSubscriptionDao_Impl2 = (AlertSubscriptionDao_Impl) this.receiver;
                return AlertSubscriptionDao_Impl.insertSubscriptions(alertSubscriptionDao_Impl2, (List) this.argument, (SQLiteConnection) obj);
            case 16:
                // Case 16 reverses the usual layout: the String key is the receiver and the
                // NotificationAlertDao_Impl is the argument.
                String str = (String) this.receiver;
                return NotificationAlertDao_Impl.queryAlertsByKey(str, (NotificationAlertDao_Impl) this.argument, (SQLiteConnection) obj);
            case 17:
                // Cases 17 and 18 share a NotificationAlertDao_Impl receiver; 17 needs a List
                // argument and 18 an AlertType.
                NotificationAlertDao_Impl notificationAlertDao_Impl = (NotificationAlertDao_Impl) this.receiver;
                return NotificationAlertDao_Impl.insertAlerts(notificationAlertDao_Impl, (List) this.argument, (SQLiteConnection) obj);
            case 18:
                NotificationAlertDao_Impl notificationAlertDao_Impl2 = (NotificationAlertDao_Impl) this.receiver;
                return NotificationAlertDao_Impl.queryAlertsByType(notificationAlertDao_Impl2, (com.weather.corgikit.sdui.rendernodes.notification.database.AlertType) this.argument, (SQLiteConnection) obj);
            case 19:
                // Case 19 receives a Time value, with the Context captured as the argument.
                AlertsDeliveryTimeViewModel alertsDeliveryTimeViewModel = (AlertsDeliveryTimeViewModel) this.receiver;
                return AlertsDeliveryTimeModalKt.onDeliveryTimeSelected(alertsDeliveryTimeViewModel, (Context) this.argument, (Time) obj);
            case 20:
                // Case 20 receives a Boolean alongside a captured String.
                RoutinesNotificationSummaryViewModel routinesNotificationSummaryViewModel = (RoutinesNotificationSummaryViewModel) this.receiver;
                return RoutinesNotificationSummaryItemKt.onRoutineToggled(routinesNotificationSummaryViewModel, (String) this.argument, (Boolean) obj);
            case 21:
                // Case 21 receives the current AppState, with a PersistentMap and a List captured.
                return CompleteOnboardingUseCase.updateAppState((PersistentMap) this.receiver, (List) this.argument, (AppState) obj);
            case 22:
                // Cases 22 and 25 receive a Function0 as the invoke argument rather than a data
                // value.
                Modal modal = (Modal) this.receiver;
                return OnboardingSignInFormKt.onSignInModalAction(modal, (Function0) this.argument, (Function0) obj);
            case 23:
                // Case 23 receives a SocialLoginError, with the RegistrationViewModel and a
                // MutableState captured.
                RegistrationViewModel registrationViewModel = (RegistrationViewModel) this.receiver;
                return PremiumOnboardingSignupFormKt.onSocialLoginError(registrationViewModel, (MutableState) this.argument, (SocialLoginError) obj);
            case 24:
                // Case 24 receives a FocusState; the CoroutineScope and BringIntoViewRequester are
                // captured.
                return PremiumOnboardingSignupFormKt.onFieldFocusChanged((CoroutineScope) this.receiver, (BringIntoViewRequester) this.argument, (FocusState) obj);
            case 25:
                RegistrationViewModel registrationViewModel2 = (RegistrationViewModel) this.receiver;
                return ProfileSignUpContentModuleKt.onSignUpAction(registrationViewModel2, (CoroutineScope) this.argument, (Function0) obj);
            case 26:
                // Case 26 receives the new Boolean and passes it along with the captured Function1
                // and toggle model.
                return EmailCommunicationsToggleModuleKt.onToggleChanged((Function1) this.receiver, (EmailCommunicationsToggleModel) this.argument, (Boolean) obj);
            case 27:
                // Cases 27 and 28 both go through the same view model with an
                // EmailCommunicationsToggleState, but 27 needs an ArrayList argument and 28 a Set.
                EmailCommunicationsToggleViewModel emailCommunicationsToggleViewModel = (EmailCommunicationsToggleViewModel) this.receiver;
                return EmailCommunicationsToggleViewModel.updateStateWithList(emailCommunicationsToggleViewModel, (ArrayList) this.argument, (EmailCommunicationsToggleState) obj);
            case 28:
                EmailCommunicationsToggleViewModel emailCommunicationsToggleViewModel2 = (EmailCommunicationsToggleViewModel) this.receiver;
                return EmailCommunicationsToggleViewModel.updateStateWithSet(emailCommunicationsToggleViewModel2, (Set) this.argument, (EmailCommunicationsToggleState) obj);
            default:
                // Any index outside 0 to 28 lands here and expects an AnalyticsLogger receiver, a
                // RadarSettingsViewModel argument and a RadarAnimationSpeed from invoke.
                return RadarTimelineModuleKt.onAnimationSpeedSelected((AnalyticsLogger) this.receiver, (RadarSettingsViewModel) this.argument, (RadarAnimationSpeed) obj);
        }
    }
}
