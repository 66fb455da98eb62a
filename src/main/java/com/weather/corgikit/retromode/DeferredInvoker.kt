/*
 * Packs up to five captured values and an integer selector into one object that can run later as a
 * no-argument function. invoke switches on dispatchId, casts each stored slot back to the type its
 * target function takes, calls that function and returns its result. The secondary constructors
 * fix or forward the selector and place their named arguments into the slots the matching branch
 * reads, so slot order often differs from parameter order. Nothing is checked at construction; a
 * wrong type or a null in a slot surfaces only when invoke casts it.
 */
package com.weather.corgikit.retromode

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.inmobi.media.Rn
import com.moengage.core.internal.data.userattributes.UserAttributeHandler
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.entity.AttributeEntity
import com.moengage.core.task.MoETask
import com.moengage.inapp.internal.engine.ViewEngineUtilsKt
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.uid2.UID2Manager
import com.uid2.data.IdentityRequest
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.designlib.dataviz.modules.updateTrackPositions
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant
import com.weather.corgikit.sdui.rendernodes.activityhub.onContinueClicked
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails
import com.weather.corgikit.sdui.rendernodes.alerts.runGovernmentAlertTap
import com.weather.corgikit.sdui.rendernodes.article.handleChevronClick
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewNavigationController
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.onBackfillRequested
import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightViewModel
import com.weather.corgikit.sdui.rendernodes.daily.onAdFailed
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.routines.ActivityNotificationToggleViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDetailViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesInputScreenModalTexts
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupViewModel
import com.weather.corgikit.sdui.rendernodes.routines.alertPickerModalLauncher
import com.weather.corgikit.sdui.rendernodes.routines.confirmRoutineDelete
import com.weather.corgikit.sdui.rendernodes.routines.showAlertPickerFromSetup
import com.weather.corgikit.sdui.rendernodes.routines.showDeleteConfirmation
import com.weather.corgikit.sdui.rendernodes.routines.showMoreOptionsModal
import com.weather.corgikit.sdui.rendernodes.severe.tropical.tropicalBentoClickAction
import com.weather.corgikit.sdui.rendernodes.topicmenu.TopicRowDto
import com.weather.corgikit.sdui.rendernodes.topicmenu.onTopicRowClicked
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.DelaySheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.RiskSheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TurbulenceSheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.showDelaySheet
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.showRiskSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.showTurbulenceSheet
import com.weather.corgikit.sdui.views.GoogleLoginButtonViewModel
import com.weather.corgikit.sdui.views.onLoginFinished
import com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStep
import com.weather.corgikit.view.SkeletonViewModel
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.helios.AdParameters
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.helios.ui.isBannerVisible
import com.weather.pangea.geography.GeoPoint
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import org.xmlpull.v1.XmlPullParser

/**
 * A zero-arg invokable that dispatches to a function bound to captured arguments. [dispatchId]
 * selects the target invocation ([firstArg]..[fifthArg] are cast and forwarded to it).
 */
public class DeferredInvoker(
    @JvmField public val firstArg: Any?,
    @JvmField public val secondArg: Any?,
    @JvmField public val thirdArg: Any?,
    @JvmField public val fourthArg: Any?,
    @JvmField public val fifthArg: Any?,
    @JvmField public val dispatchId: Int,
) : () -> Any? {
    /**
     * Builds a branch-19 invoker. viewModel, logger and visibleState go into the first three slots
     * and bannerState into the fourth, the order branch 19 reads them in; adParameters stays
     * fifth.
     */
    public constructor(
        bannerState: State<*>?,
        viewModel: PremiumAdViewModel?,
        logger: Logger?,
        visibleState: MutableState<*>?,
        adParameters: AdParameters?,
    ) : this(viewModel, logger, visibleState, bannerState, adParameters, 19)

    /**
     * Swaps the first two parameters, storing label in firstArg and logger in secondArg, the
     * layout branches 4 and 12 read. For example, DeferredInvoker(logger, "x", c, l, n, 4) calls
     * handleChevronClick(logger, "x", c, l, n).
     */
    public constructor(
        logger: AnalyticsLogger?,
        label: String?,
        thirdArg: Any?,
        fourthArg: Any?,
        fifthArg: Any?,
        dispatchId: Int,
    ) : this(label, logger, thirdArg, fourthArg, fifthArg, dispatchId)

    /**
     * Swaps the last two values so state lands in fourthArg and viewModel in fifthArg, the slots
     * branches 7 and 11 read. viewModel is declared as SduiViewModel and is narrowed to the
     * concrete view model only when invoke casts it.
     */
    public constructor(
        modal: Modal?,
        secondArg: Any?,
        texts: RoutinesNotificationsTexts?,
        viewModel: SduiViewModel?,
        state: State<*>?,
        dispatchId: Int,
    ) : this(modal, secondArg, texts, state, viewModel, dispatchId)

    /**
     * Fixes the selector to 13 and moves logger into secondArg, which shifts modal and navigation
     * to the third and fourth slots where the topic-row branch expects them.
     */
    public constructor(
        topicRow: TopicRowDto?,
        modal: Modal?,
        navigation: Navigation?,
        logger: AnalyticsLogger?,
        label: String?,
    ) : this(topicRow, logger, modal, navigation, label, 13)

    /**
     * Fixes the selector to 3 and stores scope in thirdArg and details in fourthArg. Branch 3
     * reads them back so that callback, label, details, scope and modal reach
     * runGovernmentAlertTap in that order.
     */
    public constructor(
        callback: (() -> Any?)?,
        label: String?,
        details: AlertDetails?,
        scope: CoroutineScope?,
        modal: Modal?,
    ) : this(callback, label, scope, details, modal, 3)

    /**
     * Casts run in the written argument order, so the first failing one decides the exception.
     * Casts to generic types such as State<Boolean> or ImmutableList check only the erased class,
     * so a wrong element type is not caught here. Every dispatchId outside 0 to 23, negatives
     * included, falls through to the final branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (dispatchId) {
            // Forwards the five slots in order to toggleRetroMusic, whose result becomes the value
            // invoke returns.
            0 ->
                toggleRetroMusic(
                    firstArg as RetroMusicTooltip,
                    secondArg as AnalyticsLogger,
                    thirdArg as CoroutineScope,
                    fourthArg as State<Boolean>,
                    fifthArg as AppStateRepository,
                )

            // fourthArg goes through castTo because its type is inferred from the fourth parameter
            // of updateTrackPositions rather than written out here.
            1 ->
                updateTrackPositions(
                    firstArg as androidx.compose.runtime.MutableState<Boolean>,
                    secondArg as androidx.compose.ui.unit.Density,
                    thirdArg as com.weather.pangea.geography.GeoPoint,
                    fourthArg.castTo(),
                    fifthArg as kotlinx.collections.immutable.ImmutableList<androidx.compose.runtime.MutableState<com.weather.pangea.geography.GeoPoint>>,
                )

            // The callback slot is cast to () -> Unit. At runtime only the function interface is
            // checked, not the return type.
            2 ->
                onContinueClicked(
                    firstArg as androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Rect?>,
                    secondArg as AnalyticsLogger,
                    thirdArg as ActivityVariant,
                    fourthArg as () -> Unit,
                    fifthArg as Navigation,
                )

            // Reads fourthArg before thirdArg, undoing the swap made by the callback constructor.
            3 ->
                runGovernmentAlertTap(
                    firstArg as () -> Unit,
                    secondArg as String,
                    fourthArg as AlertDetails,
                    thirdArg as CoroutineScope,
                    fifthArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                )

            // Passes secondArg first and firstArg second, matching the label-first storage used by
            // the logger-and-label constructor.
            4 ->
                handleChevronClick(
                    secondArg as AnalyticsLogger,
                    firstArg as String,
                    thirdArg as ArticleWebViewNavigationController,
                    fourthArg as Logger,
                    fifthArg as Navigation,
                )

            // Expects a Logger here, not the AnalyticsLogger the click handlers take. The fourth
            // slot's type comes from the parameter of onBackfillRequested through castTo.
            5 ->
                onBackfillRequested(
                    firstArg as Logger,
                    secondArg as ExpandableHeaderViewModel,
                    thirdArg as androidx.compose.runtime.MutableState<Boolean>,
                    fourthArg.castTo(),
                    fifthArg as androidx.compose.runtime.MutableState<Boolean>,
                )

            // Same slot shape as branch 5 but with the view model and logger in reversed
            // positions, so the two ids are not interchangeable.
            6 ->
                onAdFailed(
                    firstArg as DailyAdInsightViewModel,
                    secondArg as Logger,
                    thirdArg as androidx.compose.runtime.MutableState<Boolean>,
                    fourthArg.castTo(),
                    fifthArg as androidx.compose.runtime.MutableState<Boolean>,
                )

            // Passes fifthArg before fourthArg. The view model stored fifth becomes the fourth
            // argument, and the castTo value from the fourth slot becomes the last.
            7 ->
                alertPickerModalLauncher(
                    // ActivityNotificationToggle.kt
                    firstArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    secondArg as com.weather.resources.AppColors,
                    thirdArg as RoutinesNotificationsTexts,
                    fifthArg as ActivityNotificationToggleViewModel,
                    fourthArg.castTo(),
                )

            // secondArg must be a MutableState<String>, distinct from the plain String in
            // fourthArg; swapping the two makes the casts throw.
            8 ->
                showDeleteConfirmation(
                    // RoutinesScreenModule.kt
                    firstArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    secondArg as androidx.compose.runtime.MutableState<String>,
                    thirdArg as RoutineDetailViewModel,
                    fourthArg as String,
                    fifthArg as () -> Unit,
                )

            // The first two slots are both cast to Modal, so exchanging them passes the casts
            // unnoticed.
            9 ->
                confirmRoutineDelete(
                    firstArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    secondArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    thirdArg as RoutineDetailViewModel,
                    fourthArg as String,
                    fifthArg as () -> Unit,
                )

            // The list in secondArg is checked only for being an ImmutableList; its element type
            // is not verified.
            10 ->
                showMoreOptionsModal(
                    firstArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    secondArg as ImmutableList<String>,
                    thirdArg as String,
                    fourthArg as RoutineDetailViewModel,
                    fifthArg as () -> Unit,
                )

            // Mirrors branch 7: the view model from fifthArg moves ahead of the castTo value from
            // fourthArg.
            11 ->
                showAlertPickerFromSetup(
                    firstArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    secondArg as RoutinesInputScreenModalTexts,
                    thirdArg as RoutinesNotificationsTexts,
                    fifthArg as RoutinesSetupViewModel,
                    fourthArg.castTo(),
                )

            // Like branch 4, reads the String from firstArg and the AnalyticsLogger from secondArg
            // but passes the logger first.
            12 ->
                tropicalBentoClickAction(
                    secondArg as AnalyticsLogger,
                    firstArg as String,
                    thirdArg as com.weather.corgikit.sdui.rendernodes.MapConfig,
                    fourthArg.castTo(),
                    fifthArg as GeoPoint,
                )

            // Restores the order that the topic-row constructor rearranged: topic row, modal,
            // navigation, logger, label.
            13 ->
                onTopicRowClicked(
                    firstArg as TopicRowDto,
                    thirdArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    fourthArg as Navigation,
                    secondArg as AnalyticsLogger,
                    fifthArg as String,
                )

            // Branches 14 to 16 share the first four slot types and differ only in the sheet data
            // type in fifthArg and the function they call.
            14 ->
                showDelaySheet(
                    firstArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    secondArg as AnalyticsLogger,
                    thirdArg as TravelFlightEnd,
                    fourthArg as TimeProvider,
                    fifthArg as DelaySheetData,
                )

            // Same layout as branch 14, but the fifth slot must hold TurbulenceSheetData.
            15 ->
                showTurbulenceSheet(
                    firstArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    secondArg as AnalyticsLogger,
                    thirdArg as TravelFlightEnd,
                    fourthArg as TimeProvider,
                    fifthArg as TurbulenceSheetData,
                )

            // Same layout as branch 14, but the fifth slot must hold RiskSheetData.
            16 ->
                showRiskSheet(
                    firstArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    secondArg as AnalyticsLogger,
                    thirdArg as TravelFlightEnd,
                    fourthArg as TimeProvider,
                    fifthArg as RiskSheetData,
                )

            // The fourth slot's type is inferred from the parameter of onLoginFinished through
            // castTo.
            17 ->
                onLoginFinished(
                    firstArg as com.weather.corgikit.sdui.designlib.globals.Modal,
                    secondArg as SkeletonViewModel,
                    thirdArg as GoogleLoginButtonViewModel,
                    fourthArg.castTo(),
                    fifthArg as androidx.compose.runtime.MutableState<Boolean>,
                )

            // Calls advanceStep through the OnboardingViewModel type and passes the view model
            // instance explicitly as the second argument. An AtomicBoolean and a Ref.BooleanRef
            // sit in the first and last slots.
            18 ->
                OnboardingViewModel.advanceStep(
                    firstArg as java.util.concurrent.atomic.AtomicBoolean,
                    secondArg as com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel,
                    thirdArg as OnboardingStep,
                    fourthArg as OnboardingScreen,
                    fifthArg as kotlin.jvm.internal.Ref.BooleanRef,
                )

            // Evaluates the fourth slot first, which the banner constructor filled with
            // bannerState. It then passes the view model, logger, visible state and ad parameters
            // in slot order.
            19 ->
                isBannerVisible(
                    // PremiumAdViewCompose.kt
                    fourthArg.castTo(),
                    firstArg as com.weather.helios.ui.PremiumAdViewModel,
                    secondArg as Logger,
                    thirdArg as androidx.compose.runtime.MutableState<Boolean>,
                    fifthArg as com.weather.helios.AdParameters,
                )

            // Expects a parser and an Rn value in the first two slots and ArrayList<String?>
            // values in the third and fifth. The fourth slot's type comes from the parameter
            // through castTo.
            20 ->
                Rn.a(
                    firstArg as XmlPullParser,
                    secondArg as Rn,
                    thirdArg as ArrayList<String?>,
                    fourthArg.castTo(),
                    fifthArg as ArrayList<String?>,
                )

            // Unlike branch 20, the third and fourth slots here must both hold Ref.BooleanRef
            // values.
            21 ->
                Rn.a(
                    firstArg as XmlPullParser,
                    secondArg as Rn,
                    thirdArg as Ref.BooleanRef,
                    fourthArg as Ref.BooleanRef,
                    fifthArg as ArrayList<String?>,
                )

            // The UserAttributeHandler instance in firstArg is passed explicitly as the first
            // argument, followed by a Context, AttributeEntity, MoETask and Attribute.
            22 ->
                UserAttributeHandler.G(
                    firstArg as UserAttributeHandler,
                    secondArg as Context,
                    thirdArg as AttributeEntity,
                    fourthArg as MoETask,
                    fifthArg as Attribute,
                )

            // View values occupy both the first and fourth slots, so a View stored in the wrong
            // one passes the cast unnoticed.
            23 ->
                ViewEngineUtilsKt.l(
                    firstArg as View,
                    secondArg as Context,
                    thirdArg as SdkInstance,
                    fourthArg as View,
                    fifthArg as NativeCampaignPayload,
                )

            else ->
                UID2Manager.d(
                    firstArg as IdentityRequest,
                    secondArg as UID2Manager,
                    thirdArg as String,
                    fourthArg as String,
                    fifthArg as Function1<String, Unit>,
                )
        }
}

/** Unchecked cast to the parameter type expected where the value is passed. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.castTo(): T = this as T
