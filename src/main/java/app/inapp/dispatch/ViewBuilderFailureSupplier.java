/*
 * Binds a ViewBuilder to an MoERequestFailure and, when invoked, passes both to ViewBuilder.m for
 * kind 0 or to ViewBuilder.P for any other kind.
 */
package app.inapp.dispatch;

import com.moengage.core.model.MoERequestFailure;
import com.moengage.inapp.internal.ViewBuilder;

import kotlin.jvm.functions.Function0;

public final class ViewBuilderFailureSupplier implements Function0 {
    public final ViewBuilder builder;
    /**
     * Stored as given and forwarded unchanged; the supplier never inspects it.
     */
    public final MoERequestFailure failure;
    public final int kind;

    public ViewBuilderFailureSupplier(ViewBuilder viewBuilder, MoERequestFailure moERequestFailure, int i) {
        this.kind = i;
        builder = viewBuilder;
        this.failure = moERequestFailure;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ViewBuilder.m(builder, failure);
            default:
                return ViewBuilder.P(builder, failure);
        }
    }
}
