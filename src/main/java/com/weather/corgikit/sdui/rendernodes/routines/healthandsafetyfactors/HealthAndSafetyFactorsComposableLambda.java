/*
 * Maps an index to one of nine composable bodies that take no captured values. invoke casts its
 * arguments to Composer and int and passes only those two to the chosen lambda_ function, so an
 * instance holds nothing but its index.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Shared composable lambda; {@code index} picks which singleton lambda body of the
 * health and safety factors cards is invoked.
 */
public final class HealthAndSafetyFactorsComposableLambda implements Function2 {
    /**
     * Indexes 0 to 6 reach the full card's singleton bodies; 7 and every other value reach the
     * compact card's. The index and the lambda_ suffix differ, for example index 0 calls lambda_2
     * and index 5 calls lambda_1.
     */
    public final int index;

    public HealthAndSafetyFactorsComposableLambda(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Only index 7 reaches the compact card's lambda_2. Every value outside 0 to 7, negatives
        // included, falls to its lambda_1.
        switch (i) {
            case 0:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.lambda_2(composer, intValue);
            case 1:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.lambda_5(composer, intValue);
            case 2:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.lambda_4(composer, intValue);
            case 3:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.lambda_7(composer, intValue);
            case 4:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.lambda_3(composer, intValue);
            case 5:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.lambda_1(composer, intValue);
            case 6:
                return ComposableSingletons$HealthAndSafetyFactorsCardKt.lambda_6(composer, intValue);
            case 7:
                return ComposableSingletons$HealthAndSafetyFactorsCompactCardKt.lambda_2(composer, intValue);
            default:
                return ComposableSingletons$HealthAndSafetyFactorsCompactCardKt.lambda_1(composer, intValue);
        }
    }
}
