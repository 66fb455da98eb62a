/*
 * Turns a failure object into a call on one of fourteen static handlers, each given the stored
 * MoETask and the failure. taskType, fixed at construction, selects the handler and therefore the
 * failure type expected. Some cases cast to JobSubmissionFailure and others to MoERequestFailure,
 * and invoke returns whatever the handler returns.
 */
package app.tracking;

import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.internal.data.DataTrackingHandler;
import com.moengage.core.internal.data.userattributes.UserAttributeHandler;
import com.moengage.core.model.MoERequestFailure;
import com.moengage.core.task.MoETask;
import com.moengage.inapp.internal.InAppController;
import com.moengage.platform.internal.thread.executor.JobSubmissionFailure;
import com.moengage.pushbase.internal.StatsTrackerKt;

import kotlin.jvm.functions.Function1;

/** Hands a task's submission or request failure to the handler chosen by the task type. */
public final class TaskFailureMapper implements Function1 {

    public final MoETask task;
    /**
     * Cases 0 to 12 are explicit. Any other value reaches MoEAnalyticsHelper.c, which also
     * receives a JobSubmissionFailure.
     */
    public final int taskType;

    public TaskFailureMapper(MoETask task, int taskType) {
        this.taskType = taskType;
        this.task = task;
    }

    @Override
    public final Object invoke(Object failure) {
        // The failure is cast per case, so the caller must supply the type that matches taskType.
        // For example, taskType 1 with a JobSubmissionFailure throws ClassCastException, while a
        // null failure passes any cast.
        switch (taskType) {
            case 0:
                // Cases 0, 3, 4, 5, 8, 10 and the default take JobSubmissionFailure; cases 1, 2,
                // 6, 7, 9, 11 and 12 take MoERequestFailure.
                return DataTrackingHandler.d(task, (JobSubmissionFailure) failure);
            case 1:
                return UserAttributeHandler.q(task, (MoERequestFailure) failure);
            case 2:
                return UserAttributeHandler.y(task, (MoERequestFailure) failure);
            case 3:
                return InAppController.K(task, (JobSubmissionFailure) failure);
            case 4:
                return InAppController.f(task, (JobSubmissionFailure) failure);
            case 5:
                return InAppController.o(task, (JobSubmissionFailure) failure);
            case 6:
                return StatsTrackerKt.b(task, (MoERequestFailure) failure);
            case 7:
                return StatsTrackerKt.j(task, (MoERequestFailure) failure);
            case 8:
                return MoEAnalyticsHelper.j(task, (JobSubmissionFailure) failure);
            case 9:
                return MoEAnalyticsHelper.h(task, (MoERequestFailure) failure);
            case 10:
                return MoEAnalyticsHelper.e(task, (JobSubmissionFailure) failure);
            case 11:
                return MoEAnalyticsHelper.f(task, (MoERequestFailure) failure);
            case 12:
                return MoEAnalyticsHelper.g(task, (MoERequestFailure) failure);
            default:
                return MoEAnalyticsHelper.c(task, (JobSubmissionFailure) failure);
        }
    }
}
