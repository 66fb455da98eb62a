/*
 * Wraps an ApiManager as a Kotlin Function0 whose invoke returns what one of two static ApiManager
 * methods returns, picked by taskType.
 */
package app.campaign;

import com.moengage.campaigns.core.internal.repository.remote.ApiManager;

import kotlin.jvm.functions.Function0;

/** Returns the result of one of two {@link ApiManager} callbacks, chosen by the task type. */
public final class CampaignApiSupplier implements Function0 {

    public final ApiManager apiManager;
    public final int taskType;

    public CampaignApiSupplier(ApiManager apiManager, int taskType) {
        this.taskType = taskType;
        this.apiManager = apiManager;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects b. Every other value, including 1 and negatives, selects a, and the
        // result is returned as-is without casting.
        switch (taskType) {
            case 0:
                return ApiManager.b(
                        apiManager);
            default:
                return ApiManager.a(
                        apiManager);
        }
    }
}
