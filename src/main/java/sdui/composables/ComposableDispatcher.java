/*
 * Stores a composable's arguments and two change masks so that Compose can call it again later.
 * The object is passed to the runtime as a two-argument function, and each call supplies a
 * Composer and a boxed int of flags. invoke unboxes the flags and switches on selector. It then
 * casts the three stored argument slots to the types the chosen target expects and forwards them,
 * followed by changed, changed1, the composer and the flags. The constructors differ only in which
 * parameter fills which slot. A constructor call and its selector must therefore agree with the
 * casts in invoke, or the first recomposition throws ClassCastException.
 */
package sdui.composables;

import android.webkit.WebView;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.z;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.diagnostics.AppStrictModeKt;
import com.weather.corgikit.diagnostics.ui.experiments.ExperimentsPageKt;
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureFilterOverrideKt;
import com.weather.corgikit.diagnostics.ui.overridecontext.OverrideContextKt;
import com.weather.corgikit.maps.CollapsibleRadarLegendKt;
import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.retromode.RetroModeSettingsModuleKt;
import com.weather.corgikit.retromode.RetroMusicToggleButtonKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.DataCarouselKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.designlib.globals.SubTabShelfConfig;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardKt;
import com.weather.corgikit.sdui.designlib.premium.modules.VerticalVideosKt;
import com.weather.corgikit.sdui.rendernodes.ContentCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant;
import com.weather.corgikit.sdui.rendernodes.activityhub.WeatherForYourLifeModalKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyDailyItemData;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyDailyModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayPollenSpeciesModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HourBar;
import com.weather.corgikit.sdui.rendernodes.allergies.HourlyPollenBarChartKt;
import com.weather.corgikit.sdui.rendernodes.allergies.PollenCountDelta;
import com.weather.corgikit.sdui.rendernodes.allergies.SpeciesCardItem;
import com.weather.corgikit.sdui.rendernodes.article.ArticleListItemKt;
import com.weather.corgikit.sdui.rendernodes.article.EditorialListItemData;
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLockContent;
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLockKt;
import com.weather.corgikit.sdui.rendernodes.error.ErrorScreenModuleKt;
import com.weather.corgikit.sdui.rendernodes.golf.GolfDailyForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.data.alert.TravelFlightSummaryAlert;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightSummaryAlertBannerKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelOutlookRoutePoint;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast.TravelTripOutlookKt;
import com.weather.corgikit.sdui.rendernodes.verticalvideos.VideoCarouselItem;
import com.weather.corgikit.view.ModalStatus;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.time.LocalDate;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

/**
 * Restarts one of several composables with the stored arguments; the selector picks which one.
 */
public final class ComposableDispatcher implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 through 28 each name one target, and any other value,
     * including a negative one, falls through to the golf daily forecast branch. The constructor
     * that takes ResourceProvider sets it to 10 itself.
     */
    public final int selector;
    /**
     * Untyped slot whose meaning depends on selector. In most branches it is the first data
     * argument, for example a TravelFlightSummaryAlert when selector is 0 or a Logger when
     * selector is 5.
     */
    public final Object argE;
    /**
     * Usually the Modifier, but not always: selector 6 reads it as a String, 8 as an AppState, 15
     * as PaddingValues, 27 as PremiumOverlayLockContent and 28 as ModalStatus.
     */
    public final Object argB;
    /**
     * Usually the callback or extra data, for example a Function1 when selector is 7, a Function4
     * when it is 13 or an ImmutableMap in the default branch.
     */
    public final Object argF;
    /**
     * Passed unchanged as the first int argument to every target, immediately after the three
     * object arguments.
     */
    public final int changed;
    /**
     * Passed unchanged as the second int argument to every target, just before the composer.
     */
    public final int changed1;
/**
 * Types the second parameter as Modifier so that callers with a Modifier in hand do not need a
 * cast. The stored result is the same as with the generic constructor.
 */
public ComposableDispatcher(Object argE, Modifier modifier, Object argF, int changed, int changed1, int selector) {
    this.selector = selector;
    this.argB = modifier;
    this.argE = argE;
    this.argF = argF;
    this.changed = changed;
    this.changed1 = changed1;
}
/**
 * Generic form whose parameters match the field order argE, argB, argF. It is for targets whose
 * second slot is not a Modifier, such as selector 8 with two AppState values.
 */
public ComposableDispatcher(Object argE, Object argB, Object argF, int changed, int changed1, int selector) {
    this.selector = selector;
    this.argE = argE;
    this.argB = argB;
    this.argF = argF;
    this.changed = changed;
    this.changed1 = changed1;
}
// The boolean only tells this overload apart; note the different argument order.
public ComposableDispatcher(Object argE, Object argF, Object argB, boolean overloadMarker, int changed, int changed1, int selector) {
    this.selector = selector;
    this.argE = argE;
    // The second parameter goes into argF and the third into argB, swapped compared with the
    // generic constructor. The boolean's value is never stored or read.
    this.argF = argF;
    this.argB = argB;
    this.changed = changed;
    this.changed1 = changed1;
}
/**
 * Used only for the welcome modal. The first Function0 goes into argF and the second into argE,
 * and case 10 reads argF before argE, so the two callbacks reach the target in the order the
 * caller gave them.
 */
public ComposableDispatcher(Function0 argF, Function0 argE, ResourceProvider argB, int changed, int changed1) {
    this.selector = 10;
    this.argF = argF;
    this.argE = argE;
    this.argB = argB;
    this.changed = changed;
    this.changed1 = changed1;
}
    @Override
    public final Object invoke(final Object composer, final Object flags) {
        // The runtime passes the flags boxed. Unboxing throws NullPointerException for null and
        // ClassCastException for any non-Integer value.
        final int intValue = (Integer)flags;
        // Each branch returns the target's result unchanged as the Object that Function2.invoke
        // requires.
        switch (selector) {
        case 0:
        {
            return TravelFlightSummaryAlertBannerKt.invokeBannerContent((TravelFlightSummaryAlert)argE, (Modifier)argB, (Function0)argF, changed, changed1, (Composer) composer, intValue);
        }
        case 1:
        {
            // Here argF is the second parameter and argB the third, so an instance for selector 1
            // must hold the String in argF and the Modifier in argB.
            return TravelTripOutlookKt.recomposeRoutePoint((TravelOutlookRoutePoint)argE, (String)argF, (Modifier)argB, changed, changed1, (Composer) composer, intValue);
        }
        case 2:
        {
            // The Modifier goes first and the String from argE second. The order follows the
            // target's signature, not the order of the fields.
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2.a((Modifier) argB, (String)argE, (Function1) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 3:
        {
            // Here argE is cast to h and argF to Function0. Nothing else about these arguments is
            // checked before the call.
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2.a((h)this.argE, (Function0)this.argF, (Modifier)this.argB, this.changed, this.changed1, (Composer) composer, intValue);
        }
        case 4:
        {
            // Here argE must be a WebView and argF a z. Any other stored object fails at this
            // cast.
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.a_2.a((WebView)argE, (Modifier)argB, (z)argF, changed, changed1, (Composer) composer, intValue);
        }
        case 5:
        {
            // Both argF and argB are cast to Function0, and argF is passed second. Swapping the
            // two slots would quietly exchange the callbacks instead of failing.
            return AppStrictModeKt.recomposeStrictMode((Logger)argE, (Function0) argF, (Function0)argB, changed, changed1, (Composer) composer, intValue);
        }
        case 6:
        {
            return ExperimentsPageKt.sectionHeaderContent((String)argE, (String)argB, (Function2) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 7:
        {
            // The Modifier comes first and argE is cast to the boxed Boolean.
            return FeatureFilterOverrideKt.recomposeFeatureFilterOverride((Modifier)argB, (Boolean)argE, (Function1) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 8:
        {
            // Both slots hold AppState values, so a swapped construction would compile and run
            // with the two states exchanged.
            return OverrideContextKt.recomposeOverrideContext((AppState) argE, (AppState)argB, (Function1) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 9:
        {
            // The list from argE is a raw ImmutableList, so the cast does not check its element
            // types.
            return CollapsibleRadarLegendKt.recomposeRadarLegend((ImmutableList) argE, (ResourceProvider)argF, (Modifier)argB, changed, changed1, (Composer) composer, intValue);
        }
        case 10:
        {
            // This branch pairs with the dedicated constructor. argF and argE are both Function0
            // and argB is the ResourceProvider.
            return RetroModeSettingsModuleKt.renderWelcomeModal((Function0) argF, (Function0)argE, (ResourceProvider)argB, changed, changed1, (Composer) composer, intValue);
        }
        case 11:
        {
            // argE is the repository and argF the analytics logger. The Modifier is again passed
            // first.
            return RetroMusicToggleButtonKt.RetroMusicToggleButtonUpdate((Modifier)argB, (AppStateRepository)argE, (AnalyticsLogger)argF, changed, changed1, (Composer) composer, intValue);
        }
        case 12:
        {
            return DataCarouselKt.callDataCarousel((String)argE, (ImmutableList)argB, (AnalyticsLogger)argF, changed, changed1, (Composer) composer, intValue);
        }
        case 13:
        {
            // The Modifier comes first and argF is a raw Function4, whose parameter types are not
            // checked here.
            return ModalKt.recomposeSubTabShelf((Modifier)argB, (SubTabShelfConfig) argE, (Function4)argF, changed, changed1, (Composer) composer, intValue);
        }
        case 14:
        {
            // argF is cast to a raw List, so a wrong element type surfaces only inside the target.
            return ModalKt.recomposeModal((ModalViewModel) argE, (Modifier)argB, (List)argF, changed, changed1, (Composer) composer, intValue);
        }
        case 15:
        {
            // argB holds PaddingValues rather than a Modifier, and argF holds the Function3
            // content.
            return ModalKt.recomposeModalContainer((String)argE, (PaddingValues) argB, (Function3) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 16:
        {
            return NewsNearYouCardKt.recomposeNewsNearYouCard((NewsNearYouCardData) argE, (Modifier)argB, (Function0) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 17:
        {
            return VerticalVideosKt.recomposeVerticalVideoItem((VideoCarouselItem) argE, (Modifier)argB, (Function1) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 18:
        {
            return ContentCardModuleKt.recomposeContentCard((String)argE, (Modifier)argB, (ContentScale) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 19:
        {
            return WeatherForYourLifeModalKt.recomposeWeatherForYourLifeModal((ActivityVariant) argE, (Function0)argF, (AnalyticsLogger)argB, changed, changed1, (Composer) composer, intValue);
        }
        case 20:
        {
            // The Modifier comes first, then the String from argE, then the item data from argF.
            return HealthAllergyDailyModuleKt.recomposeAllergyDailyItem((Modifier)argB, (String)argE, (HealthAllergyDailyItemData) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 21:
        {
            return HealthAllergyTodayForecastModuleKt.recomposePollenCountDelta((PollenCountDelta) argE, (String)argF, (Modifier)argB, changed, changed1, (Composer) composer, intValue);
        }
        case 22:
        {
            // The item comes first, then the callback, and the Modifier last.
            return HealthAllergyTodayPollenSpeciesModuleKt.recomposeSpeciesCard((SpeciesCardItem) argE, (Function0)argF, (Modifier)argB, changed, changed1, (Composer) composer, intValue);
        }
        case 23:
        {
            return HourlyPollenBarChartKt.recomposeHourBarIcon((HourBar) argE, (Modifier)argB, (WeatherIconResourceProvider) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 24:
        {
            // Two raw lists are passed, argE before argF. Their element types are not checked by
            // the casts.
            return HourlyPollenBarChartKt.recomposeHourlyPollenBarChart((ImmutableList) argE, (ImmutableList) argF, (Modifier)argB, changed, changed1, (Composer) composer, intValue);
        }
        case 25:
        {
            // argF must hold a LocalDate, passed between the bar and the Modifier.
            return HourlyPollenBarChartKt.recomposeHourBar((HourBar) argE, (LocalDate) argF, (Modifier)argB, changed, changed1, (Composer) composer, intValue);
        }
        case 26:
        {
            // The Modifier leads and the list item data from argE follows it.
            return ArticleListItemKt.articleListItemDelegate((Modifier)argB, (EditorialListItemData) argE, (Function0) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 27:
        {
            // The Modal comes from argF and the lock content from argB, with no Modifier among the
            // stored arguments.
            return PremiumOverlayLockKt.recomposePremiumOverlayLock((String)argE, (PremiumOverlayLockContent) argB, (Modal) argF, changed, changed1, (Composer) composer, intValue);
        }
        case 28:
        {
            // The ResourceProvider is last, after the String and the ModalStatus.
            return ErrorScreenModuleKt.recomposeErrorScreen((String)argE, (ModalStatus) argB, (ResourceProvider) argF, changed, changed1, (Composer) composer, intValue);
        }
        default:
        {
            // Reached for selector values outside 0 to 28. The stored objects must then be a
            // String, a Modifier and an ImmutableMap, or these casts fail.
            return GolfDailyForecastModuleKt.invokeGolfDailyForecastModule((String)argE, (Modifier)argB, (ImmutableMap)argF, changed, changed1, (Composer) composer, intValue);
        }
        }
    }
}
