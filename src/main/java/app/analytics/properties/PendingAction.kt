/*
 * Holds a receiver, an argument and an integer kind, and runs one of 29 fixed static calls when
 * invoked as a no-argument function. invoke() branches on kind, casts receiver and argument to the
 * types the chosen target expects, and returns that target's result. Most targets take the
 * receiver first and the argument second, but a few swap that order or use a value type as the
 * receiver. Neither the stored values nor kind can change after construction, so each instance
 * always repeats the same call.
 */
package app.analytics.properties

import android.app.Application
import android.content.Context
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.e
import androidx.compose.foundation.text.contextmenu.internal.j
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import com.moengage.analytics.internal.SessionHandler
import com.moengage.analytics.internal.events.EventHandlerImpl
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.ComplianceHelper
import com.moengage.core.internal.CoreController
import com.moengage.core.internal.LogoutHandler
import com.moengage.core.internal.model.ActivityMetaData
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.notifier.action.ActionData
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.storage.database.DatabaseSchemaHandlerImpl
import com.moengage.core.model.LogoutData
import com.moengage.core.model.SdkState
import com.moengage.core.task.MoETask
import com.moengage.inapp.internal.model.testinapp.entity.TestInAppBatchEntity
import com.moengage.inapp.internal.model.testinapp.entity.TestInAppEventEntity
import com.moengage.inapp.internal.observers.GlobalInAppStateObserver
import com.moengage.inapp.internal.observers.InAppStateObserver
import com.moengage.inapp.internal.repository.InAppRepository
import com.moengage.inapp.internal.repository.local.Marshaller
import com.moengage.pushbase.internal.observers.GlobalPushBaseStateObserver
import com.moengage.pushbase.internal.observers.PushBaseStateObserver
import com.moengage.pushbase.internal.repository.ActionParser
import com.mediatrust.mediafilter.j0
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonObject

/**
 * Deferred action whose target is chosen by [kind].
 */
public class PendingAction public constructor(
    public open val receiver: Any?,
    public open val argument: Any?,
    public val kind: Int
) : () -> Any? {
  /**
   * Fixes kind at 17 so that the String and Exception reach the branch that needs a String and a
   * Throwable. An Exception is always a Throwable, so that branch's receiver cast cannot fail for
   * objects built here.
   */
  public constructor(argument: String, receiver: Exception) : this(receiver = receiver,
      argument = argument, kind = 17)

  /**
   * A receiver or argument of the wrong type throws ClassCastException before the target runs.
   * Every kind outside 0 to 28, including negative values, reaches the final Marshaller branch.
   */
  public override fun invoke(): Any? = when (kind) {
    0 -> Properties.a(receiver as Properties, argument as String)
    1 -> DatabaseSchemaHandlerImpl.r0(receiver as DatabaseSchemaHandlerImpl, argument as
        Ref.IntRef)
    2 -> DatabaseSchemaHandlerImpl.x0(receiver as DatabaseSchemaHandlerImpl, argument as
        String)
    3 -> GlobalPushBaseStateObserver.c(receiver as GlobalPushBaseStateObserver, argument as
        AppStateData)
    4 -> PushBaseStateObserver.d(receiver as PushBaseStateObserver, argument as AppStateData)
    5 -> PushBaseStateObserver.c(receiver as PushBaseStateObserver, argument as UserStateData)
    6 -> PushBaseStateObserver.b(receiver as PushBaseStateObserver, argument as SdkTrackingStateData)
    // The receiver here is a Ref.ObjectRef holder rather than a typed object, and the argument
    // must itself be a no-argument function.
    7 -> AndroidTextContextMenuToolbarProvider.a(receiver as Ref.ObjectRef<*>, argument as
        () -> Any?)
    8 -> j(receiver as TextContextMenuItem, argument as TextContextMenuSession)
    9 -> e(receiver as TextContextMenuDataProvider, argument as () -> Any?)
    // Kinds 10 and 11 both need a MoETask receiver but differ in the argument type, so the kind
    // must match the value that is passed.
    10 -> MoEAnalyticsHelper.k(receiver as MoETask, argument as String)
    11 -> MoEAnalyticsHelper.i(receiver as MoETask, argument as Map<*,
        *>)
    12 -> GlobalInAppStateObserver.l(receiver as GlobalInAppStateObserver, argument as
        AppStateData)
    13 -> InAppStateObserver.c(receiver as InAppStateObserver, argument as ActionData)
    14 -> InAppStateObserver.f(receiver as InAppStateObserver, argument as SdkTrackingStateData)
    15 -> InAppStateObserver.i(receiver as InAppStateObserver, argument as AppStateData)
    16 -> InAppStateObserver.h(receiver as InAppStateObserver, argument as UserStateData)
    // Only this branch passes a fixed first string, with the argument and receiver following it in
    // that order.
    17 -> j0.b(
        "MediaFilterSdk",
        argument as String,
        receiver as Throwable
    )
    18 -> SessionHandler.x(receiver as SessionHandler, argument as ActivityMetaData)
    19 -> SessionHandler.b(receiver as SessionHandler, argument as Event)
    20 -> InAppRepository.q(receiver as InAppRepository, argument as JsonObject)
    21 -> ActionParser.a(receiver as ActionParser, argument as String)
    // The receiver must be a MoETask even though the target is on EventHandlerImpl.
    22 -> EventHandlerImpl.a(receiver as MoETask, argument as Event)
    23 -> ComplianceHelper.d(receiver as ComplianceHelper, argument as SdkState)
    24 -> ComplianceHelper.m(receiver as ComplianceHelper, argument as Context)
    25 -> CoreController.t(receiver as CoreController, argument as Application)
    // The target takes the Context first and the controller second, the reverse of the stored
    // order.
    26 -> {
      val controller: CoreController = receiver as CoreController
      CoreController.c(argument as Context, controller)
    }
    // The receiver holds a LogoutData and the argument holds the LogoutHandler, so a caller must
    // store them in that swapped order.
    27 -> LogoutHandler.d(receiver as LogoutData, argument as LogoutHandler)
    28 -> Marshaller.b(receiver as Marshaller, argument as TestInAppBatchEntity)
    else -> Marshaller.a(receiver as Marshaller, argument as
        TestInAppEventEntity)
  }
}
