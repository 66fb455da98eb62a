/*
 * Implements FloatProducer over a captured app-bar override scope, returning a float computed by
 * one of two default override classes. Kind 0 casts scope to SingleRowTopAppBarOverrideScope, and
 * any other kind casts it to TwoRowsTopAppBarOverrideScope. A scope of the wrong type therefore
 * throws ClassCastException on every invoke().
 */
package app.ui;

import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope;
import androidx.compose.material3.internal.FloatProducer;

public final class TopAppBarHeightProducer implements FloatProducer {
    public final int kind;
    public final Object scope;

    public TopAppBarHeightProducer(Object scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final float invoke() {
        switch (kind) {
            case 0:
                return DefaultSingleRowTopAppBarOverride.f((SingleRowTopAppBarOverrideScope) scope);
            default:
                return DefaultTwoRowsTopAppBarOverride.h((TwoRowsTopAppBarOverrideScope) scope);
        }
    }
}
