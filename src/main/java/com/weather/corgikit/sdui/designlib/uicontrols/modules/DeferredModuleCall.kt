/*
 * Packs a module callback and its six arguments into a no-argument function object so the call can
 * be run later. Each constructor stores its arguments into six untyped slots and fixes caseIndex.
 * invoke then reads the slots back, casts each one to the type its callback expects, calls that
 * callback and returns its result. A constructor and the case it selects must agree on which slot
 * holds which argument, because nothing checks this until invoke runs the casts.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules

import android.content.Context
import android.webkit.WebView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModelStoreOwner

import com.inmobi.media.Rn
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.AnalyticsContentSharedHandler
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.activityhub.onActivityHubDriverClick
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.imBackground
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.navbar.onShareElementTap
import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel
import com.weather.corgikit.sdui.rendernodes.profile.onPasswordResetSubmit
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.profile.account.setGenderEditAndShow
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsViewModel
import com.weather.corgikit.sdui.rendernodes.profile.subscription.onPromotionAction
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesInputScreenModalTexts
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesNotificationsTexts
import com.weather.corgikit.sdui.rendernodes.routines.onAlertRowClicked
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesSetupViewModel
import com.weather.corgikit.sdui.rendernodes.severe.radarClickAction
import com.weather.corgikit.sdui.rendernodes.subscription.onWalkthroughEligibilityChecked
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel
import com.weather.corgikit.sdui.rendernodes.subscription.WalkthroughConfig
import com.weather.corgikit.sdui.rendernodes.travelv2.data.alert.TravelFlightSummaryAlert
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.FlightStatusPosition
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.FlightStatusSheetData
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.showFlightStatusSheet
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.onFlightSummaryAlertClick
import com.weather.corgikit.sdui.rendernodes.wellbeing.WellBeingCardData
import com.weather.corgikit.sdui.rendernodes.wellbeing.onWellBeingListItemClick
import com.weather.corgikit.sdui.rendernodes.wellbeing.onWellBeingCardAction
import com.weather.helios.AdParameters
import com.weather.helios.ui.onAdUnroll
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger

import kotlin.jvm.internal.Ref

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

import org.xmlpull.v1.XmlPullParser

/**
 * Deferred call that holds up to six captured values and, when invoked,
 * dispatches to the module callback selected by [caseIndex].
 */
class DeferredModuleCall : () -> Any? {
    /**
     * Set once at construction and never changed. Values 0 to 14 each select a named callback in
     * invoke, and any other value falls through to the else branch.
     */
    val caseIndex: Int
    /**
     * The slots are stored as Any? and only gain types through the casts in invoke. Slot names do
     * not fix argument order: each case passes the slots in its own order, so case 3, for
     * instance, passes second before first.
     */
    val first: Any?
    val third: Any?
    val fourth: Any?
    val sixth: Any?
    val fifth: Any?
    val second: Any?

    constructor(
        analyticsLogger: AnalyticsLogger,
        flightEnd: TravelFlightEnd,
        onAlertAction: Function1<*, *>,
        alert: TravelFlightSummaryAlert,
        modal: Modal,
        text: String
    ) {
        // This slot layout must mirror case 11 in invoke, which reads first, third, fourth, sixth,
        // fifth, second. That gives back logger, flight end, alert action, alert, modal and text,
        // which is this constructor's parameter order.
        caseIndex = 11
        this.first = analyticsLogger
        this.third = flightEnd
        this.fourth = onAlertAction
        this.sixth = alert
        this.fifth = modal
        this.second = text
    }

    /**
     * Each branch casts every slot it uses, so a slot holding the wrong type throws
     * ClassCastException when the call runs, not when it is built. A null cast to a non-null type
     * also fails at this point. The callback's result is returned unchanged as Any?.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> onOverflowMenuOptionClick(
            first as WebviewOverflowMenuOption,
            second as String,
            third as String,
            fourth as Context,
            fifth as Modal,
            sixth as WebView
        )
        // The fourth slot is passed without a cast, so whatever was stored there, null included,
        // reaches onActivityHubDriverClick as given.
        1 -> onActivityHubDriverClick(
            first as AnalyticsLogger,
            second as String,
            third as String,
            fourth,
            fifth as Navigation,
            sixth as Logger
        )
        2 -> imBackground(
            first as Logger,
            second as ExpandableHeaderViewModel,
            third as MutableState<*>,
            fourth as MutableState<*>,
            fifth as MutableState<*>,
            sixth as MutableState<*>
        )
        // The argument order differs from slot order here: second goes first and first goes
        // second. The String-first constructor with caseIndex 3 stores its parameters so that this
        // order reproduces theirs.
        3 -> onShareElementTap(
            second as String,
            first as CoroutineScope,
            fourth as Context,
            fifth as AnalyticsContentSharedHandler,
            sixth as AnalyticsLogger,
            third as String
        )
        4 -> onPasswordResetSubmit(
            first as ForgotPasswordViewModel,
            second as MutableState<*>,
            third as MutableState<*>,
            fourth as MutableState<*>,
            fifth as MutableState<*>,
            sixth as MutableState<*>
        )
        // Reads the slots in exactly the parameter order of the constructor whose second parameter
        // is typed String. That constructor with caseIndex 5 therefore lines up argument for
        // argument.
        5 -> setGenderEditAndShow(
            first as RegistrationViewModel,
            third as AccountDetailsViewModel,
            fourth as Action,
            second as String,
            fifth as Modal,
            sixth as ViewModelStoreOwner
        )
        // In this case fifth holds a String rather than a Modal, and fourth holds the Context, as
        // the case 6 constructor stores them.
        6 -> onPromotionAction(
            second as String,
            first as Navigation,
            third as String,
            fifth as String,
            sixth as State<*>,
            fourth as Context
        )
        // Starts with the Modal from fifth, which suits the constructor that takes the Modal as
        // its leading parameter and stores it in fifth.
        7 -> onAlertRowClicked(
            fifth as Modal,
            first as RoutinesInputScreenModalTexts,
            second as RoutinesNotificationsTexts,
            third as RoutinesSetupViewModel,
            fourth as State<*>,
            sixth as State<*>
        )
        // The case 8 constructor takes an ArrayList and stores it in fourth. The cast to List
        // always succeeds on it because every ArrayList is a List.
        8 -> radarClickAction(
            first as AnalyticsLogger,
            second as String,
            third as MapConfig,
            fifth as Modal,
            fourth as List<*>,
            sixth as State<*>
        )
        // The order first, fourth, sixth, fifth, second, third is the parameter order of the case
        // 9 constructor.
        9 -> onWalkthroughEligibilityChecked(
            first as PromotionalPartnerOfferViewModel,
            fourth as WalkthroughConfig,
            sixth as Logger,
            fifth as Modal,
            second as String,
            third as String
        )
        // Like case 7, this case reads fifth first, so arguments passed in callback order to the
        // Modal-first constructor line up.
        10 -> showFlightStatusSheet(
            fifth as Modal,
            first as AnalyticsLogger,
            second as TravelFlightEnd,
            third as TimeProvider,
            fourth as FlightStatusSheetData,
            sixth as FlightStatusPosition
        )
        11 -> onFlightSummaryAlertClick(
            first as AnalyticsLogger,
            third as TravelFlightEnd,
            fourth as Function1<*, *>,
            sixth as TravelFlightSummaryAlert,
            fifth as Modal,
            second as String
        )
        // Uses the same slot order as case 5, so it also pairs with the constructor whose second
        // parameter is typed String.
        12 -> onWellBeingListItemClick(
            first as ImmutableList<*>,
            third as WellBeingCardData,
            fourth as AnalyticsLogger,
            second as String,
            fifth as Navigation,
            sixth as Logger
        )
        // fourth is again passed without a cast, so the action stored by the case 13 constructor
        // arrives as given, null included.
        13 -> onWellBeingCardAction(
            first as WellBeingCardData,
            third as AnalyticsLogger,
            second as String,
            fourth,
            fifth as Navigation,
            sixth as Logger
        )
        // Reads the slots strictly first to sixth, so the fully generic constructor fills them in
        // callback order.
        14 -> onAdUnroll(
            first as Logger,
            second as PremiumAdViewModel,
            third as MutableState<*>,
            fourth as MutableState<*>,
            fifth as Function0<*>,
            sixth as AdParameters
        )
        else -> Rn.a(
            first as XmlPullParser,
            second as Ref.BooleanRef,
            third as Rn,
            fourth as Ref.ObjectRef<*>,
            fifth as Ref.ObjectRef<*>,
            sixth as ArrayList<*>
        )
    }

    /**
     * Fixes caseIndex to 8. items must be an ArrayList here even though invoke only needs a List.
     */
    constructor(
        analyticsLogger: AnalyticsLogger,
        text: String,
        mapConfig: MapConfig,
        modal: Modal,
        items: ArrayList<*>,
        state: State<*>
    ) {
        caseIndex = 8
        this.first = analyticsLogger
        this.second = text
        this.third = mapConfig
        this.fifth = modal
        this.fourth = items
        this.sixth = state
    }

    /**
     * The leading Modal parameter goes to the fifth slot. Cases 7 and 10 read fifth first, so
     * passing their arguments in callback order lines them up.
     */
    constructor(
        modal: Modal,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        sixth: Any?,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.fifth = modal
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.sixth = sixth
    }

    /**
     * Fixes caseIndex to 9. The logger lands in sixth and the two strings in second and third,
     * which is where case 9 casts them.
     */
    constructor(
        viewModel: PromotionalPartnerOfferViewModel,
        walkthroughConfig: WalkthroughConfig,
        logger: Logger,
        modal: Modal,
        primaryText: String,
        secondaryText: String
    ) {
        caseIndex = 9
        this.first = viewModel
        this.fourth = walkthroughConfig
        this.sixth = logger
        this.fifth = modal
        this.second = primaryText
        this.third = secondaryText
    }

    /**
     * Fixes caseIndex to 13. The analytics logger goes to third and the text to second, matching
     * case 13's casts.
     */
    constructor(
        cardData: WellBeingCardData,
        analyticsLogger: AnalyticsLogger,
        text: String,
        action: Any?,
        navigation: Navigation,
        logger: Logger
    ) {
        caseIndex = 13
        this.first = cardData
        this.third = analyticsLogger
        this.second = text
        this.fourth = action
        this.fifth = navigation
        this.sixth = logger
    }

    /**
     * Fills the slots in name order, so it suits cases that read first through sixth in sequence:
     * 0, 1, 2, 4, 14 and the else branch. For example, caseIndex 4 with a ForgotPasswordViewModel
     * and then five MutableState values calls onPasswordResetSubmit with them in that order.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Like the generic constructor, except that second is typed String and sits fourth in the
     * parameter list. Cases 5 and 12 read the slots in exactly this parameter order.
     */
    constructor(
        first: Any?,
        third: Any?,
        fourth: Any?,
        second: String,
        fifth: Any?,
        sixth: Any?,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.first = first
        this.third = third
        this.fourth = fourth
        this.second = second
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Fixes caseIndex to 6. The Context goes into fourth and the last String into fifth, where
     * case 6 casts them.
     */
    constructor(
        text: String,
        navigation: Navigation,
        secondText: String,
        thirdText: String,
        state: State<*>,
        context: Context
    ) {
        caseIndex = 6
        this.second = text
        this.first = navigation
        this.third = secondText
        this.fifth = thirdText
        this.sixth = state
        this.fourth = context
    }

    /**
     * Fixes caseIndex to 3 and spreads the parameters across slots. Case 3 reads second, first,
     * fourth, fifth, sixth, third, so it passes them back in this parameter order.
     */
    constructor(
        text: String,
        scope: CoroutineScope,
        context: Context,
        sharedHandler: AnalyticsContentSharedHandler,
        analyticsLogger: AnalyticsLogger,
        secondText: String
    ) {
        caseIndex = 3
        this.second = text
        this.first = scope
        this.fourth = context
        this.fifth = sharedHandler
        this.sixth = analyticsLogger
        this.third = secondText
    }
}
