/*
 * Binds a target and an index into one s implementation, so that onRun() can later pass that
 * target to one of eight static methods on a_2. The index alone picks the method, and both fields
 * are fixed at construction.
 */
package app.ads.task;

import io.bidmachine.rendering.internal.adform.html.a_2;
import io.bidmachine.rendering.internal.s;

public final class HtmlAdTask implements s {
    public final int index;
    /**
     * Passed as the only argument to whichever static method the index selects.
     */
    public final a_2 target;

    public HtmlAdTask(a_2 target, int i) {
        this.index = i;
        this.target = target;
    }

    @Override // io.bidmachine.rendering.internal.s
    public final void onRun() {
        switch (this.index) {
            case 0:
                a_2.R(this.target);
                return;
            case 1:
                a_2.N(this.target);
                return;
            case 2:
                a_2.U(this.target);
                return;
            case 3:
                a_2.M(this.target);
                return;
            case 4:
                a_2.Q(this.target);
                return;
            case 5:
                a_2.S(this.target);
                return;
            case 6:
                a_2.o(this.target);
                return;
            // Index 7 and every unlisted value, negatives included, reach P.
            default:
                a_2.P(this.target);
                return;
        }
    }
}
