/*
 * Packs a target choice and two arguments into one object that can be called as a no-argument
 * function, so a single class serves as the callback for many unrelated screens. A caller builds
 * it with the two values the target needs and an integer that picks the target. Nothing runs until
 * invoke, which casts both values to that target's parameter types and calls it. The instance
 * keeps only its three constructor values, so it can be invoked any number of times, and each call
 * sees the current contents of any mutable holder it captured.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.wrappers.SignUpFormVariant
import com.weather.corgikit.features.config.ImBackfillConfig
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.requestBackfill
import com.weather.corgikit.sdui.rendernodes.expandableheader.computeBottomPadding
import com.weather.corgikit.sdui.rendernodes.graphs.PrecipitationChartViewModel
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManagementViewModel
import com.weather.corgikit.sdui.rendernodes.notification.onCoplanarSettings
import com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall.SnowfallCarouselTooltipModel
import com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall.syncTooltipModelState
import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel
import com.weather.corgikit.sdui.rendernodes.profile.createParametersHolder
import com.weather.corgikit.sdui.rendernodes.profile.submitPasswordReset
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsViewModel
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModel
import com.weather.corgikit.sdui.rendernodes.profile.account.createViewModelParameters
import com.weather.corgikit.sdui.rendernodes.profile.account.dismissPasswordEdit
import com.weather.corgikit.sdui.rendernodes.profile.account.dispatchToggleClick
import com.weather.corgikit.sdui.rendernodes.profile.subscription.navigateOrPop
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.HealthFactorItem
import com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors.onHealthFactorTapped
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.renderSuggestedTimeChart
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.renderSuggestedTimeSection
import com.weather.corgikit.sdui.rendernodes.severe.dispatchLayerAction
import com.weather.corgikit.sdui.rendernodes.stargazing.StargazingGraphViewModel
import com.weather.corgikit.sdui.rendernodes.stargazing.showStargazingModal
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaConfig
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaPreloaderImpl
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.dismissAndClose
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.dismissModalOnce
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarRowUi
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.invokeCalendarToggle
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.calendar.invokeOnTap
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.TravelTripHeaderChip
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.header.invokeChipTap
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailActions
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.onOptionsOpened
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.onTripDetailScrolled
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.backToPreviousConfirm
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.onCloseTapped
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.onNextClicked
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.onScanCaptureFailed
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelRegistrationWall
import com.weather.corgikit.view.LocalPageLayoutInsets
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList

/**
 * Zero-argument action that forwards its two captured values to the handler selected by [opcode]
 * and returns that handler's result.
 */
@Suppress("UNCHECKED_CAST")
class ViewActionInvoker(
    val firstArg: Any?,
    val secondArg: Any?,
    val opcode: Int,
) : Function0<Any?> {
    /**
     * The result is whatever the chosen handler returns, typed as Any?, and handlers with no value
     * yield Unit. Each branch casts only at call time, so a value of the wrong class, or null for
     * a non-null parameter, throws when invoke runs rather than when the object is built.
     */
    override fun invoke(): Any? =
        when (opcode) {
            // Function types are erased at runtime, so this cast checks only that firstArg is a
            // one-argument function. A lambda with a different parameter type would fail later,
            // when the handler passes the tab into it.
            0 -> selectTab(firstArg as (BreakdownViewModel.Tab) -> Unit, secondArg as BreakdownViewModel.Tab)
            // Because the MutableState is captured by reference, a write the handler makes to it
            // is seen by every composable reading the same state object.
            1 -> requestBackfill(firstArg as ImBackfillConfig, secondArg as MutableState<Boolean>)
            2 -> computeBottomPadding(firstArg as LocalPageLayoutInsets, secondArg as () -> Unit)
            // This target is reached through the class name, with the view model passed in
            // explicitly as its first argument. Branches 17 and 18 follow the same pattern.
            3 -> PrecipitationChartViewModel.onError(firstArg as PrecipitationChartViewModel, secondArg as Throwable)
            4 -> onCoplanarSettings(firstArg as NotificationManagementViewModel, secondArg as ComponentActivity)
            5 -> syncTooltipModelState(
                firstArg as SnowfallCarouselTooltipModel,
                secondArg as MutableState<SnowfallCarouselTooltipModel?>,
            )
            6 -> submitPasswordReset(firstArg as ForgotPasswordViewModel, secondArg as Modal)
            // The string here is passed through unchanged as the handler's second argument.
            7 -> createParametersHolder(firstArg as SignUpFormVariant, secondArg as String)
            // ImmutableList<*> checks only the list class. Element types are not verified by this
            // cast.
            8 -> createViewModelParameters(firstArg as ToastConfiguration, secondArg as ImmutableList<*>)
            9 -> dispatchToggleClick(
                firstArg as (EmailCommunicationsToggleModel) -> Unit,
                secondArg as EmailCommunicationsToggleModel,
            )
            10 -> dismissPasswordEdit(firstArg as AccountDetailsViewModel, secondArg as Modal)
            // Unlike most branches, the plain value comes first and the collaborator second,
            // matching this handler's parameter order.
            11 -> navigateOrPop(firstArg as String, secondArg as Navigation)
            12 -> onHealthFactorTapped(firstArg as (HealthFactorItem) -> Unit, secondArg as HealthFactorItem)
            // The captured values are passed in reverse order for these two handlers.
            13 -> renderSuggestedTimeChart(secondArg as State<*>, firstArg as String)
            // Because of the swap, secondArg must hold the list and firstArg the callback.
            // Building the object with them the other way round fails the cast.
            14 -> renderSuggestedTimeSection(secondArg as List<*>, firstArg as (Any?) -> Unit)
            15 -> dispatchLayerAction(firstArg as MapConfig, secondArg as Action)
            16 -> showStargazingModal(firstArg as StargazingGraphViewModel.UI, secondArg as Modal)
            17 -> TaboolaPreloaderImpl.preload(firstArg as TaboolaPreloaderImpl, secondArg as TaboolaConfig)
            18 -> TaboolaViewModel.loadConfig(firstArg as TaboolaViewModel, secondArg as TaboolaConfig)
            // Ref.BooleanRef is a mutable box, so a flag the handler writes stays visible to every
            // holder of the same box across later invocations.
            19 -> dismissModalOnce(firstArg as Ref.BooleanRef, secondArg as Modal)
            20 -> dismissAndClose(firstArg as CalendarImportViewModel, secondArg as () -> Unit)
            21 -> invokeCalendarToggle(firstArg as (CalendarRowUi) -> Unit, secondArg as CalendarRowUi)
            22 -> invokeOnTap(firstArg as (LocalDate) -> Unit, secondArg as LocalDate)
            23 -> invokeChipTap(firstArg as (TravelTripHeaderChip) -> Unit, secondArg as TravelTripHeaderChip)
            // Opcodes 24 and 25 share an AnalyticsLogger as the first value and differ only in the
            // second value's type.
            24 -> onOptionsOpened(firstArg as AnalyticsLogger, secondArg as TripDetailActions)
            25 -> onTripDetailScrolled(firstArg as AnalyticsLogger, secondArg as TravelRegistrationWall)
            26 -> onScanCaptureFailed(firstArg as TravelAddFlightViewModel, secondArg as MutableState<Boolean>)
            27 -> onNextClicked(firstArg as TravelAddFlightViewModel, secondArg as State<*>)
            // Opcode 28 is the last explicit case. Every other value, such as 29 or -1, falls to
            // the following else branch, which expects a no-argument function first and a
            // TravelAddFlightViewModel second.
            28 -> onCloseTapped(firstArg as TravelAddFlightViewModel, secondArg as Modal)
            else -> backToPreviousConfirm(firstArg as () -> Unit, secondArg as TravelAddFlightViewModel)
        }
}
