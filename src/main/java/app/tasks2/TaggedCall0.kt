/*
 * Bundles a target object, one stored argument and an integer tag into a zero-argument function,
 * so one class can stand in for many different deferred calls. When invoked, the tag picks one
 * branch. That branch casts both stored values to the types it needs and passes them to one static
 * call, whose result is returned. Nothing is mutated here. The creator must pair each tag with
 * values of matching types, because the casts run only at invocation, not at construction.
 */
package app.tasks2

import android.app.Activity
import com.moengage.cards.core.internal.CardSyncManager
import com.moengage.core.internal.data.userattributes.UserAttributeHandler
import com.moengage.core.internal.debugger.crashtracker.CrashExceptionHandler
import com.moengage.core.internal.model.DeviceAttribute
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.repository.CoreRepository
import com.moengage.core.internal.repository.local.analytics.AnalyticsLocalRepositoryImpl
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.CampaignResponseHandler
import com.moengage.inapp.internal.ConfigurationChangeHandler
import com.moengage.inapp.internal.DeliveryLogger
import com.moengage.inapp.internal.Evaluator
import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.actions.CallAction
import com.moengage.inapp.internal.model.actions.ConditionAction
import com.moengage.inapp.internal.model.actions.CopyAction
import com.moengage.inapp.internal.model.actions.ShareAction
import com.moengage.inapp.internal.model.actions.SmsAction
import com.moengage.inapp.internal.model.actions.UserInputAction
import com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData
import com.moengage.inapp.internal.model.frequencycapping.FrequencyCapSettings
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.model.actions.NavigationAction
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.CampaignPathInfo
import com.moengage.trigger.evaluator.internal.repository.TriggerEvaluatorRepository
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.internal.JsonNamesMapKt

// Shared no-argument callback; [tag] selects which target call is made.
class TaggedCall0(
    val target: Any?,
    val argument: Any?,
    val tag: Int,
) : Function0<Any?> {
    /**
     * All inputs come from the constructor, so an instance makes the same call every time it runs.
     * The return type is Any? because the branches return unrelated types.
     */
    override fun invoke(): Any? {
        // Tags 0 through 28 each have their own branch. Any other value, including a negative one,
        // falls to the last branch. For example, tag 5 casts argument to ArrayList and calls
        // TriggerEvaluatorRepository.b, while tag 40 calls FrequencyCappingDataUtilsKt.z.
        return when (tag) {
            0 -> CardSyncManager.m(
                target as CardSyncManager,
                argument as UserStateData,
            )
            // A null target or argument fails these non-null casts with an exception at
            // invocation, before the call is reached.
            1 -> UserAttributeHandler.m(target as UserAttributeHandler, argument as String)
            2 -> CoreRepository.e(target as CoreRepository, argument as String)
            // Tags 3, 4 and 5 share the same target type and differ only in argument type, so a
            // wrong tag with a matching target still fails on the argument cast.
            3 -> TriggerEvaluatorRepository.e(target as TriggerEvaluatorRepository, argument as CampaignPathInfo)
            4 -> TriggerEvaluatorRepository.a(target as TriggerEvaluatorRepository, argument as CampaignModule)
            // Star-projected casts like this one check only the collection class; element types
            // are erased and never verified.
            5 -> TriggerEvaluatorRepository.b(target as TriggerEvaluatorRepository, argument as ArrayList<*>)
            // Here, and from tag 27 on, the target is not the owner of the called function but
            // just its first argument.
            6 -> JsonNamesMapKt.b(target as SerialDescriptor, argument as JsonNamingStrategy)
            7 -> CrashExceptionHandler.b(target as CrashExceptionHandler, argument as Thread)
            8 -> CrashExceptionHandler.h(target as CrashExceptionHandler, argument as String)
            9 -> AnalyticsLocalRepositoryImpl.f(target as AnalyticsLocalRepositoryImpl, argument as String)
            10 -> AnalyticsLocalRepositoryImpl.A(target as AnalyticsLocalRepositoryImpl, argument as DeviceAttribute)
            11 -> ActionHandler.g(target as ActionHandler, argument as NavigationAction)
            12 -> ActionHandler.P(target as ActionHandler, argument as ConditionAction)
            13 -> ActionHandler.e0(target as ActionHandler, argument as ShareAction)
            14 -> ActionHandler.k(target as ActionHandler, argument as CopyAction)
            15 -> ActionHandler.Q(target as ActionHandler, argument as SmsAction)
            16 -> ActionHandler.H(target as ActionHandler, argument as UserInputAction)
            17 -> ActionHandler.A(target as ActionHandler, argument as CallAction)
            18 -> CampaignResponseHandler.b(target as CampaignResponseHandler, argument as String)
            19 -> ConfigurationChangeHandler.j(target as ConfigurationChangeHandler, argument as Activity)
            20 -> ConfigurationChangeHandler.q(target as ConfigurationChangeHandler, argument as CampaignPayload)
            21 -> DeliveryLogger.i(target as DeliveryLogger, argument as JsonObject)
            22 -> DeliveryLogger.q(target as DeliveryLogger, argument as List<*>)
            23 -> Evaluator.X(target as Evaluator, argument as FrequencyCapSettings)
            24 -> Evaluator.b0(target as Evaluator, argument as InAppCampaign)
            // Ref.ObjectRef is the Kotlin runtime's mutable box for a captured local variable, so
            // whatever the call stores in its element is visible to any code holding the same box.
            25 -> Evaluator.M(target as Evaluator, argument as Ref.ObjectRef<*>)
            26 -> Evaluator.m0(target as Evaluator, argument as Map<*, *>)
            27 -> FrequencyCappingDataUtilsKt.h(
                target as Map<*, *>,
                argument as FrequencyCapSettings,
            )
            28 -> FrequencyCappingDataUtilsKt.b(
                target as JsonObject,
                argument as Map<*, *>,
            )
            else -> FrequencyCappingDataUtilsKt.z(
                target as Map<*, *>,
                argument as DeviceLevelFrequencyData,
            )
        }
    }
}
