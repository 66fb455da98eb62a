/*
 * Wraps a CampaignEvaluationWorker as a zero-argument Kotlin function, so one class can serve as
 * five different callbacks. Both fields are final, so an instance calls the same static worker
 * method on the same worker every time invoke() runs, and it returns that method's result
 * unchanged.
 */
package campaign.evaluation;

import com.moengage.trigger.evaluator.internal.work.CampaignEvaluationWorker;

import kotlin.jvm.functions.Function0;

public final class WorkerCallable implements Function0 {
    // Selects which worker call invoke() forwards to.
    public final int type;
    public final CampaignEvaluationWorker worker;

    public WorkerCallable(CampaignEvaluationWorker worker, int i) {
        this.type = i;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        CampaignEvaluationWorker worker = this.worker;
        switch (i) {
            case 0:
                return CampaignEvaluationWorker.c(worker);
            case 1:
                return CampaignEvaluationWorker.f(worker);
            case 2:
                return CampaignEvaluationWorker.g(worker);
            case 3:
                return CampaignEvaluationWorker.d(worker);
            // Any type outside 0 to 3, negative values included, falls through to e, so an
            // out-of-range type never throws here.
            default:
                return CampaignEvaluationWorker.e(worker);
        }
    }
}
