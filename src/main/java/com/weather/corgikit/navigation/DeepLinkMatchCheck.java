/*
 * Captures a list and a label, and on invoke() asks MainDeepLinkConverter whether the label
 * matches the list: exactly when kind is 0, by prefix for any other kind.
 */
package com.weather.corgikit.navigation;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class DeepLinkMatchCheck implements Function0 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;
    public final /* synthetic */ ArrayList list;
    public final /* synthetic */ String label;

    /**
     * Parameter order is kind, label, list, which differs from the field order.
     */
    public /* synthetic */ DeepLinkMatchCheck(int i, String str, ArrayList arrayList) {
        this.kind = i;
        this.list = arrayList;
        this.label = str;
    }

    @Override
    public final Object invoke() {
        boolean l;
        switch (this.kind) {
            case 0:
                l = MainDeepLinkConverter.hasExactMatch(this.list, this.label);
                break;
            default:
                l = MainDeepLinkConverter.hasPrefixMatch(this.list, this.label);
                break;
        }
        // The primitive result is boxed because Function0 returns Object.
        return Boolean.valueOf(l);
    }
}
