/*
 * Stores four untyped arguments and a case number, then on invoke casts them and passes them to
 * the one target the case selects. Nothing runs at construction, so the object can be handed
 * around as a plain Function0 and called later, possibly more than once, each call repeating the
 * target with the same captured references. The case number is the only link to a target, so
 * whoever builds an instance must supply arguments of exactly the types that branch casts to.
 */
package app.compose.callbacks

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.material3.SheetState
import androidx.compose.material3.TooltipState
import androidx.compose.material3.b
import androidx.compose.material3.internal.a
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.WorkForegroundUpdater
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta
import com.moengage.trigger.evaluator.internal.Evaluator
import com.moengage.trigger.evaluator.internal.ModuleCacheManager
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.EnrichedEvent
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.activityhub.onActivityDriverClick
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.DataPrivacyItem
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.routines.onMoreOptionConfirmed
import com.weather.corgikit.sdui.rendernodes.routines.onRoutineCardTapped
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.TravelChicletKind
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.invokeTrackedTap
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardData
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingViewModel
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.ui.stateless.components.tooltip.computeTooltipPosition
import com.weather.corgikit.viewmodel.ReopenResetPolicy
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.radar.MapboxRadarAdapter
import com.weather.resources.AppColors
import com.weather.util.logging.Logger
import java.util.UUID
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Deferred call to one of several callbacks, chosen by [case] and given the four captured arguments.
 */
public class DeferredInvoker(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val case: Int,
) : Function0<Any?> {

    /**
     * Returns whatever the selected target returns, as Any?; Unit-returning targets yield Unit, so
     * callers wanting a typed result must cast it. A mismatched argument makes its cast throw
     * before the target runs, and a null fails every cast to a non-null type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Cases 0 to 27 each pick one target; every other value, negatives included, falls to the
        // else branch, so an unexpected case number is not rejected but treated as the last
        // target's.
        return when (case) {
            // The updater instance is passed as an ordinary first argument, not used as a
            // receiver; cases 21 and 24 to 27 follow the same pattern.
            0 -> WorkForegroundUpdater.a(
                arg1 as WorkForegroundUpdater,
                arg2 as UUID,
                arg3 as ForegroundInfo,
                arg4 as Context,
            )
            // Slots are out of order here: arg4 goes second and is the only nullable cast in the
            // class, so a null arg4 is accepted. DeferredInvoker(logger, "a", "b", 5, 1).invoke()
            // calls logRetroModeChange(logger, 5, "a", "b").
            1 -> com.weather.corgikit.retromode.logRetroModeChange(
                arg1 as com.weather.util.logging.Logger,
                arg4 as Int?,
                arg2 as String,
                arg3 as String,
            )
            // The BooleanRef is a shared mutable holder, so any change made through it in this
            // call is seen by every other holder of the same reference and by later invocations.
            2 -> com.weather.corgikit.sdui.designlib.globals.resetModalOnStart(
                arg1 as Ref.BooleanRef,
                arg2 as kotlinx.coroutines.CoroutineScope,
                arg3 as ReopenResetPolicy,
                arg4 as com.weather.corgikit.sdui.designlib.globals.ModalViewModel,
            )
            // The state holders are captured by reference, so the callee sees their values at
            // invoke time, not construction time; star-projected casts check only the raw class,
            // never element or value types.
            3 -> com.weather.corgikit.sdui.modules.riskindexchart.maps.onSegmentDragEnd(
                arg1 as ImmutableList<*>,
                arg2 as MutableState<*>,
                arg3 as MutableIntState,
                arg4 as MutableFloatState,
            )
            4 -> onActivityDriverClick(
                arg1 as com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubViewModel,
                arg2 as String,
                arg3 as com.weather.corgikit.analytics.analytics.AnalyticsLogger,
                arg4 as String,
            )
            5 -> com.weather.corgikit.sdui.rendernodes.activityhub.onPromoCtaClick(
                arg1 as com.weather.corgikit.analytics.analytics.AnalyticsLogger,
                arg2 as String,
                arg3 as com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardViewModel.UiState,
                arg4 as com.weather.corgikit.sdui.designlib.globals.Modal,
            )
            // arg4 is passed as a function object, not called here, so whether and when it runs is
            // up to the callee.
            6 -> com.weather.corgikit.sdui.rendernodes.allergies.onLearnMoreClick(
                arg1 as com.weather.corgikit.analytics.analytics.AnalyticsLogger,
                arg2 as String,
                arg3 as ImmutableList<*>,
                arg4 as Function0<*>,
            )
            // All four casts are to MutableState of unknown value type, so swapping two arguments
            // passes every cast and reaches the callee in the wrong positions.
            7 -> com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.computeHeaderPadding(
                arg1 as androidx.compose.runtime.MutableState<*>,
                arg2 as androidx.compose.runtime.MutableState<*>,
                arg3 as androidx.compose.runtime.MutableState<*>,
                arg4 as androidx.compose.runtime.MutableState<*>,
            )
            8 -> com.weather.corgikit.sdui.rendernodes.daily.onAdUnloaded(
                arg1 as com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightViewModel,
                arg2 as com.weather.util.logging.Logger,
                arg3 as MutableState<*>,
                arg4 as MutableState<*>,
            )
            // Unlike case 8, the last argument is a read-only State; a MutableState also passes,
            // since it extends State.
            9 -> com.weather.corgikit.sdui.rendernodes.daily.onAdLoaded(
                arg1 as com.weather.util.logging.Logger,
                arg2 as MutableState<*>,
                arg3 as MutableState<*>,
                arg4 as State<*>,
            )
            10 -> com.weather.corgikit.sdui.rendernodes.newdynamicexperience.logCompositionState(
                arg1 as com.weather.util.logging.Logger,
                arg2 as String,
                arg3 as String,
                arg4 as State<*>,
            )
            11 -> com.weather.corgikit.sdui.rendernodes.premiumperks.onPerkActionClick(
                arg1 as AnalyticsLogger,
                arg2 as StaticAssetsActionsRepo,
                arg3 as String,
                arg4 as State<*>,
            )
            12 -> com.weather.corgikit.sdui.rendernodes.profile.account.showPageModal(
                arg1 as AppColors,
                arg2 as String,
                arg3 as Modal,
                arg4 as ViewModelStoreOwner,
            )
            13 -> com.weather.corgikit.sdui.rendernodes.profile.account.saveGenderSelection(
                arg1 as Map<*, *>,
                arg2 as RegistrationViewModel,
                arg3 as MutableState<*>,
                arg4 as Modal,
            )
            // arg4 must be an Activity, so an application Context fails the cast.
            14 -> com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.launchDataPrivacyItemAction(
                arg1 as CoroutineScope,
                arg2 as StaticAssetsActionsRepo,
                arg3 as DataPrivacyItem,
                arg4 as Activity,
            )
            15 -> onRoutineCardTapped(
                arg1 as Logger,
                arg2 as List<*>,
                arg3 as RoutineDriverItemData,
                arg4 as State<*>,
            )
            16 -> onMoreOptionConfirmed(
                arg1 as Modal,
                arg2 as ImmutableList<*>,
                arg3 as MutableState<*>,
                arg4 as String,
            )
            17 -> invokeTrackedTap(
                arg1 as AnalyticsLogger,
                arg2 as TravelChicletKind,
                arg3 as TravelFlightEnd,
                arg4 as Function0<*>,
            )
            18 -> com.weather.corgikit.sdui.rendernodes.wellbeing.trackCardSelection(
                arg1 as WellBeingViewModel,
                arg2 as WellBeingCardData,
                arg3 as AnalyticsLogger,
                arg4 as String,
            )
            // Both Function1 casts accept any one-argument function, because parameter and result
            // types are erased; a wrong function type is not caught here.
            19 -> com.weather.corgikit.sdui.rendernodes.yourplans.onAddTripClick(
                arg1 as com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansViewModel,
                arg2 as Function1<*, *>,
                arg3 as Function1<*, *>,
                arg4 as Function0<*>,
            )
            // IntSize is an inline value class, so storing it in an Any? field boxes it and this
            // cast unboxes it on every invoke.
            20 -> computeTooltipPosition(
                arg1 as androidx.compose.ui.unit.IntRect,
                arg2 as com.weather.corgikit.ui.stateless.components.tooltip.TooltipEntry,
                arg3 as com.weather.corgikit.ui.stateless.components.tooltip.TooltipPlacement,
                arg4 as androidx.compose.ui.unit.IntSize,
            )
            21 -> MapboxRadarAdapter.requestRadarValue(
                arg1 as MapboxRadarAdapter,
                arg2 as GeoPoint,
                arg3 as RadarUnit,
                arg4 as DisposableCallback1,
            )
            22 -> b(
                arg1 as SheetState,
                arg2 as CoroutineScope,
                arg3 as Animatable<*, *>,
                arg4 as Function0<*>,
            )
            // Unlike case 22, the function object comes first and the scope third, so the two
            // layouts are not interchangeable.
            23 -> a(
                arg1 as Function0<*>,
                arg2 as TooltipState,
                arg3 as CoroutineScope,
                arg4 as MutableState<*>,
            )
            // The JSONObject is passed by reference, so any change the call makes to it stays in
            // the caller's object.
            24 -> Evaluator.c(
                arg1 as Evaluator,
                arg2 as EnrichedEvent,
                arg3 as String,
                arg4 as JSONObject,
            )
            // Cases 25 and 26 share the manager and module in arg1 and arg2 but differ from arg3
            // on: a String and trigger point here, a failure reason and a Set there.
            25 -> ModuleCacheManager.h(
                arg1 as ModuleCacheManager,
                arg2 as CampaignModule,
                arg3 as String,
                arg4 as EvaluationTriggerPoint,
            )
            // The Set cast checks only that arg4 is a Set, not its element type.
            26 -> ModuleCacheManager.n(
                arg1 as ModuleCacheManager,
                arg2 as CampaignModule,
                arg3 as CampaignFailureReason,
                arg4 as Set<*>,
            )
            // The else branch after this case receives 28 and every unmatched value, expecting an
            // SdkInstance, the handler, an Activity and an InAppConfigMeta.
            27 -> GapComposer.f(
                arg1 as GapComposer,
                arg2 as ChangeList,
                arg3 as SlotReader,
                arg4 as MovableContentStateReference,
            )
            else -> com.moengage.inapp.internal.ConfigurationChangeHandler.a(
                arg1 as SdkInstance,
                arg2 as com.moengage.inapp.internal.ConfigurationChangeHandler,
                arg3 as Activity,
                arg4 as InAppConfigMeta,
            )
        }

    }
}
