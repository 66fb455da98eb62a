/*
 * Packages one deferred static call as a no-argument function. The constructor stores a case
 * number and up to three arguments. `invoke` picks the target by that number, casts the stored
 * arguments to that target's parameter types and returns whatever the target returns. The holder
 * can be passed to anything that accepts a `() -> Any?`, and the call runs each time that function
 * is invoked. Which field feeds which parameter differs from case to case, so the constructor used
 * and the argument order must match the chosen kind.
 */
package app.dispatch4

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.layout.LayoutCoordinates

import com.moengage.cards.core.internal.observers.CardsCoreStateObserver
import com.moengage.cards.core.internal.repository.CardRepository
import com.moengage.condition.evaluator.ConditionEvaluator
import com.moengage.core.internal.featureusage.FeaturesUsageTracker
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.inapp.internal.DeliveryLogger
import com.moengage.inapp.internal.Evaluator
import com.moengage.inapp.internal.InAppController
import com.moengage.inapp.internal.MetaSyncManager
import com.moengage.inapp.internal.PushToInAppEventTriggerHandler
import com.moengage.inapp.internal.TriggeredInAppHandler
import com.moengage.inapp.internal.ViewHandler
import com.moengage.inapp.internal.engine.HtmlViewEngine
import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeLayout
import com.moengage.inapp.internal.engine.movablenudges.utils.NudgeRect
import com.moengage.inapp.internal.html.HtmlJavaScriptInterface
import com.moengage.inapp.internal.html.InAppWebViewClient
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.SyncType
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta
import com.moengage.inapp.internal.model.enums.CampaignTriggerType
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode
import com.moengage.inapp.internal.model.enums.LifecycleType
import com.moengage.inapp.internal.model.frequencycapping.FrequencyCapSettings
import com.moengage.inapp.internal.model.frequencycapping.FrequencyCappingEvaluationStatus
import com.moengage.inapp.internal.model.meta.CampaignMeta
import com.moengage.inapp.internal.model.meta.CampaignState
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.listeners.InAppLifeCycleListener
import com.moengage.inapp.model.InAppData
import com.moengage.inapp.model.actions.Action
import com.moengage.inapp.model.enums.InAppPosition
import com.moengage.pushbase.internal.MemoryCache
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason

import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

/**
 * The fields are public on the JVM through JvmField and are read only by `invoke`. Kinds 0 through
 * 28 each have their own branch, and every other value takes the last one.
 */
class DispatchCall(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    // Only distinguishes this constructor from the other one; its value is not used.
    ordered: Boolean,
) : Function0<Any?> {

    /**
     * Takes the arguments in the order first, kind, third, second and forwards them to the primary
     * constructor. For example, DispatchCall(a, 7, c, b) stores kind 7, first a, second b and
     * third c.
     */
    constructor(first: Any?, kind: Int, third: Any?, second: Any?) : this(kind, first, second, third, false)

    /**
     * Each cast is checked at run time. A stored value of another type, or a null cast to a
     * non-null type, throws. So a wrong pairing fails when the function is invoked, not when the
     * holder is built.
     */
    override fun invoke(): Any? = when (kind) {
        // Here third is passed ahead of second, as in most later cases. The target's parameter
        // order, not the field order, decides which cast each field gets.
        0 -> DeliveryLogger.m(first as DeliveryLogger, third as InAppCampaign, second as String)
        1 -> Evaluator.z(first as Evaluator, second as String, third as Map<*, *>)
        2 -> Evaluator.o0(first as Evaluator, third as InAppCampaign, second as EvaluationStatusCode)
        3 -> Evaluator.v(first as Evaluator, second as String, third as CampaignTriggerType)
        4 -> Evaluator.y(first as Evaluator, third as CampaignMeta, second as CampaignState)
        5 -> Evaluator.O(first as Evaluator, third as CampaignMeta, second as String)
        6 -> Evaluator.d0(first as Evaluator, third as CampaignMeta, second as FrequencyCappingEvaluationStatus)
        7 -> Evaluator.d(first as Evaluator, third as FrequencyCapSettings, second as CampaignTriggerType)
        8 -> InAppController.Z0(first as InAppController, second as CampaignPayload, third as InAppCampaign)
        9 -> InAppController.M0(first as InAppController, third as InAppConfigMeta, second as LifecycleType)
        // Unlike most cases, first is cast to LifecycleType rather than to the class that owns the
        // target.
        10 -> InAppController.N0(first as LifecycleType, third as InAppLifeCycleListener, second as InAppData)
        11 -> MetaSyncManager.f(first as MetaSyncManager, third as UserStateData, second as SyncType)
        12 -> PushToInAppEventTriggerHandler.j(first as PushToInAppEventTriggerHandler, third as InAppCampaign, second as Set<*>)
        13 -> TriggeredInAppHandler.a(first as TriggeredInAppHandler, third as CampaignFailureReason, second as Set<*>)
        // The owning ViewHandler comes from third here, while first must be an InAppConfigMeta.
        14 -> ViewHandler.s(first as InAppConfigMeta, third as ViewHandler, second as Activity)
        15 -> ViewHandler.K(first as ViewHandler, second as String, third as Set<*>)
        16 -> ViewHandler.S(first as ViewHandler, third as InAppPosition, second as CampaignPayload)
        // This SyncType is the cards model enum, a different type from the SyncType that case 11
        // casts to, so it is written with its full name.
        17 -> CardsCoreStateObserver.j(first as CardsCoreStateObserver, third as com.moengage.cards.core.model.enums.SyncType, second as UserStateData)
        18 -> FeaturesUsageTracker.c(first as FeaturesUsageTracker, second as String, third as String)
        19 -> HtmlViewEngine.i(first as HtmlViewEngine, second as String, third as ViewGroup)
        // No field is cast to the owning class here. first must be a CertificatePinner, third a
        // Handshake and second an Address.
        20 -> ConnectPlan.a(first as CertificatePinner, third as Handshake, second as Address)
        21 -> CardRepository.e(first as CardRepository, third as com.moengage.cards.core.model.enums.SyncType, second as JsonObject)
        // first must be the nested Awaiter type, and the owning AwaiterQueue comes from third.
        22 -> AwaiterQueue.a(first as AwaiterQueue.Awaiter, third as AwaiterQueue, second as Ref.IntRef)
        23 -> MovableNudgeLayout.g(first as MovableNudgeLayout, third as NudgeRect, second as NudgeRect)
        24 -> BringIntoViewResponderNode.a(first as BringIntoViewResponderNode, third as LayoutCoordinates, second as Function0<*>)
        // third is passed with no cast, so any value, null included, reaches the target unchanged.
        25 -> HtmlJavaScriptInterface.H(first as HtmlJavaScriptInterface, second as String, third)
        26 -> HtmlJavaScriptInterface.E(first as HtmlJavaScriptInterface, third as View, second as Action)
        27 -> InAppWebViewClient.b(first as InAppWebViewClient, third as WebResourceError, second as WebResourceRequest)
        // Every kind not listed above, whether negative or above 28, falls to the final branch.
        // That branch calls MemoryCache.e with first, second and third in field order.
        28 -> ConditionEvaluator.i(first as ConditionEvaluator, third as JsonArray, second as Ref.BooleanRef)
        else -> MemoryCache.e(first as MemoryCache, second as String, third as Bitmap)
    }
}
