/*
 * Holds a label, a RiskLevel, a Modifier and two int flags. On invoke it casts its arguments to
 * Composer and int and forwards everything to one of two RiskChip lambda bodies, chosen by kind.
 */
package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the risk chip; {@code kind} 0 targets the full card, any other value the compact card.
 */
public final class HealthAndSafetyFactorsCardLambda implements Function2 {
    /**
     * Only 0 is tested, so a negative or large value also reaches the compact card's body.
     */
    public final int kind;
    public final String label;
    public final RiskLevel riskLevel;
    public final Modifier modifier;
    public final int changed;
    public final int changedMask;

    /**
     * Takes kind last, as i3. The other five values are stored as given and passed in the same
     * order to either target.
     */
    public HealthAndSafetyFactorsCardLambda(String str, RiskLevel riskLevel, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.label = str;
        this.riskLevel = riskLevel;
        this.modifier = modifier;
        this.changed = i;
        this.changedMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch does its own casts, so a wrong argument type throws ClassCastException
        // inside whichever branch kind selects.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return HealthAndSafetyFactorsCardKt.RiskChip$lambda$6$lambda$5(this.label, this.riskLevel, this.modifier, this.changed, this.changedMask, composer, intValue);
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return HealthAndSafetyFactorsCompactCardKt.RiskChip$lambda$7(this.label, this.riskLevel, this.modifier, this.changed, this.changedMask, composer2, intValue2);
            }
        }
    }
}
