/*
 * Captures a flag, a Modifier, two content lambdas and two ints, then replays them with a fresh
 * Composer and int into one of three composables selected by kind. All three targets take the same
 * eight-argument shape, so invoke differs only in which one it calls. Kinds 0 and 1 reach the two
 * scaffold targets; any other kind reaches the onboarding sheet.
 */
package com.weather.corgikit.ui.stateless.landingpage;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.onboarding.OnboardingSheetKt;

import kotlin.jvm.functions.Function2;

public final class LandingPageFunction2 implements Function2 {
   public final Function2 bottomContent;
   /**
    * This field and the next are forwarded unchanged, just ahead of the Composer; this class never
    * reads them itself.
    */
   public final int changed;
   public final int changedExtra;
   // Selects which body invoke dispatches to.
   public final int kind;
   public final boolean flag;
   public final Modifier modifier;
   public final Function2 topContent;

   /**
    * General constructor: the caller picks the target through kind.
    */
   public LandingPageFunction2(boolean flag, Modifier modifier, Function2 topContent, Function2 bottomContent, int changed, int changedExtra, int kind) {
      this.kind = kind;
      this.flag = flag;
      this.modifier = modifier;
      this.topContent = topContent;
      this.bottomContent = bottomContent;
      this.changed = changed;
      this.changedExtra = changedExtra;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int currentKind = this.kind;
      Composer composer = (Composer)p1;
      // A null second argument fails here with NullPointerException during unboxing, before any
      // target runs.
      int intValue = (Integer)p2;
      switch(currentKind) {
      case 0:
         return AppScaffoldKt.reinvokeAppScaffoldLambda0(this.flag, this.modifier, this.topContent, this.bottomContent, this.changed, this.changedExtra, composer, intValue);
      case 1:
         return AppScaffoldKt.reinvokeAppScaffoldLambda2(this.flag, this.modifier, this.topContent, this.bottomContent, this.changed, this.changedExtra, composer, intValue);
      default:
         return OnboardingSheetKt.invokeOnboardingSheet(this.flag, this.modifier, this.topContent, this.bottomContent, this.changed, this.changedExtra, composer, intValue);
      }
   }

   /**
    * This constructor fixes kind to 2, so invoke always reaches the onboarding sheet branch. Its
    * parameters put the content lambdas before the Modifier, unlike the general constructor.
    */
   public LandingPageFunction2(boolean flag, Function2 topContent, Function2 bottomContent, Modifier modifier, int changed, int changedExtra) {
      this.kind = 2;
      this.flag = flag;
      this.topContent = topContent;
      this.bottomContent = bottomContent;
      this.modifier = modifier;
      this.changed = changed;
      this.changedExtra = changedExtra;
   }
}
