/*
 * Bundles three two-argument callbacks behind one Function2 so their captured values travel with
 * them. The constructor stores two captured objects and a kind. invoke casts the captures and its
 * own two arguments to the types the chosen target expects, then returns that target's result.
 * Kinds 0 and 1 hand a state holder and an item list, plus a Composer and an Integer, to
 * title-header functions.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.models.StoreTransaction;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

// Shared implementation of several lambdas; kind selects which body runs.
public final class TitleHeaderSubscriptionFunction2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TitleHeaderSubscriptionFunction2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Kinds other than 0 and 1 all reach the purchase-completed branch with a logger and a
        // view model, so a capture of the wrong type fails only at its cast, with a
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return TitleHeaderModuleKt.renderTitleHeaderItems((MutableState) this.first, (ImmutableList) this.second, (Composer) p1, (Integer) p2);
            case 1:
                return TitleHeaderModuleKt.recomposeTitleHeaderItems((MutableState) this.first, (ImmutableList) this.second, (Composer) p1, (Integer) p2);
            default:
                return SubscriptionUpsellModuleKt.logPurchaseCompleted$lambda4((Logger) this.first, (SubscriptionUpsellViewModel) this.second, (CustomerInfo) p1, (StoreTransaction) p2);
        }
    }
}
