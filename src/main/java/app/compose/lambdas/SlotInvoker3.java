/*
 * Implements a three-argument Kotlin function that forwards its arguments, only cast, to one of
 * thirty static composable methods chosen by a kind set at construction, and returns that method's
 * result unchanged. The instance holds no other state, so one instance per kind serves every call.
 * p1 is always a Composer and p2 an Integer, but the type of p0 depends on kind: a RowScope for
 * the toast and most modal cases, a Modal for kind 1, and a Modifier for the navigation bar cases
 * from 13 up.
 */
package app.compose.lambdas;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.globals.ComposableSingletons$ModalKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.messaging.elements.ComposableSingletons$ToastsKt;
import com.weather.corgikit.sdui.designlib.navigation.elements.ComposableSingletons$NavBarKt;

import kotlin.jvm.functions.Function3;

public final class SlotInvoker3 implements Function3 {
   /**
    * Set once in the constructor. Values 0 to 28 select a listed case; any other value reaches the
    * default NavBar g call.
    */
   public final int kind;

   public SlotInvoker3(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p0, Object p1, Object p2) {
      // p2 is cast to Integer, not unboxed. A null p2 therefore reaches the target as null, while
      // a Long or another Number subtype throws ClassCastException here.
      switch(this.kind) {
         case 0:
            return ComposableSingletons$ToastsKt.a((RowScope)p0, (Composer)p1, (Integer)p2);
         case 1:
            // Kind 1 is the only modal case whose p0 must be a Modal; the other modal kinds cast
            // p0 to RowScope.
            return ComposableSingletons$ModalKt.invokeModalBodyEmptyNoModifier((Modal)p0, (Composer)p1, (Integer)p2);
         case 2:
            return ComposableSingletons$ModalKt.invokeSwapContentButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 3:
            return ComposableSingletons$ModalKt.invokeSwapFullNoStackButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 4:
            return ComposableSingletons$ModalKt.invokeFullStackOptionButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 5:
            return ComposableSingletons$ModalKt.invokeFullScreenButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 6:
            return ComposableSingletons$ModalKt.invokeForceDismissButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 7:
            return ComposableSingletons$ModalKt.invokeFullScreenNonDismissibleButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 8:
            return ComposableSingletons$ModalKt.invokeMediumButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 9:
            return ComposableSingletons$ModalKt.invokeFullNoStackButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 10:
            return ComposableSingletons$ModalKt.invokeFullStackButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 11:
            return ComposableSingletons$ModalKt.invokeFullScreenDevButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 12:
            return ComposableSingletons$ModalKt.invokeWrapContentButton((RowScope)p0, (Composer)p1, (Integer)p2);
         case 13:
            // From kind 13 onward p0 must be a Modifier. Passing the RowScope used by the lower
            // kinds fails on this cast.
            return ComposableSingletons$NavBarKt.t((Modifier)p0, (Composer)p1, (Integer)p2);
         case 14:
            return ComposableSingletons$NavBarKt.m((Modifier)p0, (Composer)p1, (Integer)p2);
         case 15:
            return ComposableSingletons$NavBarKt.j((Modifier)p0, (Composer)p1, (Integer)p2);
         case 16:
            return ComposableSingletons$NavBarKt.v((Modifier)p0, (Composer)p1, (Integer)p2);
         case 17:
            return ComposableSingletons$NavBarKt.r((Modifier)p0, (Composer)p1, (Integer)p2);
         case 18:
            return ComposableSingletons$NavBarKt.z((Modifier)p0, (Composer)p1, (Integer)p2);
         case 19:
            return ComposableSingletons$NavBarKt.c((Modifier)p0, (Composer)p1, (Integer)p2);
         case 20:
            return ComposableSingletons$NavBarKt.k((Modifier)p0, (Composer)p1, (Integer)p2);
         case 21:
            return ComposableSingletons$NavBarKt.d((Modifier)p0, (Composer)p1, (Integer)p2);
         case 22:
            return ComposableSingletons$NavBarKt.C((Modifier)p0, (Composer)p1, (Integer)p2);
         case 23:
            return ComposableSingletons$NavBarKt.y((Modifier)p0, (Composer)p1, (Integer)p2);
         case 24:
            return ComposableSingletons$NavBarKt.s((Modifier)p0, (Composer)p1, (Integer)p2);
         case 25:
            return ComposableSingletons$NavBarKt.n((Modifier)p0, (Composer)p1, (Integer)p2);
         case 26:
            return ComposableSingletons$NavBarKt.o((Modifier)p0, (Composer)p1, (Integer)p2);
         case 27:
            return ComposableSingletons$NavBarKt.i((Modifier)p0, (Composer)p1, (Integer)p2);
         case 28:
            return ComposableSingletons$NavBarKt.E((Modifier)p0, (Composer)p1, (Integer)p2);
         // Kind 29 and every unlisted value, negative ones included, end here.
         default:
            return ComposableSingletons$NavBarKt.g((Modifier)p0, (Composer)p1, (Integer)p2);
      }
   }
}
