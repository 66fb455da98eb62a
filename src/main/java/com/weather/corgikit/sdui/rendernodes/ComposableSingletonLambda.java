/*
 * Two-argument function whose branches use no captured values. Cases 0 to 17 treat the arguments
 * as a Composer and a boxed int and call a fixed composable lambda of one module. Any other case
 * treats them as a purchase's CustomerInfo and StoreTransaction. The case number alone decides how
 * the two arguments are interpreted, so callers must pass arguments that match it.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.models.StoreTransaction;

import kotlin.jvm.functions.Function2;

/** Merged singleton lambdas; {@code $caseIndex} selects the body. */
public final class ComposableSingletonLambda implements Function2 {
    /**
     * The only state, set at construction and never changed.
     */
    public final int $caseIndex;

    public ComposableSingletonLambda(int caseIndex) {
        this.$caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$caseIndex) {
            case 0:
                return ComposableSingletons$AmazonModuleKt.lambda1((Composer) p1, (Integer) p2);
            // Cases 1 through 6 all call content card lambdas, but not in numeric order: case 4
            // calls lambda1 and case 1 calls lambda5.
            case 1:
                return ComposableSingletons$ContentCardModuleKt.lambda5((Composer) p1, (Integer) p2);
            case 2:
                return ComposableSingletons$ContentCardModuleKt.lambda6((Composer) p1, (Integer) p2);
            case 3:
                return ComposableSingletons$ContentCardModuleKt.lambda4((Composer) p1, (Integer) p2);
            case 4:
                return ComposableSingletons$ContentCardModuleKt.lambda1((Composer) p1, (Integer) p2);
            case 5:
                return ComposableSingletons$ContentCardModuleKt.lambda3((Composer) p1, (Integer) p2);
            case 6:
                return ComposableSingletons$ContentCardModuleKt.lambda2((Composer) p1, (Integer) p2);
            case 7:
                return ComposableSingletons$MississippiModuleKt.lambda1((Composer) p1, (Integer) p2);
            // 8 and 9 call the node config error lambdas in reverse order, lambda2 before lambda1.
            case 8:
                return ComposableSingletons$NodeConfigErrorKt.lambda2((Composer) p1, (Integer) p2);
            case 9:
                return ComposableSingletons$NodeConfigErrorKt.lambda1((Composer) p1, (Integer) p2);
            case 10:
                return ComposableSingletons$ProfileLoginContentModuleKt.lambda1((Composer) p1, (Integer) p2);
            case 11:
                return ComposableSingletons$ProfileMenuModuleKt.lambda1((Composer) p1, (Integer) p2);
            case 12:
                return ComposableSingletons$RedCrossModuleKt.lambda1((Composer) p1, (Integer) p2);
            case 13:
                return ComposableSingletons$SubscriptionUpsellModuleKt.lambda1((Composer) p1, (Integer) p2);
            case 14:
                return ComposableSingletons$TitleAndContentModuleKt.lambda1((Composer) p1, (Integer) p2);
            case 15:
                return ComposableSingletons$TitleHeaderModuleKt.lambda1((Composer) p1, (Integer) p2);
            case 16:
                return ComposableSingletons$TitleHeaderModuleKt.lambda2((Composer) p1, (Integer) p2);
            case 17:
                return ComposableSingletons$UsumacintaModuleKt.lambda1((Composer) p1, (Integer) p2);
            // Case 18 and every higher number reach this branch. Here p1 must be a CustomerInfo
            // and p2 a StoreTransaction, or the casts throw ClassCastException.
            default:
                return SubscriptionUpsellModuleKt.purchaseResultLambda((CustomerInfo) p1, (StoreTransaction) p2);
        }
    }
}
