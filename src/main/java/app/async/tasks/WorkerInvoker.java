/*
 * Hides one of two static Worker calls behind a Function0, chosen by the fixed selector, and
 * returns that call's result.
 */
package app.async.tasks;

import androidx.work.Worker;

import kotlin.jvm.functions.Function0;

public final class WorkerInvoker implements Function0 {

    public final int selector;

    public final Worker worker;

    public WorkerInvoker(Worker worker, int selector) {
        this.selector = selector;
        this.worker = worker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        switch (selector) {
            case 0:
                obj = Worker.b(worker);
                break;
            // Any selector other than 0, such as 1 or 5, lands here.
            default:
                obj = Worker.a(worker);
                break;
        }
        return obj;
    }
}
