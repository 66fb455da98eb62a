/*
 * Pairs a target and one argument with an integer kind as a no-argument function. When invoked, it
 * casts both values to the types its branch needs, makes the call and returns the result. Both
 * values are stored as Any, so a kind built with mismatched values throws ClassCastException only
 * at invoke time, with target cast first. Kinds 0 through 28 have branches, and any other value
 * reaches the CardHandlerImpl call.
 */
package app.relay

import androidx.compose.foundation.FocusableNode
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.LinkComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.NextFrameEndCallbackQueue

import coil.decode.ImageDecoderDecoder

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.moengage.cards.core.internal.CardController
import com.moengage.cards.core.internal.CardHandlerImpl
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.data.reports.BatchHelper
import com.moengage.core.internal.data.reports.ReportsHandler
import com.moengage.core.internal.data.reports.SyncHandler
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.reports.SyncMeta
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.userstate.UserStateNotifier
import com.moengage.core.internal.remoteconfig.RemoteConfigHandler
import com.moengage.geofence.internal.GeofenceController
import com.moengage.geofence.internal.GeofenceModuleManager
import com.moengage.geofence.internal.observers.GeofenceStateObserver
import com.moengage.inapp.internal.work.UserActivityFrequencyDataSyncWork
import com.moengage.trigger.evaluator.internal.CampaignHandler
import com.moengage.trigger.evaluator.internal.CampaignModuleCache
import com.moengage.trigger.evaluator.internal.CampaignPathManager
import com.moengage.trigger.evaluator.internal.ModuleCacheManager
import com.moengage.trigger.evaluator.internal.models.CampaignPathInfo
import com.moengage.trigger.evaluator.internal.models.EnrichedEvent
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint

import io.ktor.client.engine.cio.CIOEngine

import kotlin.jvm.internal.Ref

import org.json.JSONObject

// kind selects which captured call runs with the two captured values.
class CallbackDispatcher(
    val target: Any,
    val arg: Any,
    val kind: Int,
) : Function0<Any?> {
    /**
     * The result is typed Any?, so callers receive whatever the selected call returns, including
     * Unit.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> UserStateNotifier.j(target as UserStateNotifier, arg as String)
            // Collection casts check only the raw type; element types are erased, so a List
            // holding the wrong elements still passes here.
            1 -> GeofenceController.w(target as GeofenceController, arg as List<*>)
            2 -> GeofenceController.n(target as GeofenceController, arg as Exception)
            3 -> GeofenceController.c(target as GeofenceController, arg as Geofence)
            4 -> GeofenceModuleManager.b(target as GeofenceModuleManager, arg as GeofencingEvent)
            5 -> UserActivityFrequencyDataSyncWork.e(target as UserActivityFrequencyDataSyncWork, arg as String)
            6 -> BatchHelper.r(target as BatchHelper, arg as String)
            7 -> ReportsHandler.r(target as ReportsHandler, arg as List<*>)
            8 -> SyncHandler.d(target as SyncHandler, arg as SyncMeta)
            9 -> GeofenceStateObserver.e(target as GeofenceStateObserver, arg as AppStateData)
            // Kinds 10 to 13 share a CampaignHandler target. Kind 12 accepts any List, while 13
            // needs an ArrayList, so a plain List passes 12 but fails 13.
            10 -> CampaignHandler.h(target as CampaignHandler, arg as EnrichedEvent)
            11 -> CampaignHandler.k0(target as CampaignHandler, arg as Set<*>)
            12 -> CampaignHandler.p(target as CampaignHandler, arg as List<*>)
            13 -> CampaignHandler.f(target as CampaignHandler, arg as ArrayList<*>)
            14 -> CampaignModuleCache.a(target as CampaignModuleCache, arg as CampaignPathInfo)
            15 -> CampaignModuleCache.b(target as CampaignModuleCache, arg as String)
            // arg is a shared ObjectRef holder, so anything the call stores in it stays visible to
            // the code that built this dispatcher.
            16 -> CampaignPathManager.f(target as CampaignPathManager, arg as Ref.ObjectRef<*>)
            // Requires a LinkedHashSet exactly; a plain HashSet fails this cast, unlike kind 11,
            // which accepts any Set.
            17 -> CampaignPathManager.p(target as CampaignPathManager, arg as LinkedHashSet<*>)
            18 -> CampaignPathManager.N(target as CampaignPathManager, arg as EvaluationTriggerPoint)
            19 -> ModuleCacheManager.q(target as ModuleCacheManager, arg as CampaignPathInfo)
            // Kinds 20 and 21 take the same MovableContentStateReference but different composer
            // targets, so the kind must match the composer actually held.
            20 -> GapComposer.c(target as GapComposer, arg as MovableContentStateReference)
            21 -> LinkComposer.d(target as LinkComposer, arg as MovableContentStateReference)
            // arg only has to be a Function0; its return type is not checked.
            22 -> NextFrameEndCallbackQueue.a(target as NextFrameEndCallbackQueue, arg as Function0<*>)
            23 -> ImageDecoderDecoder.a(target as ImageDecoderDecoder, arg as Ref.BooleanRef)
            24 -> RemoteConfigHandler.i(target as RemoteConfigHandler, arg as String)
            25 -> RemoteConfigHandler.b(target as RemoteConfigHandler, arg as JSONObject)
            26 -> CIOEngine.c(target as CIOEngine, arg as String)
            // Roles are reversed here: target is the ObjectRef, and arg is the FocusableNode whose
            // class provides the call.
            27 -> FocusableNode.b(target as Ref.ObjectRef<*>, arg as FocusableNode)
            // Kind 28 is the last explicit branch; 29, negative values and anything else fall
            // through to CardHandlerImpl, with arg cast to SdkInstance.
            28 -> CardController.o(target as CardController, arg as SyncType)
            else -> CardHandlerImpl.a(target as CardHandlerImpl, arg as SdkInstance)
        }
}
