/*
 * Packages a call to one of twenty-five targets, together with its five arguments, as a
 * no-argument function that can be passed around and run later. A constructor stores a selector
 * and the arguments in five untyped fields. When invoke runs, it switches on the selector, casts
 * each field back to the parameter type that target expects and returns whatever the target
 * returns. The constructors differ in parameter order and in whether the selector is passed in or
 * fixed, so which field a caller's value lands in depends on the constructor used.
 */
package app.deferred.actions

import android.content.Context
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

import com.inmobi.media.Rn
import com.moengage.core.internal.data.userattributes.UserAttributeHandler
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.entity.AttributeEntity
import com.moengage.core.task.MoETask
import com.moengage.inapp.internal.engine.l
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.uid2.UID2Manager
import com.uid2.data.IdentityRequest
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.designlib.dataviz.modules.deriveGeoBounds
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant
import com.weather.corgikit.sdui.rendernodes.activityhub.onActivityVariantSelected
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails
import com.weather.corgikit.sdui.rendernodes.alerts.openGovernmentAlertDetails
import com.weather.corgikit.sdui.rendernodes.article.trackArticleNavigation
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewNavigationController
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.onCurrentConditionsHeaderExpand
import com.weather.corgikit.sdui.rendernodes.daily.loadDailyAdInsight
import com.weather.corgikit.sdui.rendernodes.daily.DailyAdInsightViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.routines.showActivityNotificationModal
import com.weather.corgikit.sdui.rendernodes.routines.ActivityNotificationToggleViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDetailViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesInputScreenModalTexts
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts
import com.weather.corgikit.sdui.rendernodes.routines.showRoutineDetailModal
import com.weather.corgikit.sdui.rendernodes.routines.showNestedRoutineModal
import com.weather.corgikit.sdui.rendernodes.routines.showRoutineListModal
import com.weather.corgikit.sdui.rendernodes.routines.showRoutinesSetupModal
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupViewModel
import com.weather.corgikit.sdui.rendernodes.severe.tropical.openTropicalStormTrackMap
import com.weather.corgikit.sdui.rendernodes.topicmenu.onTopicRowClick
import com.weather.corgikit.sdui.rendernodes.topicmenu.TopicRowDto
import com.weather.corgikit.sdui.rendernodes.travel.tripswitcher.switchTrip
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.DelaySheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.RiskSheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TurbulenceSheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.showDelaySheet
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.showTurbulenceSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.showRiskSheet
import com.weather.corgikit.sdui.views.onGoogleLoginClick
import com.weather.corgikit.sdui.views.GoogleLoginButtonViewModel
import com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStep
import com.weather.corgikit.view.SkeletonViewModel
import com.weather.helios.AdParameters
import com.weather.helios.ui.loadPremiumAd
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.pangea.geography.GeoPoint
import com.weather.resources.AppColors
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

import org.xmlpull.v1.XmlPullParser

/**
 * Deferred call with five captured arguments; [selector] picks the target that [invoke] calls.
 */
class ActionCallDispatcher : Function0<Any?> {
    /**
     * Chooses the branch of invoke. Values 0 to 23 each name one target, and every other value,
     * including negatives, falls to the last branch.
     */
    val selector: Int
    /**
     * The argument fields are untyped, and only the selector gives them meaning. A value of the
     * wrong class, or a null where a non-null type is expected, makes the cast in invoke throw
     * when invoke runs, not when the object is built.
     */
    val arg0: Any?
    val label: Any?
    val arg1: Any?
    val arg3: Any?
    val arg4: Any?

    constructor(
        selector: Int,
        arg0: Any?,
        arg1: Any?,
        arg3: Any?,
        arg4: Any?,
        label: String,
    ) {
        // The label arrives as the last parameter but is kept in its own field. Invoke decides,
        // per selector, which argument position it fills, so callers must pass values in this
        // constructor's order, not the target's.
        this.selector = selector
        this.arg0 = arg0
        this.label = label
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg4 = arg4
    }

    /**
     * Returns the target's result unchanged, which is Unit for targets that return nothing. Casts
     * to generic types such as MutableState<*> or ImmutableList<*> check only the outer class, so
     * wrong element types show up later inside the target.
     */
    override fun invoke(): Any? {
        return when (selector) {
            // Arguments go out in stored-field order: arg0, arg1, label, arg3, arg4.
            0 -> UID2Manager.d(
                arg0 as IdentityRequest,
                arg1 as UID2Manager,
                label as String,
                arg3 as String,
                arg4 as Function1<*, *>,
            )
            1 -> deriveGeoBounds(
                arg0 as MutableState<*>,
                arg1 as Density,
                label as GeoPoint,
                arg3 as ImmutableList<*>,
                arg4 as ImmutableList<*>,
            )
            2 -> onActivityVariantSelected(
                arg0 as MutableState<*>,
                arg1 as AnalyticsLogger,
                label as ActivityVariant,
                arg3 as Function0<*>,
                arg4 as Navigation,
            )
            // The label is passed second here, ahead of arg1, while most branches pass it third;
            // branches 4 and 12 do the same as this one.
            3 -> openGovernmentAlertDetails(
                arg0 as Function0<*>,
                label as String,
                arg1 as AlertDetails,
                arg3 as CoroutineScope,
                arg4 as Modal,
            )
            4 -> trackArticleNavigation(
                arg0 as AnalyticsLogger,
                label as String,
                arg1 as ArticleWebViewNavigationController,
                arg3 as Logger,
                arg4 as Navigation,
            )
            5 -> onCurrentConditionsHeaderExpand(
                arg0 as Logger,
                arg1 as ExpandableHeaderViewModel,
                label as MutableState<*>,
                arg3 as MutableState<*>,
                arg4 as MutableState<*>,
            )
            // Three MutableState holders are passed, so the target can write into state that the
            // creator of this object also holds.
            6 -> loadDailyAdInsight(
                arg0 as DailyAdInsightViewModel,
                arg1 as Logger,
                label as MutableState<*>,
                arg3 as MutableState<*>,
                arg4 as MutableState<*>,
            )
            7 -> showActivityNotificationModal(
                arg0 as Modal,
                arg1 as AppColors,
                label as RoutinesNotificationsTexts,
                arg3 as ActivityNotificationToggleViewModel,
                arg4 as State<*>,
            )
            // Branches 8 to 10 match the constructor that takes a Modal, a RoutineDetailViewModel
            // and a Function0. That constructor always puts the view model in arg3 and the
            // callback in arg4, while arg1 is cast according to the selector: MutableState for 8,
            // a second Modal for 9 and an ImmutableList for 10.
            8 -> showRoutineDetailModal(
                arg0 as Modal,
                arg1 as MutableState<*>,
                arg3 as RoutineDetailViewModel,
                label as String,
                arg4 as Function0<*>,
            )
            9 -> showNestedRoutineModal(
                arg0 as Modal,
                arg1 as Modal,
                arg3 as RoutineDetailViewModel,
                label as String,
                arg4 as Function0<*>,
            )
            // The label goes third and the view model fourth here, while branches 8 and 9 pass the
            // view model third and the label fourth.
            10 -> showRoutineListModal(
                arg0 as Modal,
                arg1 as ImmutableList<*>,
                label as String,
                arg3 as RoutineDetailViewModel,
                arg4 as Function0<*>,
            )
            11 -> showRoutinesSetupModal(
                arg0 as Modal,
                arg1 as RoutinesInputScreenModalTexts,
                label as RoutinesNotificationsTexts,
                arg3 as RoutinesSetupViewModel,
                arg4 as State<*>,
            )
            12 -> openTropicalStormTrackMap(
                arg0 as AnalyticsLogger,
                label as String,
                arg1 as MapConfig,
                arg3 as List<*>,
                arg4 as GeoPoint,
            )
            // This is the only branch that passes the label last. The constructor taking a
            // TopicRowDto fixes the selector at 13 and stores its values so they reach this target
            // in the order given: row, modal, navigation, logger, label.
            13 -> onTopicRowClick(
                arg0 as TopicRowDto,
                arg1 as Modal,
                arg3 as Navigation,
                arg4 as AnalyticsLogger,
                label as String,
            )
            14 -> switchTrip(
                arg0 as Modal,
                arg1 as List<*>,
                label as String,
                arg3 as String,
                arg4 as String,
            )
            15 -> showDelaySheet(
                arg0 as Modal,
                arg1 as AnalyticsLogger,
                label as TravelFlightEnd,
                arg3 as TimeProvider,
                arg4 as DelaySheetData,
            )
            16 -> showTurbulenceSheet(
                arg0 as Modal,
                arg1 as AnalyticsLogger,
                label as TravelFlightEnd,
                arg3 as TimeProvider,
                arg4 as TurbulenceSheetData,
            )
            17 -> showRiskSheet(
                arg0 as Modal,
                arg1 as AnalyticsLogger,
                label as TravelFlightEnd,
                arg3 as TimeProvider,
                arg4 as RiskSheetData,
            )
            18 -> onGoogleLoginClick(
                arg0 as Modal,
                arg1 as SkeletonViewModel,
                label as GoogleLoginButtonViewModel,
                arg3 as State<*>,
                arg4 as MutableState<*>,
            )
            // The AtomicBoolean and Ref.BooleanRef are mutable holders, so any change the target
            // makes to them is seen by code holding the same instances.
            19 -> OnboardingViewModel.onLocationPermissionCallback(
                arg0 as AtomicBoolean,
                arg1 as OnboardingViewModel,
                label as OnboardingStep,
                arg3 as OnboardingScreen,
                arg4 as Ref.BooleanRef,
            )
            20 -> loadPremiumAd(
                arg0 as State<*>,
                arg1 as PremiumAdViewModel,
                label as Logger,
                arg3 as MutableState<*>,
                arg4 as AdParameters,
            )
            // Branches 21 and 22 call the same name but resolve to different overloads. Kotlin
            // picks the overload from the static types the casts produce, so label and arg3 being
            // ArrayList and ObjectRef here, or two BooleanRefs in branch 22, is what separates
            // them.
            21 -> Rn.a(
                arg0 as XmlPullParser,
                arg1 as Rn,
                label as ArrayList<*>,
                arg3 as Ref.ObjectRef<*>,
                arg4 as ArrayList<*>,
            )
            22 -> Rn.a(
                arg0 as XmlPullParser,
                arg1 as Rn,
                label as Ref.BooleanRef,
                arg3 as Ref.BooleanRef,
                arg4 as ArrayList<*>,
            )
            // After this branch, the default case calls l with two View values, a Context, a
            // SdkInstance and a NativeCampaignPayload. An unexpected selector is therefore not
            // rejected: it reaches that call, whose casts throw unless the stored values happen to
            // fit.
            23 -> UserAttributeHandler.G(
                arg0 as UserAttributeHandler,
                arg1 as Context,
                label as AttributeEntity,
                arg3 as MoETask,
                arg4 as Attribute,
            )
            else -> l(
                arg0 as View,
                arg1 as Context,
                label as SdkInstance,
                arg3 as View,
                arg4 as NativeCampaignPayload,
            )
        }
    }

    /**
     * Stores modal, arg1, model, label and function into arg0, arg1, arg3, label and arg4, with
     * the selector last. Unlike the generic constructor, this one requires the label to be a
     * String.
     */
    constructor(
        modal: Modal,
        arg1: Any?,
        model: RoutineDetailViewModel,
        label: String,
        function: Function0<*>,
        selector: Int,
    ) {
        this.selector = selector
        this.arg0 = modal
        this.arg1 = arg1
        this.arg3 = model
        this.label = label
        this.arg4 = function
    }

    /**
     * Always sets selector 13, so values stored here can only reach onTopicRowClick.
     */
    constructor(
        topicRow: TopicRowDto,
        modal: Modal,
        navigation: Navigation,
        analyticsLogger: AnalyticsLogger,
        label: String,
    ) {
        this.selector = 13
        this.arg0 = topicRow
        this.arg1 = modal
        this.arg3 = navigation
        this.arg4 = analyticsLogger
        this.label = label
    }

    /**
     * Stores values in the order that pass-through branches read them (arg0, arg1, label, arg3,
     * arg4), with the selector last. The label is accepted as any type, which branches 5, 6 and 21
     * need because they cast it to MutableState or ArrayList.
     */
    constructor(
        arg0: Any?,
        arg1: Any?,
        label: Any?,
        arg3: Any?,
        arg4: Any?,
        selector: Int,
    ) {
        this.selector = selector
        this.arg0 = arg0
        this.arg1 = arg1
        this.label = label
        this.arg3 = arg3
        this.arg4 = arg4
    }
}
