/*
 * A zero-argument function whose case number, fixed at construction, picks
 * dismissRetroMusicTooltip for 0 and defaultRetroTypography for any other value, then returns that
 * call's result.
 */
package com.weather.corgikit.retromode;

import kotlin.jvm.functions.Function0;

public final class NoOpDragStartCallback implements Function0 {
   public final int caseIndex;

   public NoOpDragStartCallback(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke() {
       switch (caseIndex) {
           case 0: return RetroMusicToggleButtonKt.dismissRetroMusicTooltip();
           default: return RetroTypographyKt.defaultRetroTypography();
       }
   }
}
