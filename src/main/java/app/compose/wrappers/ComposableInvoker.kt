/*
 * Bundles two captured values with a numbered call target, so that one function-object class can
 * stand in for many different two-argument lambdas. The owner builds an instance with the captured
 * pair and an index, then passes it wherever a (Any?, Any?) -> Any? is expected. Each invoke casts
 * the stored values and the two incoming arguments to the types the chosen target needs, then
 * forwards them. The instance holds no mutable state of its own, so it can be invoked any number
 * of times. Most cases expect a Composer and an Int, but some expect offsets, a context, a flag or
 * a flow, so callers must pass arguments that match the case.
 */
package app.compose.wrappers

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2
import com.weather.corgikit.diagnostics.ui.DiagnosticsViewModel
import com.weather.corgikit.diagnostics.ui.home.renderDeleteUpsxAccountContent
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.dataviz.elements.weatherIconContent
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.sdui.hooks.renderSerializedNodeText
import com.weather.corgikit.sdui.modules.riskindexchart.maps.breathingMapPreviewContent
import com.weather.corgikit.sdui.rendernodes.allergies.renderSponsorshipAdSlot
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.onPremiumAdConfig
import com.weather.corgikit.sdui.rendernodes.daily.DailyHeaderForecastItemData
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.FloatButtonItem
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.fabExpandedItem
import com.weather.corgikit.sdui.rendernodes.error.LocalOnlyErrorModuleViewModel
import com.weather.corgikit.sdui.rendernodes.error.RefreshIcon
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.insight.insightShimmerContent
import com.weather.corgikit.sdui.rendernodes.onboarding.passwordTrailingIconContent
import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsViewModel
import com.weather.corgikit.sdui.rendernodes.profile.account.PasswordEditUiState
import com.weather.corgikit.sdui.rendernodes.profile.account.renderVisibilityToggle
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.severe.captureLocalActions
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.calendarPrivacyDisclaimerContent
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletSeverity
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.renderDelayBarContent
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.renderFlightStatusLabelContent
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.renderTurbulenceTraceContent
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.renderNameField
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.TripDetailViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.entity.previewScaffoldContent
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData
import com.weather.corgikit.sdui.rendernodes.youtabs.routineDriverItemContent
import com.weather.corgikit.sdui.rendernodes.youtabs.tripAgendaItemContent
import com.weather.corgikit.sdui.rendernodes.youtabs.emptystate.renderStartCreatingHereTooltipPreviewContentLambda
import com.weather.corgikit.sdui.utils.diagnosticListsContent
import com.weather.corgikit.sdui.utils.invokeMenuContent
import com.weather.corgikit.ui.impl.provideDecorationsContent
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret
import com.weather.helios.ui.PremiumAdBgMediaConfig
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Calls the target selected by [caseIndex] with the two captured arguments
 * followed by the two arguments of the call.
 */
class ComposableInvoker(val firstArg: Any?,
                        val secondArg: Any?,
                        val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * Fixes the case index at 2 and stores the severity as firstArg and the nullable int as
     * secondArg, which is the reverse of this constructor's parameter order. Case 2 reverses them
     * again, so renderDelayBarContent receives (y, x) in the order written here.
     */
    constructor(y: Int?, x: ChicletSeverity) : this(firstArg = x, secondArg = y, caseIndex = 2)

    /**
     * A cast to a generic type such as ImmutableList<Float> or Function2 checks only the erased
     * class, so a wrong element or parameter type shows up later inside the target, not here. A
     * value of the wrong class fails at once with a ClassCastException. A null cast to a non-null
     * type such as Int or Composer also throws.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        // The index is fixed at construction. The values 0 through 28 select named branches, and
        // every other value, negative ones included, falls through to the final
        // provideDecorationsContent branch. For example, caseIndex 31 and caseIndex -1 both run
        // the decorations target. The branch result is returned unchanged, so invoke yields
        // whatever the target returns.
        return when (caseIndex) {
            // This is the only branch that passes the captured pair in reverse order, with
            // secondArg first. This matches the swap done by the secondary constructor.
            2 -> renderDelayBarContent(secondArg as Int?, firstArg as ChicletSeverity, a as Composer, b as Int)
            0 -> renderFlightStatusLabelContent(firstArg as ChicletSeverity, secondArg as State<String?>, a as Composer, b as Int)
            1 -> renderTurbulenceTraceContent(firstArg as ChicletSeverity, secondArg as ImmutableList<Float>, a as Composer, b as Int)
            // Here the content function is the first captured value and the selection manager is
            // the second, so the pair must be built in that order.
            3 -> androidx.compose.foundation.text.selection.g(firstArg as Function2<Composer, Int, Unit>, secondArg as SelectionManager, a as Composer, b as Int)
            // The call arguments are swapped in this branch: b must be the Context and a must be
            // the menu builder scope. No Composer is involved.
            4 -> androidx.compose.foundation.text.selection.l(firstArg as TextFieldSelectionManager, secondArg as CoroutineScope, b as Context, a as TextContextMenuBuilderScope)
            // In this branch the call's own arguments are a Context and a Flow of Long, and the
            // captured pair are two nullable ints.
            5 -> com.moloco.sdk.internal.d.a(firstArg as Int?, secondArg as Int?, a as Context, b as Flow<Long>)
            // Cases 6 through 8 receive two Offset values from the call, not a Composer and an
            // Int, and each captures a no-argument callback. Invoking one of them with a Composer
            // throws at the cast.
            6 -> a_2.c.a(firstArg as h_2, secondArg as Function0<Unit>, a as Offset, b as Offset)
            7 -> g.b.a(firstArg as Function0<Unit>, secondArg as e_2, a as Offset, b as Offset)
            8 -> j_2.g.a(firstArg as Function0<Unit>, secondArg as k_2, a as Offset, b as Offset)
            9 -> renderDeleteUpsxAccountContent(firstArg as String, secondArg as DiagnosticsViewModel, a as Composer, b as Int)
            10 -> weatherIconContent(firstArg as DailyHeaderForecastItemData, secondArg as Modifier, a as Composer, b as Int)
            11 -> renderSerializedNodeText(firstArg as DiagnosticsViewModel, secondArg as SduiNodeDefinition, a as Composer, b as Int)
            12 -> breathingMapPreviewContent(firstArg as MutableState<Boolean>, secondArg as Legend, a as Composer, b as Int)
            13 -> renderSponsorshipAdSlot(firstArg as String, secondArg as Logger, a as Composer, b as Int)
            // This branch expects a Boolean and a PremiumAdBgMediaConfig from the call, with the
            // two view models as the captured pair.
            14 -> onPremiumAdConfig(firstArg as CurrentConditionsHeaderViewModel, secondArg as ExpandableHeaderViewModel, a as Boolean, b as PremiumAdBgMediaConfig)
            15 -> fabExpandedItem(firstArg as ResourceProvider, secondArg as FloatButtonItem, a as Composer, b as Int)
            16 -> RefreshIcon(firstArg as LocalOnlyErrorModuleViewModel.UI, secondArg as ResourceProvider, a as Composer, b as Int)
            17 -> insightShimmerContent(firstArg as ImmutableList<Int>, secondArg as Function0<Unit>, a as Composer, b as Int)
            18 -> passwordTrailingIconContent(firstArg as LoginViewModel, secondArg as LoginUiState, a as Composer, b as Int)
            19 -> renderVisibilityToggle(firstArg as AccountDetailsViewModel, secondArg as PasswordEditUiState, a as Composer, b as Int)
            // The captured Ref.ObjectRef is one shared mutable holder. If the target replaces the
            // object it wraps, later invokes of this same instance pass the replaced object.
            20 -> captureLocalActions(firstArg as Ref.ObjectRef<Any?>, secondArg as ImmutableList<Any?>, a as Composer, b as Int)
            21 -> calendarPrivacyDisclaimerContent(firstArg as Modifier, secondArg as String, a as Composer, b as Int)
            22 -> renderNameField(firstArg as String, secondArg as Function1<String, Unit>, a as Composer, b as Int)
            23 -> previewScaffoldContent(firstArg as TripDetailViewModel.UiState, secondArg as ImmutableList<String>, a as Composer, b as Int)
            24 -> tripAgendaItemContent(firstArg as TripAgendaData, secondArg as Function1<Any?, Unit>, a as Composer, b as Int)
            25 -> routineDriverItemContent(firstArg as RoutineDriverItemData, secondArg as String, a as Composer, b as Int)
            26 -> renderStartCreatingHereTooltipPreviewContentLambda(firstArg as String, secondArg as TooltipCaret, a as Composer, b as Int)
            27 -> invokeMenuContent(firstArg as Modifier, secondArg as Function3<Any?, Any?, Any?, Unit>, a as Composer, b as Int)
            // Both lists are cast only to List<Any?>, so any List implementation passes, including
            // an empty one.
            28 -> diagnosticListsContent(firstArg as List<Any?>, secondArg as List<Any?>, a as Composer, b as Int)
            else -> provideDecorationsContent(firstArg as ModalNavBarDecorations, secondArg as Function2<Composer?, Int, Unit>, a as Composer, b as Int)
        }
    }
}
