/*
 * Backs many Koin definitions with one class by switching on an integer set in the constructor.
 * invoke uses that integer to call one of thirty static CorgiDiModuleKt functions, passes on the
 * Koin Scope and ParametersHolder, and returns the result unaltered. The integer is final and is
 * the only state, so one instance never changes its target. Function2 hands the arguments over as
 * Object, and each branch casts them back to their Koin types before calling.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Implements Function2 so each instance fits where Koin expects a definition taking a Scope and a
 * ParametersHolder.
 */
public final class ThirdDefinitionRouter implements Function2 {
   // Selects which module definition this instance creates.
   public final int definitionIndex;

   /**
    * Takes any int without checking it, so a value outside 0 to 28 is not rejected and later falls
    * to the default branch.
    */
   public ThirdDefinitionRouter(int definitionIndex) {
      this.definitionIndex = definitionIndex;
   }

   /**
    * Only one branch runs, and only its two casts are applied. A non-Scope or non-ParametersHolder
    * argument throws ClassCastException, while null passes the cast and reaches the selected
    * function.
    */
   @Override
   public final Object invoke(Object scope, Object parameters) {
      Object result;
      switch (this.definitionIndex) {
         // Indices 0 through 28 each have one matching function, so index 0 calls F5.
         case 0:
            result = CorgiDiModuleKt.F5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 1:
            result = CorgiDiModuleKt.b((Scope)scope, (ParametersHolder)parameters);
            break;
         case 2:
            result = CorgiDiModuleKt.u5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 3:
            result = CorgiDiModuleKt.q0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 4:
            result = CorgiDiModuleKt.Y2((Scope)scope, (ParametersHolder)parameters);
            break;
         case 5:
            result = CorgiDiModuleKt.M0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 6:
            result = CorgiDiModuleKt.P4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 7:
            result = CorgiDiModuleKt.y5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 8:
            result = CorgiDiModuleKt.p0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 9:
            result = CorgiDiModuleKt.t((Scope)scope, (ParametersHolder)parameters);
            break;
         case 10:
            result = CorgiDiModuleKt.g4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 11:
            result = CorgiDiModuleKt.o0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 12:
            result = CorgiDiModuleKt.p3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 13:
            result = CorgiDiModuleKt.j3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 14:
            result = CorgiDiModuleKt.m((Scope)scope, (ParametersHolder)parameters);
            break;
         case 15:
            result = CorgiDiModuleKt.N3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 16:
            result = CorgiDiModuleKt.l1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 17:
            result = CorgiDiModuleKt.W0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 18:
            result = CorgiDiModuleKt.y0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 19:
            result = CorgiDiModuleKt.l5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 20:
            result = CorgiDiModuleKt.t1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 21:
            result = CorgiDiModuleKt.Z3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 22:
            result = CorgiDiModuleKt.g7((Scope)scope, (ParametersHolder)parameters);
            break;
         case 23:
            result = CorgiDiModuleKt.U3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 24:
            result = CorgiDiModuleKt.u2((Scope)scope, (ParametersHolder)parameters);
            break;
         case 25:
            result = CorgiDiModuleKt.G0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 26:
            result = CorgiDiModuleKt.O5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 27:
            result = CorgiDiModuleKt.M1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 28:
            result = CorgiDiModuleKt.z3((Scope)scope, (ParametersHolder)parameters);
            break;
         // Catches every index left over, including 29, any negative and anything above, so
         // indices 70 and -5 both call i3.
         default:
            result = CorgiDiModuleKt.i3((Scope)scope, (ParametersHolder)parameters);
      }

      // The selected function's result is returned as is, so null from it reaches the caller as
      // null.
      return result;
   }
}
