/*
 * Turns one class into many Koin definition lambdas. The constructor fixes an integer, and invoke
 * switches on it to call one of thirty static functions on CorgiDiModuleKt. The Scope and
 * ParametersHolder passed in by Koin go straight through, and the function's result is returned
 * unaltered. With a single final field, an instance cannot change target between calls. Since
 * Function2 delivers its arguments as Object, the branches cast them back to Scope and
 * ParametersHolder.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Its Function2 shape matches what Koin uses for a definition taking a Scope and a
 * ParametersHolder, so each instance can be registered as one.
 */
public final class FirstDefinitionRouter implements Function2 {
   // Selects which module definition this instance creates.
   public final int definitionIndex;

   /**
    * No bounds check is made here, and an index past 28 or below 0 simply falls through to the
    * default branch later.
    */
   public FirstDefinitionRouter(int definitionIndex) {
      this.definitionIndex = definitionIndex;
   }

   /**
    * Exactly one branch runs per call, so exactly two casts happen. A wrong argument type makes
    * them throw ClassCastException, whereas null survives the cast and goes on to the target
    * function.
    */
   @Override
   public final Object invoke(Object scope, Object parameters) {
      Object result;
      switch (this.definitionIndex) {
         // Indices 0 through 28 have one dedicated function each, so index 0 calls d4.
         case 0:
            result = CorgiDiModuleKt.d4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 1:
            result = CorgiDiModuleKt.Z0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 2:
            result = CorgiDiModuleKt.T0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 3:
            result = CorgiDiModuleKt.V3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 4:
            result = CorgiDiModuleKt.c4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 5:
            result = CorgiDiModuleKt.O6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 6:
            result = CorgiDiModuleKt.A4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 7:
            result = CorgiDiModuleKt.T4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 8:
            result = CorgiDiModuleKt.h0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 9:
            result = CorgiDiModuleKt.l6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 10:
            result = CorgiDiModuleKt.L0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 11:
            result = CorgiDiModuleKt.p4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 12:
            result = CorgiDiModuleKt.w5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 13:
            result = CorgiDiModuleKt.v((Scope)scope, (ParametersHolder)parameters);
            break;
         case 14:
            result = CorgiDiModuleKt.k6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 15:
            result = CorgiDiModuleKt.E1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 16:
            result = CorgiDiModuleKt.z0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 17:
            result = CorgiDiModuleKt.K4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 18:
            result = CorgiDiModuleKt.e7((Scope)scope, (ParametersHolder)parameters);
            break;
         case 19:
            result = CorgiDiModuleKt.u4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 20:
            result = CorgiDiModuleKt.Q0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 21:
            result = CorgiDiModuleKt.w3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 22:
            result = CorgiDiModuleKt.L4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 23:
            result = CorgiDiModuleKt.d7((Scope)scope, (ParametersHolder)parameters);
            break;
         case 24:
            result = CorgiDiModuleKt.T6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 25:
            result = CorgiDiModuleKt.g3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 26:
            result = CorgiDiModuleKt.M((Scope)scope, (ParametersHolder)parameters);
            break;
         case 27:
            result = CorgiDiModuleKt.T2((Scope)scope, (ParametersHolder)parameters);
            break;
         case 28:
            result = CorgiDiModuleKt.l4((Scope)scope, (ParametersHolder)parameters);
            break;
         // Takes every index the cases above miss, including 29, negatives and larger numbers, so
         // an index of 100 and one of -1 both call P6.
         default:
            result = CorgiDiModuleKt.P6((Scope)scope, (ParametersHolder)parameters);
      }

      // Whatever the target produced, null included, is returned as an Object with no further
      // handling.
      return result;
   }
}
