/*
 * Supplies Koin definition lambdas from a single class. Each instance keeps an integer fixed at
 * construction, and invoke uses it to pick one of thirty static functions on CorgiDiModuleKt. It
 * passes on the Koin Scope and ParametersHolder it receives and returns that function's result
 * unchanged. Because the integer is final, an instance sends every call to the same function. Koin
 * hands both arguments over as plain Objects through the Function2 interface, so the casts inside
 * invoke restore their types.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Implements Function2 so that one instance can stand wherever Koin expects a definition that
 * takes a Scope and a ParametersHolder.
 */
public final class EighthDefinitionRouter implements Function2 {
   // Selects which module definition this instance creates.
   public final int definitionIndex;

   /**
    * Any int is accepted, with no range check, so an index outside 0 to 28 shows up only as the
    * default branch being taken.
    */
   public EighthDefinitionRouter(int definitionIndex) {
      this.definitionIndex = definitionIndex;
   }

   /**
    * Each call runs exactly one branch, so only that branch's two casts happen. A first argument
    * that is not a Scope, or a second that is not a ParametersHolder, throws ClassCastException,
    * while null passes the casts and reaches the chosen function.
    */
   @Override
   public final Object invoke(Object scope, Object parameters) {
      Object result;
      switch (this.definitionIndex) {
         // Indices 0 through 28 each map to their own function, so index 0 calls v1.
         case 0:
            result = CorgiDiModuleKt.v1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 1:
            result = CorgiDiModuleKt.M6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 2:
            result = CorgiDiModuleKt.Y5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 3:
            result = CorgiDiModuleKt.m0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 4:
            result = CorgiDiModuleKt.C0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 5:
            result = CorgiDiModuleKt.z((Scope)scope, (ParametersHolder)parameters);
            break;
         case 6:
            result = CorgiDiModuleKt.y6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 7:
            result = CorgiDiModuleKt.s4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 8:
            result = CorgiDiModuleKt.a1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 9:
            result = CorgiDiModuleKt.S5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 10:
            result = CorgiDiModuleKt.u1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 11:
            result = CorgiDiModuleKt.E5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 12:
            result = CorgiDiModuleKt.o5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 13:
            result = CorgiDiModuleKt.O0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 14:
            result = CorgiDiModuleKt.O4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 15:
            result = CorgiDiModuleKt.P3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 16:
            result = CorgiDiModuleKt.e4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 17:
            result = CorgiDiModuleKt.X5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 18:
            result = CorgiDiModuleKt.t5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 19:
            result = CorgiDiModuleKt.F1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 20:
            result = CorgiDiModuleKt.R0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 21:
            result = CorgiDiModuleKt.G5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 22:
            result = CorgiDiModuleKt.V4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 23:
            result = CorgiDiModuleKt.a((Scope)scope, (ParametersHolder)parameters);
            break;
         case 24:
            result = CorgiDiModuleKt.v0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 25:
            result = CorgiDiModuleKt.k7((Scope)scope, (ParametersHolder)parameters);
            break;
         case 26:
            result = CorgiDiModuleKt.f0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 27:
            result = CorgiDiModuleKt.n3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 28:
            result = CorgiDiModuleKt.T((Scope)scope, (ParametersHolder)parameters);
            break;
         // Catches every index not listed above, including 29, negatives and anything larger, so
         // definitionIndex 40 or -1 both end up calling W6.
         default:
            result = CorgiDiModuleKt.W6((Scope)scope, (ParametersHolder)parameters);
      }

      // Returned without wrapping or checks, so a null from the chosen function reaches the caller
      // as null.
      return result;
   }
}
