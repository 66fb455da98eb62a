/*
 * Turns a single captured object into a no-argument Function0 whose action is picked by kind. On
 * invoke the captured object is cast to the type the selected static method takes and passed as
 * its only argument. The method's result is returned as is. The targets range from Room helpers
 * and text nodes to startup workers, DAO factories, ad services and a location API. One class thus
 * serves many unrelated call sites that each need a deferred single-argument call.
 */
package androidx.room;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.MutableState;

import com.weather.Weather.startup.workers.EssentialStartupWorker;
import com.weather.Weather.startup.workers.NonEssentialStartupWorker;
import com.weather.Weather.widgets.repository.WidgetDatabase_Impl;
import com.weather.Weather.widgets.repository.WidgetLocationDatabase_Impl;
import com.weather.corgikit.analytics.conversion.MainAnalyticsConversionDataStore;
import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchFieldsKt;
import com.weather.corgikit.sdui.hooks.HeliosHook;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperiencePageViewModel;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.navbar.NavBarModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDB_Impl;
import com.weather.corgikit.sdui.viewdata.SubTab;
import com.weather.corgikit.staticassets.features.FeaturesRepository;
import com.weather.corgikit.view.CorgiActivity;
import com.weather.helios.AdParameters;
import com.weather.helios.adserver.banner.service.MainAdsBatchFetchService;
import com.weather.helios.adserver.banner.service.MainPrefetchService;
import com.weather.helios.common.TargetingModuleService;
import com.weather.helios.interstitial.MainInterstitialAdRepository;
import com.weather.helios.module.transUnion.MainTransUnionRepository;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.AdViewModel;
import com.weather.helios.ui.PremiumAdViewComposeKt;
import com.weather.helios.ui.PremiumAdViewModel;
import com.weather.location.service.sunv3.V3LocationService;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

import okio.internal.ResourceFileSystem;

public final class c_2 implements Function0 {

    /**
     * This is the only captured state, and its runtime type must fit the cast in the branch kind
     * selects. A null passes every cast, because casting null never throws in Java.
     */
    public final Object b;
    /**
     * Values 0 to 28 map to explicit branches; any other value, including negatives, calls
     * V3LocationService.createLocationApi.
     */
    public final int a;

    public c_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        // The instance holds no result, so each invoke repeats the call. For example, kind 8 calls
        // WidgetDatabase_Impl.createDao again on every invoke.
        switch (a) {
            case 0:
                // Kinds 0 and 1 cast to the plain Java interfaces Runnable and Callable, so any
                // implementation works there, unlike the concrete classes most later cases
                // require.
                return RoomDatabase.d(((Runnable) b));
            case 1:
                return RoomDatabase.b(((Callable) b));
            case 2:
                return SharedSQLiteStatement.a(((SharedSQLiteStatement) b));
            case 3:
                return TextAnnotatedStringNode.c(((TextAnnotatedStringNode) b));
            case 4:
                return TextStringSimpleNode.b(((TextStringSimpleNode) b));
            case 5:
                return ResourceFileSystem.b(((ResourceFileSystem) b));
            case 6:
                // Kinds 6 and 7 pass the worker instance itself, so the captured object must be
                // that worker class exactly or a subclass of it.
                return EssentialStartupWorker.runStartupTasks(((EssentialStartupWorker) b));
            case 7:
                return NonEssentialStartupWorker.runStartupTasks(((NonEssentialStartupWorker) b));
            case 8:
                return WidgetDatabase_Impl.createDao(((WidgetDatabase_Impl) b));
            case 9:
                return WidgetLocationDatabase_Impl.createDao(((WidgetLocationDatabase_Impl) b));
            case 10:
                return MainAnalyticsConversionDataStore.createDataStore(((MainAnalyticsConversionDataStore) b));
            case 11:
                // MutableState is cast without its type argument, so the type of the value it
                // holds is not checked here.
                return SearchFieldsKt.clearSearchText(((MutableState) b));
            case 12:
                return HeliosHook.initializeAds(((HeliosHook) b));
            case 13:
                return DynamicExperienceModuleKt.createAdUnit(((SubTab) b));
            case 14:
                return DynamicExperienceModuleKt.selectFirstTab(((DynamicExperiencePageViewModel) b));
            case 15:
                return ExpandableHeaderKt.getPullDistanceFraction(((PullToRefreshState) b));
            case 16:
                return ExpandableHeaderKt.getModelHeaderState(((ExpandableHeaderViewModel) b));
            case 17:
                // This requires an ArrayList specifically. Another List implementation with the
                // same elements still fails the cast, and the element type is not checked.
                return NavBarModuleKt.runBackTapActions(((ArrayList) b));
            case 18:
                return NotificationAlertDB_Impl.createDao(((NotificationAlertDB_Impl) b));
            case 19:
                return FeaturesRepository.FeatureContextFilter.buildContext(((FeaturesRepository.FeatureContextFilter) b));
            case 20:
                return CorgiActivity.handleNavigation(((MainNavigation) b));
            case 21:
                return MainAdsBatchFetchService.startBatchFetch(((MainAdsBatchFetchService) b));
            case 22:
                return MainPrefetchService.startPrefetch(((MainPrefetchService) b));
            case 23:
                return TargetingModuleService.buildTargeting(((TargetingModuleService) b));
            case 24:
                return MainInterstitialAdRepository.loadInterstitial(((MainInterstitialAdRepository) b));
            case 25:
                return MainTransUnionRepository.buildService(((MainTransUnionRepository) b));
            case 26:
                // Kind 26 captures an AdParameters value rather than a service or view model, so
                // the captured object here is plain data.
                return AdViewComposeKt.isAdViewEnabled(((AdParameters) b));
            case 27:
                return AdViewModel.refreshAd(((AdViewModel) b));
            case 28:
                return PremiumAdViewComposeKt.onImageLoaded(((PremiumAdViewModel) b));
            // The fallback branch for every kind not listed above, so an out-of-range kind reaches
            // createLocationApi.
            default:
                return V3LocationService.createLocationApi(((V3LocationService) b));
        }
    }
}
