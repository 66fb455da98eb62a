/*
 * Holds an UpdateCampaignState and a case number as a no-argument Kotlin function whose invoke
 * forwards the state to UpdateCampaignState.a, b or c.
 */
package tasks;

import com.moengage.inapp.internal.tasks.UpdateCampaignState;

import kotlin.jvm.functions.Function0;

public final class UpdateCampaignStateCall implements Function0 {
    public final int caseId;
    public final UpdateCampaignState state;

    public UpdateCampaignStateCall(UpdateCampaignState state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched exactly; 2 and every other caseId reach c.
        switch (this.caseId) {
            case 0:
                return UpdateCampaignState.a(this.state);
            case 1:
                return UpdateCampaignState.b(this.state);
            default:
                return UpdateCampaignState.c(this.state);
        }
    }
}
