/*
 * A Runnable that holds a target and a string so that run() can later pass both to a static method
 * on a_2.
 */
package app.ads.task;

import io.bidmachine.rendering.internal.adform.html.a_2;

public final class HtmlAdArgTask implements Runnable {
    public final String argument;
    public final int index;
    public final a_2 target;

    public HtmlAdArgTask(a_2 target, String str, int i) {
        this.index = i;
        this.target = target;
        this.argument = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                a_2.i(this.target, this.argument);
                return;
            // Only index 0 calls i; any other value, such as 1 or -1, calls T with the same two
            // arguments.
            default:
                a_2.T(this.target, this.argument);
                return;
        }
    }
}
