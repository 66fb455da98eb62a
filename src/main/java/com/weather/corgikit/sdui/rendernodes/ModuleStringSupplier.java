/*
 * Wraps a single captured string. Depending on kind, it either returns it through one of two
 * identityString functions or turns it into state through a tab, chart-type, string, text or label
 * factory.
 */
package com.weather.corgikit.sdui.rendernodes;

import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsGraphModuleKt;
import com.weather.corgikit.utils.compose.ComposeUtilsKt;

import kotlin.jvm.functions.Function0;

public final class ModuleStringSupplier implements Function0 {
    public final int kind;
    /**
     * The same value is passed unchanged to every target. Only kind decides what is built from it.
     */
    public final String value;

    public ModuleStringSupplier(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Each invoke calls the factory again, so a new result is produced each time. Kinds 0 to 5
        // are explicit, and 6 or any other value goes to createLabelState.
        switch (this.kind) {
            case 0:
                return AmazonModuleKt.identityString(this.value);
            case 1:
                return RedCrossModuleKt.identityString(this.value);
            case 2:
                return DynamicExperienceModuleKt.createSelectedTabState(this.value);
            case 3:
                return TrendingConditionsGraphModuleKt.createChartTypeState(this.value);
            case 4:
                return ComposeUtilsKt.createStringState(this.value);
            case 5:
                return ComposeUtilsKt.createTextState(this.value);
            default:
                return ComposeUtilsKt.createLabelState(this.value);
        }
    }
}
