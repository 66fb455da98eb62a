/*
 * Routes a five-argument function call to one of four static text-context-menu helpers, picking
 * the target by the index fixed at construction. Callers hand in untyped arguments, and each
 * branch casts them to the parameter types of its helper and returns whatever that helper returns.
 */
package app.compose.textmenu;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextRange;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class TextMenuInvoker implements Function5 {

    /**
     * Selects the branch in invoke; it is set once and never changed, so one instance always
     * forwards to the same helper.
     */
    public final int index;

    public TextMenuInvoker(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        switch (this.index) {
            case 0:
                // Only index 0 expects Context, ResolveInfo, Boolean, CharSequence and TextRange;
                // passing menu-session arguments here throws ClassCastException.
                return ProcessTextApi23Impl.b((Context) first, (ResolveInfo) second, (Boolean) third, (CharSequence) fourth, (TextRange) fifth);
            case 1:
                return ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.b((TextContextMenuSession) first, (TextContextMenuDataProvider) second, (Function0) third, (Composer) fourth, (Integer) fifth);
            case 2:
                return ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.c((TextContextMenuSession) first, (TextContextMenuDataProvider) second, (Function0) third, (Composer) fourth, (Integer) fifth);
            // Every index other than 0, 1 or 2, for example 3 or -1, lands here.
            default:
                return ComposableSingletons$DefaultTextContextMenuDropdownProvider_androidKt.a((TextContextMenuSession) first, (TextContextMenuDataProvider) second, (Function0) third, (Composer) fourth, (Integer) fifth);
        }
    }
}
