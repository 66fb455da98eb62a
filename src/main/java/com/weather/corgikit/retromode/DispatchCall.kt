/*
 * Packages up to four captured values with an integer selector, so that a later call can run one
 * of many functions without a closure of its own. A constructor stores the selector in `kind` and
 * the values in `first` to `fourth`. `invoke` then casts each slot back to the type the chosen
 * target expects, calls that target and returns its result. Which slot feeds which parameter
 * differs per kind, so the constructor used must put each value where that kind's branch reads it.
 * The slots are never reassigned, so one instance can be invoked repeatedly with the same values.
 */
package com.weather.corgikit.retromode

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.BasicTooltipKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.WorkForegroundUpdater
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel
import com.weather.corgikit.sdui.designlib.globals.handleModalReopen
import com.weather.corgikit.sdui.modules.riskindexchart.maps.updateBreathingMap
import com.weather.corgikit.sdui.rendernodes.renderRadarModule
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardViewModel
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubViewModel
import com.weather.corgikit.sdui.rendernodes.activityhub.onActivityHubDriverClick
import com.weather.corgikit.sdui.rendernodes.activityhub.renderActivityHubUpsellCard
import com.weather.corgikit.sdui.rendernodes.allergies.renderAllergyTodayForecast
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.renderCurrentConditionsHeader
import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightViewModel
import com.weather.corgikit.sdui.rendernodes.daily.handleDailyAdInsight
import com.weather.corgikit.sdui.rendernodes.daily.renderDailyAdInsight
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.renderNewDynamicExperience
import com.weather.corgikit.sdui.rendernodes.premiumperks.invokeUpsellCtaClick
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.account.renderAccountDetails
import com.weather.corgikit.sdui.rendernodes.profile.account.renderGenderEdit
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.DataPrivacyItem
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.onDataPrivacyItemClick
import com.weather.corgikit.sdui.rendernodes.recommended.RecommendUiItem
import com.weather.corgikit.sdui.rendernodes.recommended.onRecommendedItemClick
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.routines.renderRoutinesDriverList
import com.weather.corgikit.sdui.rendernodes.routines.renderRoutinesScreen
import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.corgikit.sdui.rendernodes.travel.onPillSwitcherClick
import com.weather.corgikit.sdui.rendernodes.travel.renderTravelDataEntryModal
import com.weather.corgikit.sdui.rendernodes.travel.summarycard.UiState
import com.weather.corgikit.sdui.rendernodes.travel.summarycard.renderSummaryCard
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.TravelChicletKind
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.renderTravelChiclets
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardData
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingViewModel
import com.weather.corgikit.sdui.rendernodes.wellbeing.renderWellBeingForecast
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansViewModel
import com.weather.corgikit.sdui.rendernodes.yourplans.renderYourPlans
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.viewmodel.ReopenResetPolicy
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.radar.MapboxRadarAdapter
import com.weather.resources.AppColors
import com.weather.util.logging.Logger
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/** Deferred call that forwards its four captured values to the function selected by [kind]. */
class DispatchCall : Function0<Any?> {
    /**
     * Selects the branch in invoke. Values 0 through 28 name specific targets, and every other
     * value, negative ones included, falls to the final else branch.
     */
    @JvmField val kind: Int
    /**
     * The four slots are typed Any? so that one class can carry every target's arguments, and
     * their meaning depends entirely on kind. For example, for kind 9 `first` holds a Logger, but
     * for kind 4 it holds a function.
     */
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val second: Any?

    constructor(kind: Int, second: String?, first: Any?, third: Any?, fourth: Any?) {
        // Stores each value unchanged. `second` is typed String? here, so this layout suits kinds
        // whose branch casts `second` to String, such as 0, 7 or 11.
        this.kind = kind
        this.first = first
        this.third = third
        this.fourth = fourth
        this.second = second
    }

    /**
     * Each branch casts the slots and calls one target. A slot of the wrong type throws
     * ClassCastException, and a null slot cast to a non-null type throws NullPointerException,
     * both at call time rather than at construction. Type arguments such as the element type in
     * ImmutableList<Bitmap?> are erased, so only the outer type is checked.
     */
    override operator fun invoke(): Any? = when (kind) {
        // The Int? cast lets `fourth` be null, while `second` and `third` must be non-null
        // Strings.
        0 -> (first as Logger).logCompositionStart(fourth as Int?, second as String, third as String)
        1 -> (first as AnalyticsLogger).onRetroMusicToggleClick(second as CoroutineScope, third as State<Boolean>, fourth as AppStateRepository)
        2 -> (first as Ref.BooleanRef).handleModalReopen(second as CoroutineScope, third as ReopenResetPolicy, fourth as ModalViewModel)
        3 -> (first as ImmutableList<Bitmap?>).updateBreathingMap(second as MutableState<Boolean>, third as MutableIntState, fourth as MutableFloatState)
        4 -> (first as () -> Unit).renderRadarModule(second as Modal, third as StormCellCardInfo, fourth as RadarViewModel.UiState)
        // The argument order is second, fourth, third, so the target's middle argument comes from
        // `fourth`. The view-model constructor, which stores the logger in `fourth`, lines up with
        // this branch and with kind 20.
        5 -> (first as ActivityHubViewModel).onActivityHubDriverClick(second as String, fourth as AnalyticsLogger, third as String)
        6 -> (first as AnalyticsLogger).renderActivityHubUpsellCard(second as String, third as ActivityHubUpsellCardViewModel.UiState, fourth as Modal)
        7 -> (first as AnalyticsLogger).renderAllergyTodayForecast(second as String, third as ImmutableList<*>, fourth as () -> Unit)
        8 -> (first as MutableState<ByteArray>).renderCurrentConditionsHeader(second as MutableState<Boolean>, third as MutableState<Float>, fourth as MutableState<Boolean>)
        // This is the only branch whose receiver comes from `second`. The kind-9 constructor puts
        // the view model there and the Logger in `first` to match.
        9 -> (second as DailyAdInsightViewModel).handleDailyAdInsight(first as Logger, third as MutableState<Int>, fourth as MutableState<Boolean>)
        10 -> (first as Logger).renderDailyAdInsight(second as MutableState<ByteArray?>, third as MutableState<Float?>, fourth as State<Boolean>)
        11 -> (first as Logger).renderNewDynamicExperience(second as String, third as String, fourth as State<*>)
        // The repo is read from `third` and the String from `second`, which matches the
        // constructor whose parameters run first, third, second, fourth.
        12 -> (first as AnalyticsLogger).invokeUpsellCtaClick(third as StaticAssetsActionsRepo, second as String, fourth as State<String?>)
        13 -> (first as AppColors).renderAccountDetails(second as String, third as Modal, fourth as ViewModelStoreOwner)
        14 -> (first as Map<*, *>).renderGenderEdit(second as RegistrationViewModel, third as MutableState<String?>, fourth as Modal)
        15 -> (first as CoroutineScope).onDataPrivacyItemClick(second as StaticAssetsActionsRepo, third as DataPrivacyItem, fourth as Activity?)
        16 -> (first as RecommendUiItem).onRecommendedItemClick(second as List<RecommendUiItem>, third as List<String>, fourth as TravelDataEntryViewModel)
        17 -> (first as Logger).renderRoutinesDriverList(second as List<RoutineDriverItemData>, third as RoutineDriverItemData, fourth as State<Int>)
        // The receiver comes from `first`, followed by `third` and `fourth`, with the String from
        // `second` passed last.
        18 -> (first as Modal).renderRoutinesScreen(third as ImmutableList<*>, fourth as MutableState<Boolean>, second as String)
        19 -> (first as TravelDataEntryViewModel).renderTravelDataEntryModal(third as AnalyticsLogger, second as String, fourth as State<Boolean>)
        20 -> (first as TravelDataEntryViewModel).onPillSwitcherClick(second as String, fourth as AnalyticsLogger, third as String)
        21 -> (first as AnalyticsLogger).renderSummaryCard(second as String, third as List<*>, fourth as UiState)
        22 -> (first as AnalyticsLogger).renderTravelChiclets(second as TravelChicletKind, third as TravelFlightEnd?, fourth as () -> Unit)
        23 -> (first as WellBeingViewModel).renderWellBeingForecast(third as WellBeingCardData, fourth as AnalyticsLogger, second as String)
        24 -> (first as YourPlansViewModel).renderYourPlans(second as Function1<String, Unit>, third as Function1<String, Unit>, fourth as () -> Unit)
        // From here to the end, each target is called through its class name, with `first` passed
        // as an ordinary argument rather than used as a receiver.
        25 -> MapboxRadarAdapter.runInspect(first as MapboxRadarAdapter, second as GeoPoint, third as RadarUnit, fourth as DisposableCallback1<*>)
        26 -> WorkForegroundUpdater.a(first as WorkForegroundUpdater, second as UUID, third as ForegroundInfo, fourth as Context)
        27 -> ModalBottomSheetKt.b(first as SheetState, second as CoroutineScope, third as Animatable<Float, AnimationVector1D>, fourth as () -> Unit)
        // A kind outside 0 to 28 reaches the else branch below. That branch also casts all four
        // slots, so an unexpected kind fails there with a cast error unless the slots happen to
        // fit.
        28 -> BasicTooltipKt.a(first as () -> Unit, second as TooltipState, third as CoroutineScope, fourth as MutableState<Boolean>)
        else -> GapComposer.f(first as GapComposer, second as ChangeList, third as SlotReader, fourth as MovableContentStateReference)
    }

    /**
     * Layout for kinds 5 and 20: the view model goes in `first`, the logger in `fourth`, and the
     * two Strings in `second` and `third`. For example, DispatchCall(vm, "a", log, "b", 20) later
     * runs vm.onPillSwitcherClick("a", log, "b").
     */
    constructor(viewModel: ViewModel?, second: String?, logger: AnalyticsLogger?, third: String?, kind: Int) {
        this.kind = kind
        this.first = viewModel
        this.second = second
        this.fourth = logger
        this.third = third
    }

    /**
     * Fixes kind to 9 without taking it as an argument. It reverses the usual order by storing the
     * view model in `second` and the logger in `first`, which is what the kind-9 branch reads.
     */
    constructor(viewModel: DailyAdInsightViewModel?, logger: Logger?, third: MutableState<*>?, fourth: MutableState<*>?) {
        this.kind = 9
        this.second = viewModel
        this.first = logger
        this.third = third
        this.fourth = fourth
    }

    /**
     * Stores each argument in the slot of the same name. It serves kinds such as 3 or 25, whose
     * branch reads first to fourth in order and needs a non-String value in `second`.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The second argument lands in `third` and the third in `second`, so the call order is first,
     * third, second, fourth. For kind 12, passing (logger, repo, "id", state, 12) later runs
     * logger.invokeUpsellCtaClick(repo, "id", state).
     */
    constructor(first: Any?, third: Any?, second: String?, fourth: State<*>?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }
}
