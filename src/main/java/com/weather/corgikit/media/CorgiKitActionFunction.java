/*
 * Bundles two captured values with one of thirty callbacks so each can be passed where a
 * single-argument Kotlin function is expected. The callbacks span video, notifications,
 * terms-of-use notices, SDUI config storage and UI modules. The caller picks the target through
 * caseIndex and must store values whose types match the casts in that case. A mismatch fails only
 * when invoke runs, as a ClassCastException. The runtime argument depends on the target: a
 * DisposableEffectScope for cleanups, a SQLiteConnection for database work, a LazyListScope for
 * list content, or plain Strings, Integers and Booleans.
 */
package com.weather.corgikit.media;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.UriHandler;
import androidx.lifecycle.LifecycleOwner;
import androidx.sqlite.SQLiteConnection;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.weather.b2c.mobile.flagshipdata.WeatherParams;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter;
import com.weather.corgikit.privacy.TouNoticeStore;
import com.weather.corgikit.privacy.ui.TouNoticePresenterKt;
import com.weather.corgikit.privacy.ui.TouNoticeToastSession;
import com.weather.corgikit.sdui.composer.sdui.MainRemoteUIConfigs;
import com.weather.corgikit.sdui.composer.sdui.MainSduiRepository;
import com.weather.corgikit.sdui.composer.sdui.UiConfigSpec;
import com.weather.corgikit.sdui.database.FeatureFlagDao_Impl;
import com.weather.corgikit.sdui.database.FeatureFlagDbAdapter;
import com.weather.corgikit.sdui.database.SduiConfigDao_Impl;
import com.weather.corgikit.sdui.database.SduiSkeletonsDao_Impl;
import com.weather.corgikit.sdui.database.SduiSkeletonsDbAdapter;
import com.weather.corgikit.sdui.database.ViewDataDbAdapter;
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.PrecipChart;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextViewKt;
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewKt;
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewNavigationController;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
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
import com.weather.helios.utils.DetailAdError;
import com.weather.upsx.model.AlertType;
import com.weather.util.logging.Logger;
import com.weather.util.persistance.preferences.Prefs;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentMap;

public final class CorgiKitActionFunction implements Function1 {
    // Selects which callback invoke dispatches to.
    public final int caseIndex;
    /**
     * Usually holds the receiver or first argument. Cases 2 and 23 pass it after second, so slot
     * order is not always call order.
     */
    public final Object first;
    public final Object second;

    /**
     * Nothing checks caseIndex, so any int is accepted. Values outside 0 to 28 all run the final
     * default branch.
     */
    public CorgiKitActionFunction(Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                return VideoPlayerKt.disposeRegistryEntry((VideoAudioRegistry) this.first, (String) this.second, (DisposableEffectScope) obj);
            case 1:
                return VideoPlayerViewModel.putAdErrorDetails((AdError) this.first, (VideoPlayerViewModel) this.second, (Map) obj);
            case 2:
                // Passes second before first, so here second must hold the String and first the
                // AppState. The String constructor below fills the slots that way.
                return OngoingNotificationExecuter.buildWeatherParams((String) this.second, (AppState) this.first, (WeatherParams) obj);
            case 3:
                return TouNoticeStore.saveToPrefs((TouNoticeStore) this.first, (String) this.second, (Prefs.Editor) obj);
            case 4:
                return TouNoticePresenterKt.toastDisposableEffect((TouNoticeToastSession) this.first, (Function0) this.second, (DisposableEffectScope) obj);
            case 5:
                // Cases 5 and 6 fix the config holder or repository and its spec or callback at
                // construction. The key input, an AppState or a String, arrives only at call time.
                return MainRemoteUIConfigs.configRequestFor((MainRemoteUIConfigs) this.first, (UiConfigSpec) this.second, (AppState) obj);
            case 6:
                return MainSduiRepository.launchSharedRevalidation((MainSduiRepository) this.first, (Function1) this.second, (String) obj);
            case 7:
                // Cases 7, 8, 9, 21, 22 and 24 apply the captured DAO and its data to the
                // SQLiteConnection supplied at call time, so the function can be built before any
                // connection exists.
                return FeatureFlagDao_Impl.executeUpsert((FeatureFlagDao_Impl) this.first, (FeatureFlagDbAdapter) this.second, (SQLiteConnection) obj);
            case 8:
                return SduiConfigDao_Impl.saveViewDataConfig((SduiConfigDao_Impl) this.first, (ViewDataDbAdapter) this.second, (SQLiteConnection) obj);
            case 9:
                return SduiSkeletonsDao_Impl.writeSkeleton((SduiSkeletonsDao_Impl) this.first, (SduiSkeletonsDbAdapter) this.second, (SQLiteConnection) obj);
            case 10:
                // The Integer is passed boxed rather than unboxed, so a null argument reaches
                // updateSelectedCard instead of failing in invoke.
                return CardStackKt.updateSelectedCard((Function1) this.first, (MutableIntState) this.second, (Integer) obj);
            case 11:
                return PrecipChart.onChartPositioned((MutableIntState) this.first, (MutableIntState) this.second, (LayoutCoordinates) obj);
            case 12:
                return RichTextViewKt.openLink((SoftwareKeyboardController) this.first, (UriHandler) this.second, (String) obj);
            case 13:
                return ArticleWebViewKt.disposeNavigationController((ArticleWebViewNavigationController) this.first, (Logger) this.second, (DisposableEffectScope) obj);
            case 14:
                return CurrentConditionsHeaderModuleKt.logBackfillError((Logger) this.first, (Function1) this.second, (DetailAdError) obj);
            case 15:
                return ErrorScreenModuleKt.applyRefreshRotation((LocalOnlyErrorModuleViewModel.UI) this.first, (State) this.second, (GraphicsLayerScope) obj);
            case 16:
                // Here the runtime Integer sits between the captured list and the Function2, so
                // the target's argument order differs from the slot order.
                List list = (List) this.first;
                Function2 function2 = (Function2) this.second;
                return NewDynamicExperienceModuleKt.invokeTabSelection(list, (Integer) obj, function2);
            case 17:
                // Takes a LazyListScope, so this instance fits as the content block of a lazy list
                // built from the captured ImmutableList and Function2.
                return NotificationLatestModuleKt.alertListItems((ImmutableList) this.first, (Function2) this.second, (LazyListScope) obj);
            case 18:
                return NotificationLatestViewModel.formatAlertSubtitle((NotificationLatestViewModel) this.first, (NotificationAlert) this.second, (String) obj);
            case 19:
                return NotificationManageModuleKt.observeLifecycle((LifecycleOwner) this.first, (NotificationManagementViewModel) this.second, (DisposableEffectScope) obj);
            case 20:
                // Both slots and the argument are com.weather.upsx.model.AlertType, a different
                // type from the database AlertType used in case 25.
                return NotificationManagementViewModel.mapAlertType((AlertType) this.first, (AlertType) this.second, (AlertType) obj);
            case 21:
                return AlertSubscriptionDao_Impl.writeSubscription((AlertSubscriptionDao_Impl) this.first, (AlertSubscriptionEntity) this.second, (SQLiteConnection) obj);
            case 22:
                return AlertSubscriptionDao_Impl.writeSubscriptions((AlertSubscriptionDao_Impl) this.first, (List) this.second, (SQLiteConnection) obj);
            case 23:
                // As in case 2, the String sits in second and is passed before the DAO in first.
                // Building with the String constructor puts it there.
                return NotificationAlertDao_Impl.queryAlert((String) this.second, (NotificationAlertDao_Impl) this.first, (SQLiteConnection) obj);
            case 24:
                return NotificationAlertDao_Impl.writeAlerts((NotificationAlertDao_Impl) this.first, (List) this.second, (SQLiteConnection) obj);
            case 25:
                // Fully qualified because the imported AlertType name already refers to
                // com.weather.upsx.model.AlertType.
                return NotificationAlertDao_Impl.queryAlertsByType((NotificationAlertDao_Impl) this.first, (com.weather.corgikit.sdui.rendernodes.notification.database.AlertType) this.second, (SQLiteConnection) obj);
            case 26:
                return AlertsDeliveryTimeModalKt.onDeliveryTimeSelected((AlertsDeliveryTimeViewModel) this.first, (Context) this.second, (Time) obj);
            case 27:
                return RoutinesNotificationSummaryItemKt.onToggleChanged((RoutinesNotificationSummaryViewModel) this.first, (String) this.second, (Boolean) obj);
            case 28:
                return CompleteOnboardingUseCase.withMergedHomeAndWorkLocations((PersistentMap) this.first, (List) this.second, (AppState) obj);
            default:
                // Every caseIndex above 28 and every negative value ends here, casting first to
                // Modal and both second and the argument to Function0.
                return OnboardingSignInFormKt.onModalRequested((Modal) this.first, (Function0) this.second, (Function0) obj);
        }
    }

    /**
     * Always stores the String in second and obj in first, the layout that cases 2 and 23 rely on.
     * Java picks this overload whenever the first argument's static type is String. For example,
     * passing a String, an AppState and 2 yields second holding the String and first the AppState.
     * With the Object overload, the String would land in first instead.
     */
    public CorgiKitActionFunction(String str, Object obj, int i) {
        this.caseIndex = i;
        this.second = str;
        this.first = obj;
    }
}
