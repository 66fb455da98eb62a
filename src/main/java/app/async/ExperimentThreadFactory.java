/*
 * Supplies threads for an executor by handing each runnable to Experiment.a and returning the
 * thread it gives back.
 */
package app.async;

import com.amplitude.experiment.Experiment;

import java.util.concurrent.ThreadFactory;

public final class ExperimentThreadFactory implements ThreadFactory {
    public final Thread newThread(Runnable runnable) {
        return Experiment.a(runnable);
    }
}
