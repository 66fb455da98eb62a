/*
 * A one-argument function that casts its argument to AppState and passes it, together with the
 * enabled flag captured at construction, to updateMusicState when the case number is 0 or to
 * updateRetroState otherwise, returning that result.
 */
package com.weather.corgikit.retromode;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class PhotoContentLambda implements Function1 {
   public final boolean enabled;
   public final int caseIndex;

   public PhotoContentLambda(boolean enabled, int caseIndex) {
      this.caseIndex = caseIndex;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object availableContent) {
       switch (caseIndex) {
           case 0: return RetroSettingsViewModel$onMusicToggle$1.updateMusicState(enabled, (AppState)availableContent);
           default: return RetroSettingsViewModel.updateRetroState(enabled, (AppState)availableContent);
       }
   }

}
