/*
 * Holds a receiver, an argument and an integer selector, and when invoked with no arguments passes
 * the pair to one function chosen by the selector, returning that function's result. Both values
 * are stored untyped and cast only inside invoke. A kind that does not match the stored types
 * therefore fails at call time, not at construction. Because the class implements () -> Any?, it
 * can be handed to anything expecting a zero-argument function.
 */
package app.dispatch5

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.e
import androidx.compose.foundation.text.contextmenu.internal.j
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.platform.UriHandler

import com.moengage.condition.evaluator.internal.evaluators.StringArrayEvaluator
import com.moengage.condition.evaluator.internal.evaluators.StringEvaluator
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.notifier.action.ActionData
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.storage.EncryptionHandler
import com.moengage.core.internal.storage.FileManager
import com.moengage.core.internal.storage.MigrationHandler
import com.moengage.core.internal.storage.database.DatabaseSchemaHandlerImpl
import com.moengage.core.task.MoETask
import com.moengage.inapp.internal.observers.InAppStateObserver
import com.moengage.inapp.internal.repository.InAppRepository
import com.moengage.platform.internal.storage.model.storage.SharedPrefState
import com.moengage.platform.internal.storage.model.storage.StorageEncryptionState
import com.moengage.pushbase.internal.observers.GlobalPushBaseStateObserver
import com.moengage.pushbase.internal.observers.PushBaseStateObserver
import com.mediatrust.mediafilter.j0_2
import com.weather.corgikit.sdui.designlib.mibetra.DateChipData
import com.weather.corgikit.sdui.designlib.mibetra.onDateChipClick
import com.weather.corgikit.sdui.rendernodes.protip.openProTipLink
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherConditionItem
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.onConditionItemClick

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Runs one of several deferred two-value calls, chosen by [kind]. */
class CallDispatcher(private val receiver: Any?, private val argument: Any?, private val kind: Int) : () -> Any? {
    /**
     * Every branch casts receiver to the first parameter type and argument to the second, then
     * calls the target. Casts to non-null types also reject a null receiver or argument. The when
     * has an else, so every Int value produces a call.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 and 1 pair their respective evaluators with a JsonElement argument.
        0 -> StringArrayEvaluator.c(receiver as StringArrayEvaluator, argument as JsonElement)
        1 -> StringEvaluator.c(receiver as StringEvaluator, argument as JsonElement)
        2 -> EncryptionHandler.c(receiver as EncryptionHandler, argument as SharedPrefState)
        3 -> FileManager.d(receiver as FileManager, argument as String)
        // Kinds 4 and 5 target the same MigrationHandler type but differ in argument type:
        // StorageEncryptionState for 4, SharedPrefState for 5.
        4 -> MigrationHandler.g(receiver as MigrationHandler, argument as StorageEncryptionState)
        5 -> MigrationHandler.l(receiver as MigrationHandler, argument as SharedPrefState)
        // Here the receiver is a plain String passed as the first parameter, not an object whose
        // member is called.
        6 -> openProTipLink(receiver as String, argument as UriHandler)
        // Ref.IntRef is a mutable Int box, so the called function can read or change a value
        // shared with whoever created this dispatcher.
        7 -> DatabaseSchemaHandlerImpl.m0(receiver as DatabaseSchemaHandlerImpl, argument as Ref.IntRef)
        8 -> DatabaseSchemaHandlerImpl.s0(receiver as DatabaseSchemaHandlerImpl, argument as String)
        // Function1 type arguments are erased at runtime, so this cast only checks that receiver
        // is some one-argument function. A callback expecting another type fails later, when it is
        // called. The same holds for kind 22.
        9 -> onConditionItemClick(receiver as Function1<WeatherConditionItem, Unit>, argument as WeatherConditionItem)
        // Ref.ObjectRef is a mutable box, so the menu item it holds can be swapped by either side.
        10 -> AndroidTextContextMenuToolbarProvider.a(receiver as Ref.ObjectRef<TextContextMenuItem>, argument as Function0<Unit>)
        11 -> j(receiver as TextContextMenuItem, argument as TextContextMenuSession)
        12 -> e(receiver as TextContextMenuDataProvider, argument as Function0<Unit>)
        13 -> Properties.a(receiver as Properties, argument as String)
        // Kinds 14 to 17 target the same observer type and differ only in the state data passed.
        // Kinds 18 to 21 follow the same pattern for the push observers.
        14 -> InAppStateObserver.c(receiver as InAppStateObserver, argument as ActionData)
        15 -> InAppStateObserver.f(receiver as InAppStateObserver, argument as SdkTrackingStateData)
        16 -> InAppStateObserver.i(receiver as InAppStateObserver, argument as AppStateData)
        17 -> InAppStateObserver.h(receiver as InAppStateObserver, argument as UserStateData)
        18 -> GlobalPushBaseStateObserver.c(receiver as GlobalPushBaseStateObserver, argument as AppStateData)
        19 -> PushBaseStateObserver.d(receiver as PushBaseStateObserver, argument as AppStateData)
        20 -> PushBaseStateObserver.c(receiver as PushBaseStateObserver, argument as UserStateData)
        21 -> PushBaseStateObserver.b(receiver as PushBaseStateObserver, argument as SdkTrackingStateData)
        22 -> onDateChipClick(receiver as Function1<DateChipData, Unit>, argument as DateChipData)
        23 -> MoEAnalyticsHelper.k(receiver as MoETask, argument as String)
        // The Map cast is unchecked for its key and value types because of erasure.
        24 -> MoEAnalyticsHelper.i(receiver as MoETask, argument as Map<String, Any>)
        // Kind 25 is the highest explicit case. Any other value, including negatives, falls
        // through to the else branch, which treats receiver as a String message and argument as a
        // Throwable.
        25 -> InAppRepository.q(receiver as InAppRepository, argument as JsonObject)
        else -> j0_2.b("MediaFilterSdk", receiver as String, argument as Throwable)
    }
}
