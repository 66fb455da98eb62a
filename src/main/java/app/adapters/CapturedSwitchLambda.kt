/*
 * Packs five captured values and a case number into one Function1, so that a single class can
 * stand in for many different one-argument callbacks. Each secondary constructor takes its values
 * in the order its target uses them, moves them into the captured slots and fixes the case number.
 * invoke then casts each slot back to the type its target expects and passes the call argument as
 * the sixth parameter. Constructor, slots and invoke branch must stay in step: if one changes
 * without the others, the call throws a ClassCastException when invoked, not when the instance is
 * built.
 */
package app.adapters

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.a
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

import com.weather.corgikit.diagnostics.ui.overridecontext.overrideContextItems
import com.weather.corgikit.sdui.designlib.notifications.modules.populateLocationList
import com.weather.corgikit.sdui.designlib.premium.modules.verticalVideosItems
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.showAlertSubscriptionModal
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.onChecklistRowTapped
import com.weather.helios.AdParameters
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.helios.ui.onAdFailed
import com.weather.helios.web.WebAdSession
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DisposableReference
import com.weather.pangea.core.EventQueue
import com.weather.pangea.core.EventSourceFlatMap1
import com.weather.pangea.core.EventSourceSwitchMap1
import com.weather.pangea.core.FlatMapMergeThunk
import com.weather.util.logging.Logger

import io.ktor.client.engine.cio.Endpoint

import kotlin.jvm.internal.Ref

/** Function whose [caseId] selects which target receives the five captured values and the argument. */
class CapturedSwitchLambda(
    @JvmField val captured3: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured4: Any?,
    @JvmField val captured5: Any?,
    @JvmField val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Stores textFieldValue in captured3, cursorAnimationState in captured1, offsetMapping in
     * captured2, textFieldState in captured4 and brush in captured5, with case 12. No branch is
     * numbered 12, so invoke takes the else branch. That branch reads exactly these slots back and
     * adds a ContentDrawScope argument.
     */
    constructor(
        cursorAnimationState: CursorAnimationState?,
        offsetMapping: OffsetMapping?,
        textFieldValue: TextFieldValue?,
        textFieldState: LegacyTextFieldState?,
        brush: Brush?
    ) : this(textFieldValue, cursorAnimationState, offsetMapping, textFieldState, brush, 12)

    /**
     * Case 7: session goes to captured3, first and second to captured1 and captured2, callback to
     * captured4 and third to captured5. Branch 7 reads captured5 before captured4, so the call
     * still receives first, second, third and then callback, matching this constructor's order.
     */
    constructor(
        session: WebAdSession?,
        first: String?,
        second: String?,
        third: String?,
        callback: Function1<*, *>?
    ) : this(session, first, second, callback, third, 7)

    /**
     * Case 6: logger, onFailure and viewModel land in captured3, captured1 and captured2, callback
     * in captured4 and adParameters in captured5. Branch 6 passes captured4 ahead of captured2,
     * which restores the order logger, onFailure, callback, viewModel, adParameters.
     */
    constructor(
        logger: Logger?,
        onFailure: Function0<*>?,
        callback: Function1<*, *>?,
        viewModel: PremiumAdViewModel?,
        adParameters: AdParameters?
    ) : this(logger, onFailure, viewModel, callback, adParameters, 6)

    /**
     * Case 9: firstFlag, reference and queue fill captured3, captured1 and captured2, mapper fills
     * captured4 and secondFlag captured5. Branch 9 puts captured4 first, so the target gets
     * mapper, firstFlag, reference, queue, secondFlag. The two BooleanRef holders are stored by
     * reference, so every call sees flag changes made through them earlier.
     */
    constructor(
        mapper: Function1<*, *>?,
        firstFlag: Ref.BooleanRef?,
        reference: DisposableReference?,
        queue: EventQueue?,
        secondFlag: Ref.BooleanRef?
    ) : this(firstFlag, reference, queue, mapper, secondFlag, 9)

    /**
     * Case 8: counter goes to captured3, disposables to captured1, thunk to captured2, mapper to
     * captured4 and queue to captured5. Branch 8 passes counter, mapper, disposables, thunk,
     * queue. The IntRef is held by reference, so any count it carries persists across invocations.
     */
    constructor(
        counter: Ref.IntRef?,
        mapper: Function1<*, *>?,
        disposables: CompositeDisposable?,
        thunk: FlatMapMergeThunk?,
        queue: EventQueue?
    ) : this(counter, disposables, thunk, mapper, queue, 8)

    /**
     * Chooses the target from caseId on each call and returns that target's result, which is Unit
     * for targets that return nothing. Casts to generic types check only the raw class, so a wrong
     * element or function type passes here and fails later inside the target. A null in a slot
     * cast to a non-null type fails here. Any caseId outside 0 to 11 falls to the else branch.
     */
    override fun invoke(param1: Any?): Any? = when (caseId) {
// Cases 0 to 5, 10 and 11 have no secondary constructor, so callers must use the primary one and
// order the arguments so that captured3, captured1, captured2, captured4 and captured5 match the
// target's parameters. Here the call argument must be a LegacyTextInputMethodRequest.
0 -> AndroidLegacyPlatformTextInputServiceAdapter.a(
    captured3 as androidx.compose.ui.text.input.TextFieldValue,
    captured1 as androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter,
    captured2 as androidx.compose.ui.text.input.ImeOptions,
    captured4 as kotlin.jvm.functions.Function1<androidx.compose.ui.text.input.ImeAction, kotlin.Unit>,
    captured5 as kotlin.jvm.functions.Function1<List<androidx.compose.ui.text.input.EditCommand>, kotlin.Unit>,
    param1 as androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
)
// The argument is a LazyListScope, so cases 1 to 3 let the instance act as the content block of a
// lazy list. captured1 and captured2 are both cast to AppState, so swapping them is not caught by
// the casts.
1 -> overrideContextItems(
    captured3 as androidx.compose.runtime.MutableState<Boolean>,
    captured1 as com.weather.corgikit.context.AppState,
    captured2 as com.weather.corgikit.context.AppState,
    captured4 as kotlin.jvm.functions.Function1<com.weather.corgikit.context.AppState.Location, Unit>,
    captured5 as androidx.compose.runtime.MutableIntState,
    param1 as androidx.compose.foundation.lazy.LazyListScope
)
// Needs an ImmutableList in captured3 and Function0 callbacks in captured1 and captured5. Both
// callbacks cast to the same type, so swapping them goes undetected here.
2 -> populateLocationList(
    captured3 as kotlinx.collections.immutable.ImmutableList<com.weather.corgikit.context.AppState.Location>,
    captured1 as kotlin.jvm.functions.Function0<kotlin.Unit>,
    captured2 as com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation,
    captured4 as kotlin.jvm.functions.Function1<com.weather.corgikit.context.AppState.Location, kotlin.Unit>,
    captured5 as kotlin.jvm.functions.Function0<kotlin.Unit>,
    param1 as androidx.compose.foundation.lazy.LazyListScope
)
// The list in captured3 is cast with a star projection, so its element type is not checked on
// entry.
3 -> verticalVideosItems(
    captured3 as kotlinx.collections.immutable.ImmutableList<*>,
    captured1 as com.weather.corgikit.analytics.analytics.AnalyticsLogger,
    captured2 as String,
    captured4 as com.weather.util.logging.Logger,
    captured5 as com.weather.corgikit.navigation.Navigation,
    param1 as androidx.compose.foundation.lazy.LazyListScope
)
// captured1 holds a State wrapper rather than a Location, so the object stored is the holder
// itself, not a copy of its value at construction.
4 -> showAlertSubscriptionModal(
    captured3 as com.weather.corgikit.sdui.designlib.globals.Modal,
    captured1 as androidx.compose.runtime.State<com.weather.corgikit.context.AppState.Location>,
    captured2 as com.weather.corgikit.sdui.rendernodes.notification.LocationType,
    captured4 as com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsViewModel,
    captured5 as android.content.Context,
    param1 as com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
)
// captured2 must be at least a State and captured4 a MutableState. A plain State placed in
// captured4 fails its cast, while a MutableState in captured2 passes.
5 -> onChecklistRowTapped(
    captured3 as com.weather.util.logging.Logger,
    captured1 as com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel,
    captured2 as androidx.compose.runtime.State<String>,
    captured4 as androidx.compose.runtime.MutableState<String>,
    captured5 as androidx.compose.runtime.MutableState<*>,
    param1 as String
)
// The DetailAdError argument is the only value supplied at call time; everything else was fixed
// when the instance was built.
6 -> onAdFailed(
    captured3 as com.weather.util.logging.Logger,
    captured1 as kotlin.jvm.functions.Function0<kotlin.Unit>,
    captured4 as kotlin.jvm.functions.Function1<kotlin.Unit, kotlin.Unit>,
    captured2 as com.weather.helios.ui.PremiumAdViewModel,
    captured5 as com.weather.helios.AdParameters,
    param1 as com.weather.helios.utils.DetailAdError
)
// loadWithContext is called through the class with the session as its first argument. The Context
// arrives only when the instance is invoked, so the strings and the callback are bound ahead of
// it.
7 -> com.weather.helios.web.WebAdSession.loadWithContext(
    captured3 as com.weather.helios.web.WebAdSession,
    captured1 as String,
    captured2 as String,
    captured5 as String,
    captured4 as kotlin.jvm.functions.Function1<com.weather.helios.AdParameters, String>,
    param1 as android.content.Context
)
// param1 is forwarded with a cast to Any?, so any upstream value, including null, reaches the
// target without a type check.
8 -> EventSourceFlatMap1.onUpstreamEvent(
    captured3 as kotlin.jvm.internal.Ref.IntRef,
    captured4 as kotlin.jvm.functions.Function1<*, *>,
    captured1 as com.weather.pangea.core.CompositeDisposable,
    captured2 as com.weather.pangea.core.FlatMapMergeThunk,
    captured5 as com.weather.pangea.core.EventQueue,
    param1 as Any?
)
// As in case 8, the upstream value passes through without a type check.
9 -> EventSourceSwitchMap1.onUpstreamEvent(
    captured4 as kotlin.jvm.functions.Function1<*, *>,
    captured3 as kotlin.jvm.internal.Ref.BooleanRef,
    captured1 as com.weather.pangea.core.DisposableReference,
    captured2 as com.weather.pangea.core.EventQueue,
    captured5 as kotlin.jvm.internal.Ref.BooleanRef,
    param1 as Any?
)
// The two StorageEncryptionState slots and the two DbAdapter slots each share a type, so the order
// within each pair is not checked by the casts. j receives both pairs together with the Data
// argument.
10 -> com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateNotifier.j(
    captured3 as com.moengage.platform.internal.storage.model.storage.StorageEncryptionState,
    captured1 as com.moengage.platform.internal.storage.model.storage.StorageEncryptionState,
    captured2 as com.moengage.core.internal.model.SdkInstance,
    captured4 as com.moengage.platform.internal.storage.database.DbAdapter,
    captured5 as com.moengage.platform.internal.storage.database.DbAdapter,
    param1 as com.moengage.core.internal.collection.Data<*>
)
// The argument is cast to Throwable?, so a null argument is passed on to a along with the read and
// write channels, the connection, the endpoint and the address.
11 -> Endpoint.a(
    captured3 as io.ktor.utils.io.ByteReadChannel,
    captured1 as io.ktor.utils.io.ByteWriteChannel,
    captured2 as io.ktor.network.sockets.Connection,
    captured4 as io.ktor.client.engine.cio.Endpoint,
    captured5 as io.ktor.network.sockets.InetSocketAddress,
    param1 as Throwable?
)
else -> a(
    captured1 as androidx.compose.foundation.text.input.internal.CursorAnimationState,
    captured2 as androidx.compose.ui.text.input.OffsetMapping,
    captured3 as androidx.compose.ui.text.input.TextFieldValue,
    captured4 as androidx.compose.foundation.text.LegacyTextFieldState,
    captured5 as androidx.compose.ui.graphics.Brush,
    param1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope
)
    }
}
