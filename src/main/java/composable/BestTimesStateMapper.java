/*
 * Wraps ten no-argument callbacks, each acting on one captured SelectionManager, behind the
 * Function0 interface. The constructor fixes the manager and caseId. invoke() takes no input,
 * passes only the manager to the chosen target, and returns its result.
 */
package composable;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;

import kotlin.jvm.functions.Function0;

public final class BestTimesStateMapper implements Function0 {
    public final SelectionManager manager;
    // Selects which wrapped lambda invoke() forwards to.
    public final int caseId;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 8 are explicit. Id 9 and any other value, negatives included, reach
        // SelectionManager_androidKt.a.
        switch (this.caseId) {
            case 0:
                return SelectionContainerKt.h(this.manager);
            case 1:
                return SelectionContainerKt.c(this.manager);
            case 2:
                return SelectionManager.l(this.manager);
            case 3:
                return SelectionManager.i(this.manager);
            case 4:
                return SelectionManager.a(this.manager);
            case 5:
                return SelectionManagerKt.c(this.manager);
            case 6:
                return SelectionManagerKt.a(this.manager);
            case 7:
                return SelectionManager_androidKt.i(this.manager);
            case 8:
                return SelectionManager_androidKt.g(this.manager);
            default:
                return SelectionManager_androidKt.a(this.manager);
        }
    }

    /**
     * The manager comes before the id here, unlike ComposableLambdaWrapper, so call sites must
     * follow this order.
     */
    public BestTimesStateMapper(SelectionManager selectionManager, int i) {
        this.caseId = i;
        this.manager = selectionManager;
    }
}
