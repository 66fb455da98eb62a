/*
 * Defers one of two static LocalRepositoryImpl calls behind Function0. Each call takes the
 * repository and a captured TriggerCampaignEntity.
 */
package trigger.tasks;

import com.moengage.trigger.evaluator.internal.models.entity.TriggerCampaignEntity;
import com.moengage.trigger.evaluator.internal.repository.local.LocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs the LocalRepositoryImpl campaign-entity lambda body chosen by {@code kind}.
 */
public final class TriggerCampaignEntitySupplier implements Function0 {

    public final LocalRepositoryImpl repository;
    public final TriggerCampaignEntity campaignEntity;
    /**
     * Kind 0 selects i, and every other value selects p.
     */
    public final int kind;

    public TriggerCampaignEntitySupplier(final LocalRepositoryImpl repository, final TriggerCampaignEntity campaignEntity, final int kind) {
        this.kind = kind;
        this.repository = repository;
        this.campaignEntity = campaignEntity;
    }

    @Override
    public final Object invoke() {
        // Only the entity reference is captured at construction. The target therefore sees the
        // object's state as it is when invoke runs, including any changes made after construction.
        switch (this.kind) {
            default: {
                return LocalRepositoryImpl.p(this.repository, this.campaignEntity);
            }
            case 0: {
                return LocalRepositoryImpl.i(this.repository, this.campaignEntity);
            }
        }
    }
}
