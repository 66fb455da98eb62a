/*
 * Wraps a call to a context menu provider, with the provider, content function and changed flags
 * captured, as a Function2 that can be invoked with a Composer and an int. When branch is 0 the
 * call goes to BasicTextContextMenuProvider.b; any other value goes to
 * BasicTextContextMenuProvider.a. Both targets receive the same five values in the same order.
 */
package app.compose.actions;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback that forwards to one of two context menu provider entry points, chosen by {@code branch}.
 */
public final class ContextMenuProviderLambda implements Function2 {
    public final int branch;
    public final BasicTextContextMenuProvider provider;
    public final Function0 content;
    /**
     * The flags captured at construction are passed alongside the int supplied at invoke time, so
     * the target receives both values.
     */
    public final int changedFlags;

    public ContextMenuProviderLambda(BasicTextContextMenuProvider provider, Function0 content, int changedFlags, int branch) {
        this.branch = branch;
        this.provider = provider;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int branch = this.branch;
        Composer composer = (Composer) o;
        // The second argument arrives boxed and is unboxed here, so a null value throws
        // NullPointerException before either target runs.
        int intValue = ((Integer) o1).intValue();
        switch (branch) {
            case 0:
                return BasicTextContextMenuProvider.b(provider, content, changedFlags, composer, intValue);
            default:
                return BasicTextContextMenuProvider.a(provider, content, changedFlags, composer, intValue);
        }
    }
}
