/*
 * Bundles a target, two arguments and an integer kind into one no-argument function. When invoked,
 * it casts the three stored values to the types the chosen call expects, passes them on and
 * returns that call's result. Every value is stored as Any, so a kind paired with wrongly typed
 * values fails only at invoke time, with a ClassCastException from the first cast that fails.
 * Kinds 0 through 28 each have their own branch, and every other value takes the last branch.
 */
package app.dispatch5

import android.content.Context

import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.composer.gapbuffer.changelist.a

import com.inmobi.media.O0
import com.inmobi.media.Wh
import com.moengage.cards.core.internal.CardSyncManager
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.data.deviceattributes.DeviceAttributeHandler
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.data.reports.ReportsHandler
import com.moengage.core.internal.data.reports.work.DataSyncWorker
import com.moengage.core.internal.data.userattributes.UserAttributeHandler
import com.moengage.core.internal.data.userattributes.UserIdentityHandler
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.notifier.userstate.UserStateNotifier
import com.moengage.core.model.AccountMeta
import com.moengage.core.model.sdkevent.MoESdkEventSyncFailure
import com.moengage.core.model.sdkevent.MoESdkEventSyncSuccess
import com.moengage.core.task.MoETask
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.CampaignResponseHandler
import com.moengage.inapp.internal.DeliveryLogger
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.actions.TrackAction
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.internal.model.network.CampaignError
import com.moengage.inapp.internal.model.network.CampaignRequest
import com.moengage.inapp.internal.model.pushtoinapp.ActivePushToInApp
import com.moengage.inapp.listeners.OnClickActionListener
import com.moengage.inapp.model.ClickData
import com.moengage.inapp.model.actions.Action
import com.moengage.trigger.evaluator.internal.CampaignHandler
import com.moengage.trigger.evaluator.internal.CampaignPathManager
import com.moengage.trigger.evaluator.internal.Evaluator
import com.moengage.trigger.evaluator.internal.ModuleCacheManager
import com.moengage.trigger.evaluator.internal.TriggerEvaluatorInstanceProvider
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.CampaignPathInfo
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.JsonObject

import org.json.JSONArray

// kind selects which captured call runs with the three captured values.
class MultiTaskDispatcher(
    val target: Any,
    val kind: Int,
    val firstArg: Any,
    val secondArg: Any,
) : Function0<Any?> {
    /**
     * Arguments are evaluated left to right, so target is cast first, and a bad target throws
     * before firstArg or secondArg are checked.
     */
    override fun invoke(): Any? = when (kind) {
        // Here target is a Function0 passed as a plain value rather than the owner of the call.
        0 -> com.inmobi.media.e_2.a(target as Function0<Any?>, firstArg as O0, secondArg as Wh)
        // secondArg is passed without a cast, so any value is accepted for this kind.
        1 -> DeviceAttributeHandler.h(target as DeviceAttributeHandler, firstArg as String, secondArg)
        // Generic casts check only that each value is a Map; key and value types are erased and
        // not checked here.
        2 -> UserStateNotifier.l(target as UserStateNotifier, firstArg as Map<*,*>, secondArg as Map<*,*>)
        // Kinds 3 and 4 share a CopyOnWriteArrayList target and an AccountMeta and differ only in
        // the third type: a success event for 3, a failure event for 4.
        3 -> ReportsHandler.b(target as CopyOnWriteArrayList<*>, firstArg as AccountMeta, secondArg as MoESdkEventSyncSuccess)
        4 -> ReportsHandler.q(target as CopyOnWriteArrayList<*>, firstArg as AccountMeta, secondArg as MoESdkEventSyncFailure)
        // Kinds 5 and 6 put the EvaluationTriggerPoint last. Kind 8 takes it first and
        // CampaignPathInfo second, so swapping the arguments between these kinds fails the cast.
        5 -> CampaignHandler.B(target as CampaignHandler, firstArg as String, secondArg as EvaluationTriggerPoint)
        6 -> CampaignHandler.u(target as CampaignHandler, firstArg as CampaignPathInfo, secondArg as EvaluationTriggerPoint)
        7 -> CampaignPathManager.w(target as CampaignPathManager, firstArg as JSONArray, secondArg as String)
        8 -> Evaluator.j(target as Evaluator, firstArg as EvaluationTriggerPoint, secondArg as CampaignPathInfo)
        9 -> ModuleCacheManager.g(target as ModuleCacheManager, firstArg as CampaignModule, secondArg as Event)
        // target must be an Android Context here, not an instance of the class whose method is
        // called.
        10 -> TriggerEvaluatorInstanceProvider.a(target as Context, firstArg as SdkInstance, secondArg as CampaignModule)
        11 -> DataSyncWorker.f(target as DataSyncWorker, firstArg as String, secondArg as ReportSyncTriggerPoint)
        // Kinds 12 and 14 both start with a SyncType. A UserStateData given to 14, or a JsonObject
        // given to 12, fails only at the secondArg cast.
        12 -> CardSyncManager.n(target as CardSyncManager, firstArg as SyncType, secondArg as UserStateData)
        13 -> CardSyncManager.o(target as CardSyncManager, firstArg as Map<*,*>, secondArg as String)
        14 -> CardSyncManager.q(target as CardSyncManager, firstArg as SyncType, secondArg as JsonObject)
        // target is a MoETask, and secondArg is a Ref.ObjectRef whose held type is not checked;
        // the ref is a mutable holder shared with whoever created it.
        15 -> UserAttributeHandler.F(target as MoETask, firstArg as Attribute, secondArg as Ref.ObjectRef<*>)
        16 -> UserAttributeHandler.I(target as UserAttributeHandler, firstArg as String, secondArg as String)
        17 -> UserIdentityHandler.A(target as UserIdentityHandler, firstArg as String, secondArg as String)
        // The unqualified a is the function imported from the changelist package.
        18 -> a(target as GapAnchor, firstArg as SlotWriter, secondArg as OperationErrorContext)
        // Argument order differs from the other ActionHandler kinds: the listener is target and
        // the ActionHandler comes last.
        19 -> ActionHandler.q(target as OnClickActionListener, firstArg as ClickData, secondArg as ActionHandler)
        20 -> ActionHandler.b0(target as ActionHandler, firstArg as Action, secondArg as String)
        21 -> ActionHandler.M(target as ActionHandler, firstArg as TrackAction, secondArg as String)
        22 -> CampaignResponseHandler.e(target as CampaignResponseHandler, firstArg as String, secondArg as String)
        23 -> CampaignResponseHandler.c(target as CampaignResponseHandler, firstArg as CampaignRequest, secondArg as CampaignError)
        // Kinds 24 to 27 all need a DeliveryLogger target. Kinds 24 and 25 pair it with a
        // CampaignPayload, and 26 and 27 with an InAppCampaign.
        24 -> DeliveryLogger.g(target as DeliveryLogger, firstArg as CampaignPayload, secondArg as String)
        25 -> DeliveryLogger.o(target as DeliveryLogger, firstArg as CampaignPayload, secondArg as EvaluationStatusCode)
        26 -> DeliveryLogger.a(target as DeliveryLogger, firstArg as InAppCampaign, secondArg as ActivePushToInApp)
        27 -> DeliveryLogger.m(target as DeliveryLogger, firstArg as InAppCampaign, secondArg as String)
        // Kind 28 and the final branch call the inapp Evaluator, which is written out in full
        // because the imported Evaluator used by kind 8 is the trigger-evaluator one. Every kind
        // outside 0 to 28, including negative values, reaches the final branch.
        28 -> com.moengage.inapp.internal.Evaluator.z(target as com.moengage.inapp.internal.Evaluator, firstArg as String, secondArg as Map<*,*>)
        else -> com.moengage.inapp.internal.Evaluator.o0(target as com.moengage.inapp.internal.Evaluator, firstArg as InAppCampaign, secondArg as EvaluationStatusCode)
    }
}
