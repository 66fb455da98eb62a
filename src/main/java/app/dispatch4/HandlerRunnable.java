/*
 * Wraps a j_2 and a case number as a Runnable. Its run passes the j_2 to AnalyticsClient.a or to
 * one of three static j_2 methods.
 */
package app.dispatch4;

import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.executor.j_2;

public final class HandlerRunnable implements Runnable {
    public final int caseId;
    public final j_2 job;

    public HandlerRunnable(j_2 job, int caseId) {
        this.caseId = caseId;
        this.job = job;
    }

    @Override
    public final void run() {
        // caseId 3 and any other unmatched value end in j_2.b.
        switch (this.caseId) {
            case 0:
                AnalyticsClient.a(this.job);
                return;
            case 1:
                j_2.c(this.job);
                return;
            case 2:
                j_2.a(this.job);
                return;
            default:
                j_2.b(this.job);
                return;
        }
    }
}
