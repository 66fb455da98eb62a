/*
 * Defers one call on a held ApiManager. The constructor fixes which static ApiManager helper runs,
 * and each invoke() makes that call again with the same instance and returns its result.
 */
package app.remote.dispatch;

import com.moengage.inapp.internal.repository.remote.ApiManager;

import kotlin.jvm.functions.Function0;

/** Calls one of the ApiManager helpers, chosen by {@code selector}. */
public final class ApiManagerInvoker implements Function0 {
    public final int selector;
    public final ApiManager apiManager;

    public ApiManagerInvoker(ApiManager apiManager, int i) {
        this.selector = i;
        this.apiManager = apiManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 5 map to fixed helpers; any other selector, such as 6, 9 or -1, falls to the
        // default and calls ApiManager.g.
        switch (this.selector) {
            case 0:
                return ApiManager.d(this.apiManager);
            case 1:
                return ApiManager.j(this.apiManager);
            case 2:
                return ApiManager.f(this.apiManager);
            case 3:
                return ApiManager.h(this.apiManager);
            case 4:
                return ApiManager.b(this.apiManager);
            case 5:
                return ApiManager.e(this.apiManager);
            default:
                return ApiManager.g(this.apiManager);
        }
    }
}
