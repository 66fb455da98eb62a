/*
 * Holds a deferred call with two arguments as a no-argument function. `invoke` selects a static
 * target by kind, casts first and second to its parameter types and returns the target's result.
 * The secondary constructor swaps its two object arguments, so a Map passed second lands in the
 * first field, which several cases read as the map. Each cast is checked only when `invoke` runs,
 * so a wrong pairing of kind and arguments shows up then as an exception.
 */
package app.dispatch4

import android.app.Activity
import android.view.View

import com.moengage.cards.core.internal.observers.CardsCoreStateObserver
import com.moengage.core.internal.debugger.crashtracker.CrashExceptionHandler
import com.moengage.core.internal.model.network.UserIdentifiers
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt
import com.moengage.inapp.internal.InAppController
import com.moengage.inapp.internal.MetaSyncManager
import com.moengage.inapp.internal.PushToInAppEventTriggerHandler
import com.moengage.inapp.internal.PushToInAppTargetResolver
import com.moengage.inapp.internal.TriggeredInAppHandler
import com.moengage.inapp.internal.UtilsKt
import com.moengage.inapp.internal.ViewBuilder
import com.moengage.inapp.internal.ViewHandler
import com.moengage.inapp.internal.model.CampaignEntity
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.SyncType
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta
import com.moengage.inapp.internal.model.enums.SessionTerminationMeta
import com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData
import com.moengage.inapp.internal.model.frequencycapping.FrequencyCapSettings
import com.moengage.inapp.internal.model.frequencycapping.FrequencyData
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.internal.model.pushtoinapp.ActivePushToInApp
import com.moengage.inapp.model.InAppData

import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.content.OutgoingContent

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.JsonObject

/**
 * The primary order is first, second, kind. Kinds 0 through 28 each have their own branch, and
 * every other value reaches the last one.
 */
class MapDispatchCall(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {
    /**
     * Stores map as first and first as second. For example, MapDispatchCall(controller, map, 5)
     * keeps first = map and second = controller, and case 5 then calls
     * InAppController.F0(controller, map). The map may be null when the holder is built, but any
     * branch that casts first to Map<*, *> throws on null.
     */
    constructor(first: Any?, map: Map<*, *>?, kind: Int) : this(map, first, kind)

    override fun invoke(): Any? = when (kind) {
        // Casts to Map<*, *>, Set<*>, List<*> and Ref.ObjectRef<*> check only the container class,
        // so element types are not checked here.
        0 -> FrequencyCappingDataUtilsKt.h(first as Map<*, *>, second as FrequencyCapSettings)
        // Cases 1, 3, 5, 15 and 20 pass second ahead of first to match the target's parameter
        // order.
        1 -> FrequencyCappingDataUtilsKt.b(second as JsonObject, first as Map<*, *>)
        2 -> FrequencyCappingDataUtilsKt.z(first as Map<*, *>, second as DeviceLevelFrequencyData)
        3 -> FrequencyCappingDataUtilsKt.r(second as String, first as Map<*, *>)
        4 -> FrequencyCappingDataUtilsKt.a(first as FrequencyData, second as DeviceLevelFrequencyData)
        5 -> InAppController.F0(second as InAppController, first as Map<*, *>)
        6 -> InAppController.U0(first as InAppController, second as Set<*>)
        7 -> InAppController.Q0(first as InAppController, second as InAppCampaign)
        8 -> InAppController.c0(first as InAppController, second as InAppConfigMeta)
        9 -> InAppController.L(first as InAppController, second as InAppData)
        10 -> InAppController.N(first as InAppController, second as SessionTerminationMeta)
        11 -> MetaSyncManager.j(first as MetaSyncManager, second as SyncType)
        12 -> MetaSyncManager.a(first as MetaSyncManager, second as UserIdentifiers)
        13 -> PushToInAppEventTriggerHandler.h(first as PushToInAppEventTriggerHandler, second as ActivePushToInApp)
        14 -> PushToInAppTargetResolver.a(first as PushToInAppTargetResolver, second as CampaignEntity)
        15 -> TriggeredInAppHandler.B(second as TriggeredInAppHandler, first as Map<*, *>)
        // first is cast to View rather than to an owning object, and the payload comes from
        // second.
        16 -> UtilsKt.p(first as View, second as CampaignPayload)
        17 -> UtilsKt.D(first as Set<*>, second as Set<*>)
        18 -> ViewBuilder.y(first as ViewBuilder, second as Ref.ObjectRef<*>)
        19 -> ViewBuilder.J(first as ViewBuilder, second as CampaignPayload)
        20 -> ViewBuilder.i(second as ViewBuilder, first as Map<*, *>)
        21 -> ViewHandler.h(first as ViewHandler, second as InAppCampaign)
        22 -> ViewHandler.R(first as ViewHandler, second as List<*>)
        23 -> ViewHandler.a(first as ViewHandler, second as ActivePushToInApp)
        24 -> ViewHandler.T(first as ViewHandler, second as Activity)
        25 -> CrashExceptionHandler.b(first as CrashExceptionHandler, second as Thread)
        26 -> CrashExceptionHandler.h(first as CrashExceptionHandler, second as String)
        // second must be a WriteChannelContent, which is a subtype of OutgoingContent, so other
        // OutgoingContent kinds fail the cast.
        27 -> OkHttpEngineKt.a(first as CoroutineContext, second as OutgoingContent.WriteChannelContent)
        // Every kind not handled up to here goes to the final branch, which calls
        // CardsCoreStateObserver.f and needs second to be a UserStateData.
        28 -> CardsCoreStateObserver.d(first as CardsCoreStateObserver, second as AppStateData)
        else -> CardsCoreStateObserver.f(first as CardsCoreStateObserver, second as UserStateData)
    }
}
