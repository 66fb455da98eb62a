/*
 * Re-invokes one of two composables with the values captured at construction. The text, long,
 * boolean and two flag integers are replayed unchanged, and only the Composer and a new integer
 * come from invoke.
 */
package com.weather.corgikit.sdui.designlib.launcscreen;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.TitleHeaderModuleKt;

import kotlin.jvm.functions.Function2;

public final class TitleComposableLambda2 implements Function2 {
    // Selects which lambda body this instance runs.
    public final int $classId;
    /**
     * $$changed and $$default are stored as given and passed back on every call, so each replay
     * sees the same changed and default bits.
     */
    public final int $$changed;
    public final int $$default;
    public final String $text;
    public final long $url;
    public final boolean $volume;

    public TitleComposableLambda2(String str, long j, boolean z, int i, int i2, int i3) {
        this.$classId = i3;
        this.$text = str;
        this.$url = j;
        this.$volume = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                return SplashScreenKt.recomposeSplashScreen(this.$text, this.$url, this.$volume, this.$$changed, this.$$default, composer, iIntValue);
            // Any id other than 0 replays the title header module instead of the splash screen.
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return TitleHeaderModuleKt.recomposeTitleHeaderModule(this.$text, this.$url, this.$volume, this.$$changed, this.$$default, composer2, iIntValue2);
        }
    }
}
