/*
 * Binds an enabled flag, a change callback and an int flags value to one of two toggle
 * composables. Kind 0 selects the instrumentation settings toggle, and any other kind the view
 * model overrides update. Either is invoked with a Composer and an Integer.
 */
package com.weather.corgikit.diagnostics;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.viewmodeloverrides.ViewModelOverridesScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContentFunction implements Function2 {
    public final int bits;
    public final boolean enabled;
    public final int kind;
    public final Function1 onChange;

    /**
     * The first int is bits and the second is kind. Both are int, so the compiler cannot catch
     * them being swapped.
     */
    public ToggleContentFunction(int i, int i2, boolean z, Function1 function1) {
        this.kind = i2;
        this.enabled = z;
        this.onChange = function1;
        this.bits = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return InstrumentationSettingsActivityKt.settingsToggle$lambda$21(this.enabled, this.onChange, this.bits, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ViewModelOverridesScreenKt.viewModelOverridesUpdate$lambda$2(this.enabled, this.onChange, this.bits, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
