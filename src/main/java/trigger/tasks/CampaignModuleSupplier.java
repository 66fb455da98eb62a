/*
 * Defers one of two static LocalRepositoryImpl calls behind Function0. Each call takes the
 * repository and a captured CampaignModule.
 */
package trigger.tasks;

import com.moengage.trigger.evaluator.internal.models.CampaignModule;
import com.moengage.trigger.evaluator.internal.repository.local.LocalRepositoryImpl;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs the LocalRepositoryImpl campaign-module lambda body chosen by {@code kind}.
 */
public final class CampaignModuleSupplier implements Function0 {

    public final LocalRepositoryImpl repository;
    public final CampaignModule campaignModule;
    public final int kind;

    public CampaignModuleSupplier(final LocalRepositoryImpl repository, final CampaignModule campaignModule, final int kind) {
        this.kind = kind;
        this.repository = repository;
        this.campaignModule = campaignModule;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects m. Kind 1 and every other value, negatives included, select a
        // through default, even though default is listed first.
        switch (this.kind) {
            default: {
                return LocalRepositoryImpl.a(this.repository, this.campaignModule);
            }
            case 0: {
                return LocalRepositoryImpl.m(this.repository, this.campaignModule);
            }
        }
    }
}
