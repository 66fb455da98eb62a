/*
 * Binds one SdkOperationBlockerManager and a fixed id into a Function0. Its invoke() calls the
 * static manager method chosen by the id, passing the bound instance, and returns that method's
 * result.
 */
package blockers;

import com.moengage.core.internal.state.SdkOperationBlockerManager;

import kotlin.jvm.functions.Function0;

public final class BlockerFactory implements Function0 {
    // Selects which manager call invoke() performs.
    public final int lambdaId;
    public final SdkOperationBlockerManager manager;

    /**
     * The manager is kept as given and passed unchanged to every invoke(). Ids 0 to 5 pick a
     * specific call, and any other id uses the last one.
     */
    public BlockerFactory(SdkOperationBlockerManager manager, int i) {
        this.lambdaId = i;
        this.manager = manager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return SdkOperationBlockerManager.b(this.manager);
            case 1:
                return SdkOperationBlockerManager.e(this.manager);
            case 2:
                return SdkOperationBlockerManager.c(this.manager);
            case 3:
                return SdkOperationBlockerManager.a(this.manager);
            case 4:
                return SdkOperationBlockerManager.d(this.manager);
            case 5:
                return SdkOperationBlockerManager.g(this.manager);
            default:
                return SdkOperationBlockerManager.h(this.manager);
        }
    }
}
