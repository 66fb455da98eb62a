/*
 * Packs a target object, one argument and a kind code into a no-argument function, so one class
 * can stand in for many distinct callbacks. Calling invoke picks a branch by kind, casts the
 * target and argument to the types that branch needs, passes both to one helper and returns its
 * result. The fields are fixed at construction, so every run of an instance makes the same call.
 * The caller must pair each kind with a target and an argument of the matching types.
 */
package app.callbacks5

import android.app.Activity
import com.moengage.cards.core.internal.CardController
import com.moengage.cards.core.internal.CardHandlerImpl
import com.moengage.cards.core.internal.CardSyncManager
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.data.userattributes.UserAttributeHandler
import com.moengage.core.internal.model.DeviceAttribute
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.repository.local.analytics.AnalyticsLocalRepositoryImpl
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.CampaignResponseHandler
import com.moengage.inapp.internal.ConfigurationChangeHandler
import com.moengage.inapp.internal.DeliveryLogger
import com.moengage.inapp.internal.Evaluator
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.actions.CallAction
import com.moengage.inapp.internal.model.actions.ConditionAction
import com.moengage.inapp.internal.model.actions.CopyAction
import com.moengage.inapp.internal.model.actions.ShareAction
import com.moengage.inapp.internal.model.actions.SmsAction
import com.moengage.inapp.internal.model.actions.UserInputAction
import com.moengage.inapp.internal.model.frequencycapping.FrequencyCapSettings
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.model.actions.NavigationAction
import com.moengage.trigger.evaluator.internal.CampaignPathManager
import com.moengage.trigger.evaluator.internal.ModuleCacheManager
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.CampaignPathInfo
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import com.moengage.trigger.evaluator.internal.repository.TriggerEvaluatorRepository
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.internal.b

// Runs one of several callbacks, picked by kind, on the captured target and argument.
class DispatchCallback(val target: Any?, val argument: Any?, val kind: Int) : Function0<Any> {
    /**
     * The suppression covers casts to generic types such as Ref.ObjectRef<CampaignPathInfo>,
     * LinkedHashSet<String>, ArrayList, List and Map: at run time only the raw class is checked,
     * so wrong element types pass here and fail only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        // Kinds 0 to 2 share a CampaignPathManager target and differ only in the argument type;
        // here the argument is the Ref wrapper itself, not the value it holds.
        0 -> CampaignPathManager.f(target as CampaignPathManager, argument as Ref.ObjectRef<CampaignPathInfo>)
        1 -> CampaignPathManager.p(target as CampaignPathManager, argument as LinkedHashSet<String>)
        2 -> CampaignPathManager.N(target as CampaignPathManager, argument as EvaluationTriggerPoint)
        3 -> ModuleCacheManager.q(target as ModuleCacheManager, argument as CampaignPathInfo)
        // Unlike the static calls around it, this branch calls b as an extension on the target,
        // with the naming strategy as its one parameter.
        4 -> (target as SerialDescriptor).b(argument as JsonNamingStrategy)
        5 -> CardController.o(target as CardController, argument as SyncType)
        6 -> CardHandlerImpl.a(target as CardHandlerImpl, argument as SdkInstance)
        7 -> CardSyncManager.m(target as CardSyncManager, argument as UserStateData)
        8 -> UserAttributeHandler.m(target as UserAttributeHandler, argument as String)
        // Kinds 9 to 11 need a TriggerEvaluatorRepository target; kind 11 casts to ArrayList, so a
        // List of another class fails the cast.
        9 -> TriggerEvaluatorRepository.e(target as TriggerEvaluatorRepository, argument as CampaignPathInfo)
        10 -> TriggerEvaluatorRepository.a(target as TriggerEvaluatorRepository, argument as CampaignModule)
        11 -> TriggerEvaluatorRepository.b(target as TriggerEvaluatorRepository, argument as ArrayList<EvaluationTriggerPoint>)
        12 -> AnalyticsLocalRepositoryImpl.A(target as AnalyticsLocalRepositoryImpl, argument as DeviceAttribute)
        13 -> AnalyticsLocalRepositoryImpl.f(target as AnalyticsLocalRepositoryImpl, argument as String)
        // Kinds 14 to 20 share an ActionHandler target with one kind per action type, so the kind
        // must match the concrete action class passed in.
        14 -> ActionHandler.g(target as ActionHandler, argument as NavigationAction)
        15 -> ActionHandler.P(target as ActionHandler, argument as ConditionAction)
        16 -> ActionHandler.e0(target as ActionHandler, argument as ShareAction)
        17 -> ActionHandler.k(target as ActionHandler, argument as CopyAction)
        18 -> ActionHandler.Q(target as ActionHandler, argument as SmsAction)
        19 -> ActionHandler.H(target as ActionHandler, argument as UserInputAction)
        20 -> ActionHandler.A(target as ActionHandler, argument as CallAction)
        21 -> CampaignResponseHandler.b(target as CampaignResponseHandler, argument as String)
        22 -> ConfigurationChangeHandler.i(target as ConfigurationChangeHandler, argument as Activity)
        23 -> ConfigurationChangeHandler.n(target as ConfigurationChangeHandler, argument as CampaignPayload)
        24 -> DeliveryLogger.i(target as DeliveryLogger, argument as JsonObject)
        25 -> DeliveryLogger.q(target as DeliveryLogger, argument as List<InAppCampaign>)
        26 -> Evaluator.X(target as Evaluator, argument as FrequencyCapSettings)
        27 -> Evaluator.b0(target as Evaluator, argument as InAppCampaign)
        28 -> Evaluator.M(target as Evaluator, argument as Ref.ObjectRef<InAppCampaign>)
        else -> Evaluator.m0(target as Evaluator, argument as Map<String, Any>)
    }
}
