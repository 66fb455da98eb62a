/*
 * Bundles up to five captured values and a selector into one (Any?) -> Any?, so fourteen call
 * targets can share one class. invoke casts the five slots and p1 to the types the selected target
 * needs and returns its result. Five secondary constructors take typed parameters, store them in a
 * permuted slot order and fix the selector; the matching branch undoes that permutation, so each
 * constructor and its branch must be changed together. Selector 13, the value the first secondary
 * constructor sets, has no branch of its own and is handled by else, like any other unlisted
 * value.
 */
package app.concurrency

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.a
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateNotifier
import com.moengage.platform.internal.storage.database.DbAdapter
import com.moengage.platform.internal.storage.model.storage.StorageEncryptionState
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.diagnostics.ui.overridecontext.populateOverrideContextList
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation
import com.weather.corgikit.sdui.designlib.notifications.modules.populateOngoingNotificationList
import com.weather.corgikit.sdui.designlib.premium.modules.populateVerticalVideosRow
import com.weather.corgikit.sdui.rendernodes.notification.LocationType
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsViewModel
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.manageLocationAlertsModuleItem
import com.weather.corgikit.sdui.rendernodes.travel.tripswitcher.TripSwitcherViewModel
import com.weather.corgikit.sdui.rendernodes.travel.tripswitcher.populateTripSwitcherModal
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.showTravelAddFlightModal
import com.weather.helios.AdParameters
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.helios.ui.renderPremiumAdView
import com.weather.helios.utils.DetailAdError
import com.weather.helios.web.WebAdSession
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DisposableReference
import com.weather.pangea.core.EventHandler
import com.weather.pangea.core.EventQueue
import com.weather.pangea.core.`EventSource$flatMap$1`
import com.weather.pangea.core.`EventSource$switchMap$1`
import com.weather.util.logging.Logger

import io.ktor.client.engine.cio.Endpoint
import io.ktor.network.sockets.Connection
import io.ktor.network.sockets.InetSocketAddress
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

import kotlin.jvm.internal.Ref

import kotlinx.collections.immutable.ImmutableList

/**
 * The five slots and the selector are read-only. Callers of this primary constructor must place
 * values in the slot order the target branch reads, which for selectors 0 to 6, 11 and 12 is
 * simply the callee's parameter order.
 */
class PreviewLambda(val arg1: Any?, val arg2: Any?, val arg3: Any?, val arg4: Any?, val arg5: Any?, val selector: Int) :
    (Any?) -> Any? {
    /**
     * Stores value in arg1 and cursorAnimationState in arg2, shifting the next two down. For
     * example, parameters (c, o, v, s, b) become slots (v, c, o, s, b); the else branch reads
     * arg2, arg3, arg1, arg4, arg5, which gives back (c, o, v, s, b).
     */
    constructor(
        cursorAnimationState: CursorAnimationState,
        offsetMapping: OffsetMapping,
        value: TextFieldValue,
        state: LegacyTextFieldState,
        brush: Brush
    ) : this(
        value,
        cursorAnimationState,
        offsetMapping,
        state,
        brush,
        13
    )

    /**
     * Swaps third and callback between slots, so (session, a, b, c, f) is stored as (session, a,
     * b, f, c); branch 8 reads arg5 before arg4, restoring (session, a, b, c, f).
     */
    constructor(
        session: WebAdSession,
        first: String,
        second: String,
        third: String,
        callback: Function1<*, *>
    ) : this(
        session,
        first,
        second,
        callback,
        third,
        8
    )

    /**
     * Stores viewModel in arg3 and callback in arg4. Branch 7 reads arg4 before arg3, so
     * renderPremiumAdView receives logger, action, callback, viewModel, adParameters in this
     * constructor's order.
     */
    constructor(
        logger: Logger,
        action: Function0<*>,
        callback: Function1<*, *>,
        viewModel: PremiumAdViewModel,
        adParameters: AdParameters
    ) : this(
        logger,
        action,
        viewModel,
        callback,
        adParameters,
        7
    )

    /**
     * Moves mapper to arg4 and shifts first, reference and queue up one slot. Branch 10 reads arg4
     * first, then arg1, arg2, arg3, arg5, giving back (mapper, first, reference, queue, second).
     */
    constructor(
        mapper: Function1<*, *>,
        first: Ref.BooleanRef,
        reference: DisposableReference,
        queue: EventQueue,
        second: Ref.BooleanRef
    ) : this(
        first,
        reference,
        queue,
        mapper,
        second,
        10
    )

    /**
     * Moves mapper from the second position to arg4. Branch 9 reads arg1, arg4, arg2, arg3, arg5,
     * giving back (counter, mapper, disposables, handler, queue).
     */
    constructor(
        counter: Ref.IntRef,
        mapper: Function1<*, *>,
        disposables: CompositeDisposable,
        handler: EventHandler,
        queue: EventQueue
    ) : this(
        counter,
        disposables,
        handler,
        mapper,
        queue,
        9
    )

    // Each selector value forwards the captured arguments and p1 to one lambda body.
    override fun invoke(p1: Any?): Any? = when (selector) {
        // Both function slots are checked only as Function1 with erased parameter types, so a
        // lambda expecting something other than TextFieldValue or ImeAction is not caught here.
        0 -> AndroidLegacyPlatformTextInputServiceAdapter.a(
            arg1 as androidx.compose.ui.text.input.TextFieldValue,
            arg2 as AndroidLegacyPlatformTextInputServiceAdapter,
            arg3 as androidx.compose.ui.text.input.ImeOptions,
            arg4 as (TextFieldValue) -> Any?,
            arg5 as (ImeAction) -> Any?,
            p1 as LegacyTextInputMethodRequest
        )

        // arg2 and arg3 are both AppState, so swapping them passes every cast; only the code that
        // builds the instance keeps their order right.
        1 -> populateOverrideContextList(
            arg1 as MutableState<*>,
            arg2 as AppState,
            arg3 as AppState,
            arg4 as (String?) -> Any?,
            arg5 as MutableIntState,
            p1 as LazyListScope
        )

        2 -> populateOngoingNotificationList(
            arg1 as ImmutableList<*>,
            arg2 as () -> Any?,
            arg3 as OngoingNotificationLocation,
            arg4 as (String) -> Any?,
            arg5 as () -> Any?,
            p1 as LazyListScope
        )

        3 -> populateVerticalVideosRow(
            arg1 as ImmutableList<*>,
            arg2 as AnalyticsLogger,
            arg3 as String,
            arg4 as Logger,
            arg5 as Navigation,
            p1 as LazyListScope
        )

        4 -> manageLocationAlertsModuleItem(
            arg1 as Modal,
            arg2 as State<*>,
            arg3 as LocationType,
            arg4 as ManageLocationAlertsViewModel,
            arg5 as Context,
            p1 as ToggleConfig
        )

        // The three String slots arg3 to arg5 likewise cannot be told apart by the casts.
        5 -> populateTripSwitcherModal(
            arg1 as TripSwitcherViewModel.UI,
            arg2 as ImmutableList<*>,
            arg3 as String,
            arg4 as String,
            arg5 as String,
            p1 as LazyListScope
        )

        6 -> showTravelAddFlightModal(
            arg1 as Logger,
            arg2 as TravelAddFlightViewModel,
            arg3 as State<*>,
            arg4 as MutableState<*>,
            arg5 as MutableState<*>,
            p1 as String
        )

        // arg4 is read before arg3 to undo the slot order used by the Logger constructor.
        7 -> renderPremiumAdView(
            arg1 as Logger,
            arg2 as () -> Any?,
            arg4 as (String) -> Any?,
            arg3 as PremiumAdViewModel,
            arg5 as AdParameters,
            p1 as DetailAdError
        )

        8 -> WebAdSession.createAdWebView(
            arg1 as WebAdSession,
            arg2 as String,
            arg3 as String,
            arg5 as String,
            arg4 as (String) -> Any,
            p1 as Context
        )

        // p1 goes through uncast, here and in selector 10, so whatever value the caller passes
        // reaches the callee unchanged.
        9 -> `EventSource$flatMap$1`.onOuterItem(
            arg1 as Ref.IntRef,
            arg4 as (Any) -> Any?,
            arg2 as com.weather.pangea.core.CompositeDisposable,
            arg3 as com.weather.pangea.core.EventHandler,
            arg5 as com.weather.pangea.core.EventQueue,
            p1
        )

        // Both Ref.BooleanRef slots are shared boxes, so the callee reads and can change the same
        // flags as every other holder of them.
        10 -> `EventSource$switchMap$1`.onSwitchItem(
            arg4 as (Any) -> Any?,
            arg1 as Ref.BooleanRef,
            arg2 as DisposableReference,
            arg3 as EventQueue,
            arg5 as Ref.BooleanRef,
            p1
        )

        // Two StorageEncryptionState values and two DbAdapter values sit side by side, and the
        // casts cannot tell which is which.
        11 -> SdkTrackingStateNotifier.j(
            arg1 as StorageEncryptionState,
            arg2 as StorageEncryptionState,
            arg3 as SdkInstance,
            arg4 as DbAdapter,
            arg5 as DbAdapter,
            p1 as Data
        )

        // p1 is cast to a nullable Throwable, so unlike most branches this one accepts a null
        // argument.
        12 -> Endpoint.a(
            arg1 as ByteReadChannel,
            arg2 as ByteWriteChannel,
            arg3 as Connection,
            arg4 as Endpoint,
            arg5 as InetSocketAddress,
            p1 as Throwable?
        )

        else -> a(
            arg2 as CursorAnimationState,
            arg3 as OffsetMapping,
            arg1 as TextFieldValue,
            arg4 as LegacyTextFieldState,
            arg5 as Brush,
            p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope
        )
    }
}
