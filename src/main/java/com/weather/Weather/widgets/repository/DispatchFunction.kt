/*
 * Packs three captured values and a selector into one object usable wherever a one-argument
 * function is expected, then routes each call to one of thirty callbacks across widget, data,
 * analytics, SDUI and UI code. Callers build an instance through one of the constructors, all of
 * which end in the same field layout, and later call invoke with the single runtime argument. The
 * selector is read on every call, and each branch casts the stored values and the argument to the
 * types its target needs. A selector paired with wrongly typed values therefore fails only when
 * invoked, not when built. The fields are fixed at construction and no other state is kept.
 */
package com.weather.Weather.widgets.repository

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.lifecycle.LifecycleOwner
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.weather.b2c.mobile.flagshipdata.RoutinesCopyConfig
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.internal.addSunProductsTo
import com.weather.b2c.mobile.flagshipdata.internal.toRoutinesViewData
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.marketing.model.ContentCard
import com.weather.corgikit.analytics.util.MainHightouchLocalUserAttributeTracker
import com.weather.corgikit.analytics.util.VisibleEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.usecases.location.EditSavedPlaceNameUseCase
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.corgikit.diagnostics.ui.home.onHomeDiagnosticsResult
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.media.VideoPlayerViewModel
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.composer.sdui.MainSduiParser
import com.weather.corgikit.sdui.composer.sdui.MainSduiRepository
import com.weather.corgikit.sdui.composer.sdui.RemoteSduiRequestBuilder
import com.weather.corgikit.sdui.designlib.dataviz.modules.drawRiskGraph
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.uicontrols.modules.invokeLazyItems
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.sdui.rendernodes.ProfileLoginToast
import com.weather.corgikit.sdui.rendernodes.VideoContentViewModel
import com.weather.corgikit.sdui.rendernodes.handleProfileLoginToast
import com.weather.corgikit.sdui.rendernodes.onContentCardAction
import com.weather.corgikit.sdui.rendernodes.onRadarAddOnSelected
import com.weather.corgikit.sdui.rendernodes.onVideoContentPill
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant
import com.weather.corgikit.sdui.rendernodes.activityhub.bindWeatherForYourLifeModal
import com.weather.corgikit.sdui.rendernodes.allergies.AllergyLearnMoreReturnRefresher
import com.weather.corgikit.sdui.rendernodes.allergies.SpeciesType
import com.weather.corgikit.sdui.rendernodes.allergies.filterPollenSpecies
import com.weather.corgikit.sdui.rendernodes.allergies.observeAllergyLearnMoreReturn
import com.weather.corgikit.sdui.rendernodes.article.webview.observeArticleWebView
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.breathing.views.onTabClicked
import com.weather.corgikit.sdui.rendernodes.breathing.views.populateTabItems
import com.weather.corgikit.sdui.rendernodes.contentcard.ContentCardsViewModel
import com.weather.corgikit.sdui.rendernodes.editoriallist.EditorialListItemData
import com.weather.corgikit.sdui.rendernodes.editoriallist.onEditorialItemVisible
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.im.observeImAdExpansion
import com.weather.corgikit.sdui.rendernodes.interest.ProfileUserInterestsState
import com.weather.corgikit.sdui.rendernodes.interest.ProfileUserInterestsViewModel
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertDesDeliveryState
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryModel
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime.AlertsDeliveryTimeViewModel
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel
import com.weather.corgikit.sdui.rendernodes.premiumperks.invokeDetailScreenItems
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.addLicenseItems
import com.weather.corgikit.sdui.rendernodes.radar.buildChickletItems
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionDetailsViewModel
import com.weather.corgikit.sdui.rendernodes.subscription.onManageGoogleSubscriptionsClick
import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.RiskData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import com.weather.util.profiling.Profiler
import com.weather.util.ui.ResourceProvider
import com.weather.weatherkit.Product
import com.weather.weatherkit.ProductsBuilder
import com.weather.weatherkit.data.client.RoutinesSummary
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref.IntRef
import kotlin.reflect.KClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.Deferred

/** Single [Function1] that forwards its argument and three captured values to the callback selected by [caseId]. */
@Suppress("MagicNumber")
internal class DispatchFunction(
    val thirdArg: Any?,
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function1<Any?, Any?> {

    /**
     * Takes the values in first, second, third order with the selector last, and reorders them
     * into the primary layout, where the third value comes first; since thirdArg is a String here,
     * it suits selectors whose branch casts thirdArg to String, such as 0, 3, 6 or 12.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: String, caseId: Int) :
        this(thirdArg, caseId, firstArg, secondArg)

    /**
     * Same reordering as the constructor above, but the String third value is given second; the
     * caller's positional order alone decides which value becomes secondArg, so swapping arguments
     * changes which callee parameter each value reaches.
     */
    constructor(firstArg: Any?, thirdArg: String, secondArg: Any?, caseId: Int) :
        this(thirdArg, caseId, firstArg, secondArg)

    /**
     * Fixes the selector at 4, whose branch casts exactly these types. Example:
     * DispatchFunction(ref, "a", "b") stores thirdArg = "a", firstArg = "b" and secondArg = ref,
     * and invoke(state) then calls renameSavedLocation(ref, "a", "b", state).
     */
    constructor(secondArg: IntRef, thirdArg: String, firstArg: String) :
        this(thirdArg, 4, firstArg, secondArg)

    /**
     * Returns whatever the selected callee returns, as Any?, so a callee with no result yields
     * Unit. A stored value or argument of the wrong type makes its cast throw ClassCastException,
     * and a null cast to a non-null type also throws, so selector and stored values must be kept
     * consistent by whoever constructs the instance.
     */
    override fun invoke(value: Any?): Any? {
        // Selectors 0 to 28 each have their own branch; any other value, negatives included, falls
        // to the else branch at the end and is handled as the Google subscription click, so a
        // mistyped selector only fails when that branch's casts do not match.
        return when (this.caseId) {
            // The three captured strings are passed in thirdArg, firstArg, secondArg order,
            // followed by the WeatherParams supplied at call time.
            0 -> WidgetRepository.configureWeatherParams(
                this.thirdArg as String, this.firstArg as String, this.secondArg as String, value as WeatherParams
            )
            // The Set<Product> and Pair casts check only the outer type; element types are not
            // verified here, so a set holding other objects would only fail later, where its
            // elements are used.
            1 -> addSunProductsTo(
                this.thirdArg as Set<Product>,
                this.firstArg as WeatherParams,
                this.secondArg as Pair<*, *>,
                value as ProductsBuilder
            )
            2 -> toRoutinesViewData(
                this.thirdArg as Product.RoutinesSummary,
                this.firstArg as WeatherParams,
                this.secondArg as RoutinesCopyConfig,
                value as RoutinesSummary
            )
            // secondArg is forwarded without any cast, so any value, null included, reaches
            // saveAttributeEdit alongside the Prefs.Editor argument.
            3 -> MainHightouchLocalUserAttributeTracker.saveAttributeEdit(
                this.firstArg as MainHightouchLocalUserAttributeTracker,
                this.thirdArg as String,
                this.secondArg,
                value as Prefs.Editor
            )
            4 -> EditSavedPlaceNameUseCase.renameSavedLocation(
                this.secondArg as IntRef,
                this.thirdArg as String,
                this.firstArg as String,
                value as AppState
            )
            // The argument arrives as a Boolean; a null or non-Boolean value throws at the cast
            // before onHomeDiagnosticsResult runs.
            5 -> onHomeDiagnosticsResult(
                this.thirdArg as DiagnosticsViewModel,
                this.firstArg as Diagnostics,
                this.secondArg as Context,
                value as Boolean
            )
            // The Map<String, String> cast is unchecked for keys and values, so only the map type
            // itself is verified here.
            6 -> VideoPlayerViewModel.mergeLogErrorMetrics(
                this.thirdArg as String, this.firstArg as AdEvent, this.secondArg as VideoPlayerViewModel, value as Map<String, String>
            )
            // Selectors 7 and 9 both receive a Profiler.Scope as the argument, but place their
            // captured values differently: here the parser is firstArg and the String is thirdArg.
            7 -> MainSduiParser.decodeViewData(
                this.firstArg as MainSduiParser, this.secondArg as KClass<*>, this.thirdArg as String, value as Profiler.Scope
            )
            // The only branch whose argument may be null, since the cast is to Throwable?; every
            // other branch casts the argument to a non-null type.
            8 -> MainSduiRepository.onRevalidationFinished(
                this.firstArg as MainSduiRepository, this.thirdArg as String, this.secondArg as Deferred<*>, value as Throwable?
            )
            9 -> RemoteSduiRequestBuilder.buildRemoteRequest(
                this.thirdArg as ViewDataInstanceKey,
                this.firstArg as Map<String, ViewDataInstanceKey>,
                this.secondArg as RemoteSduiRequestBuilder,
                value as Profiler.Scope
            )
            // The animation state, risk data and painter travel with the instance, while the
            // DrawScope is supplied anew on each call.
            10 -> drawRiskGraph(
                this.thirdArg as Animatable<*, *>,
                this.firstArg as RiskData,
                this.secondArg as VectorPainter,
                value as DrawScope
            )
            // firstArg is forwarded without a cast, so any value reaches invokeLazyItems; the List
            // and Function1 casts are unchecked for element and parameter types.
            11 -> invokeLazyItems(
                this.thirdArg as List<*>,
                this.firstArg,
                this.secondArg as Function1<*, *>,
                value as LazyListScope
            )
            // Selectors 12, 15 and 20 keep the AnalyticsLogger in firstArg and a String in
            // thirdArg, differing only in the view model or state held in secondArg and in the
            // argument type.
            12 -> onContentCardAction(
                this.firstArg as AnalyticsLogger,
                this.thirdArg as String,
                this.secondArg as ContentCardsViewModel,
                value as ContentCard
            )
            // The argument must be a Function0, which is passed through to handleProfileLoginToast
            // as received.
            13 -> handleProfileLoginToast(
                this.thirdArg as ProfileLoginToast,
                this.firstArg as AppSnackbar,
                this.secondArg as LoginViewModel,
                value as Function0<*>
            )
            14 -> onRadarAddOnSelected(
                this.thirdArg as RadarSettingsViewModel,
                this.firstArg as AnalyticsLogger,
                this.secondArg as Modal,
                value as RadarSettingsViewModel.AddOnSelection
            )
            15 -> onVideoContentPill(
                this.firstArg as AnalyticsLogger, this.secondArg as VideoContentViewModel, this.thirdArg as String, value as Pill
            )
            // Selectors 16, 17, 19 and 23 all take a DisposableEffectScope as the argument, but
            // their captured values sit in different slots; here the MutableState is thirdArg,
            // while in 17 it is secondArg.
            16 -> bindWeatherForYourLifeModal(
                this.thirdArg as MutableState<*>,
                this.firstArg as AnalyticsLogger,
                this.secondArg as ActivityVariant,
                value as DisposableEffectScope
            )
            17 -> observeAllergyLearnMoreReturn(
                this.thirdArg as LifecycleOwner,
                this.firstArg as AllergyLearnMoreReturnRefresher,
                this.secondArg as MutableState<*>,
                value as DisposableEffectScope
            )
            // The three ImmutableList casts reject any list that does not implement ImmutableList,
            // such as a plain mutable list, with ClassCastException.
            18 -> filterPollenSpecies(
                this.thirdArg as ImmutableList<*>,
                this.firstArg as ImmutableList<*>,
                this.secondArg as ImmutableList<*>,
                value as SpeciesType
            )
            19 -> observeArticleWebView(
                this.thirdArg as Logger,
                this.firstArg as LifecycleOwner,
                this.secondArg as MutableLongState,
                value as DisposableEffectScope
            )
            20 -> onTabClicked(
                this.firstArg as AnalyticsLogger,
                this.thirdArg as String,
                this.secondArg as MutableState<*>,
                value as BreakdownViewModel.Tab
            )
            // Selectors 11, 21, 26, 27 and 28 each take a LazyListScope as the argument; the
            // captured lists, maps and functions are what get passed with it to the item builder.
            21 -> populateTabItems(
                this.thirdArg as ImmutableList<*>,
                this.firstArg as BreakdownViewModel.Tab,
                this.secondArg as Function1<*, *>,
                value as LazyListScope
            )
            // Unlike the other analytics branches, the AnalyticsLogger sits in secondArg and the
            // item data in firstArg, so building the instance with the logger first makes the cast
            // fail at invoke.
            22 -> onEditorialItemVisible(
                this.firstArg as EditorialListItemData,
                this.secondArg as AnalyticsLogger,
                this.thirdArg as String,
                value as VisibleEvent
            )
            23 -> observeImAdExpansion(
                this.thirdArg as MutableState<*>,
                this.firstArg as ExpandableHeaderViewModel,
                this.secondArg as Function1<*, *>,
                value as DisposableEffectScope
            )
            // secondArg must hold a Boolean; null there throws at the cast, and the two captured
            // lists are checked only as List.
            24 -> ProfileUserInterestsViewModel.combineInterestsState(
                this.thirdArg as List<*>, this.firstArg as List<*>, this.secondArg as Boolean, value as ProfileUserInterestsState
            )
            25 -> AlertsDeliveryTimeViewModel.applyDeliveryTimeState(
                this.thirdArg as List<*>,
                this.firstArg as AlertsDeliveryTimeViewModel,
                this.secondArg as AlertsDeliveryModel,
                value as AlertDesDeliveryState
            )
            26 -> invokeDetailScreenItems(
                this.firstArg as PremiumPerkModel,
                this.thirdArg as String,
                this.secondArg as ImmutableMap<*, *>,
                value as LazyListScope
            )
            27 -> addLicenseItems(
                this.thirdArg as ImmutableList<*>,
                this.firstArg as Function1<*, *>,
                this.secondArg as ResourceProvider,
                value as LazyListScope
            )
            // Selector 28 keeps the list in firstArg and the String in thirdArg; the else branch
            // after it serves every unmatched selector, casting firstArg to AnalyticsLogger,
            // thirdArg to String, secondArg to SubscriptionDetailsViewModel and the argument to
            // Activity.
            28 -> buildChickletItems(
                this.firstArg as ImmutableList<*>,
                this.thirdArg as String,
                this.secondArg as Function1<*, *>,
                value as LazyListScope
            )
            else -> onManageGoogleSubscriptionsClick(
                this.firstArg as AnalyticsLogger,
                this.thirdArg as String,
                this.secondArg as SubscriptionDetailsViewModel,
                value as Activity
            )
        }
    }
}
