/*
 * Defers one of four static ApiManager helpers behind the Kotlin Function0 interface; the
 * constructor fixes the manager and the selector, and every invoke runs that same helper again.
 */
package app.remote.calls;

import com.moengage.core.internal.repository.remote.ApiManager;

import kotlin.jvm.functions.Function0;

public final class ApiManagerCall implements Function0 {

    public final int selector;

    public final ApiManager manager;

    public ApiManagerCall(ApiManager apiManager, int i) {
        this.selector = i;
        this.manager = apiManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ApiManager.b(this.manager);
            case 1:
                return ApiManager.c(this.manager);
            case 2:
                return ApiManager.d(this.manager);
            // Any other selector, whether negative or above 2, reaches ApiManager.a.
            default:
                return ApiManager.a(this.manager);
        }
    }
}
