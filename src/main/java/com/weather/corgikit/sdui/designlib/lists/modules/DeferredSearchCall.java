/*
 * Defers forwarding a stored string to a stored one-argument action. Kind 0 calls the search-text
 * forwarder and any other kind calls the selected-text forwarder; both receive the action first
 * and the text second.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredSearchCall implements Function0 {
    public final Function1 action;
    public final int kind;
    public final String text;

    public DeferredSearchCall(int kind, String text, Function1 action) {
        this.kind = kind;
        this.action = action;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchResultListsKt.forwardSearchText(this.action, this.text);
            default:
                return SearchResultListsKt.forwardSelectedText(this.action, this.text);
        }
    }
}
