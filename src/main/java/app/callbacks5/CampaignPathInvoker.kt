package app.callbacks5

import com.moengage.trigger.evaluator.internal.CampaignPathManager
import kotlin.jvm.internal.Ref

// One of two campaign path callbacks, picked by kind.
class CampaignPathInvoker(val manager: CampaignPathManager, val flag: Ref.BooleanRef, val kind: Int) : Function0<Any> {
    /**
     * Kind 0 picks the first callback; every other value, negative included, picks the second.
     */
    override fun invoke() = when (kind) {
        0 -> CampaignPathManager.E(manager, flag)
        else -> CampaignPathManager.c0(manager, flag)
    }
}
