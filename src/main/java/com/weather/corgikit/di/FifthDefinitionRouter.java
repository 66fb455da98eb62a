/*
 * Serves as a set of Koin definition factories built from one class. Each instance stores an
 * integer at construction, and invoke switches on it to call one of thirty CorgiDiModuleKt
 * functions. It forwards the Scope and ParametersHolder Koin supplies and returns the result as
 * is. The field is final and the only state, so repeated invocations of one instance keep reaching
 * the same function. The arguments arrive untyped through Function2, which is why each branch
 * casts them before the call.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Any instance can be registered where Koin wants a two-argument definition of Scope and
 * ParametersHolder.
 */
public final class FifthDefinitionRouter implements Function2 {
   // Selects which module definition this instance creates.
   public final int definitionIndex;

   /**
    * The index is stored without validation, and a value outside 0 to 28 is not rejected but
    * routed to the default branch.
    */
   public FifthDefinitionRouter(int definitionIndex) {
      this.definitionIndex = definitionIndex;
   }

   /**
    * Only the selected branch's casts execute. Passing something other than a Scope or a
    * ParametersHolder raises ClassCastException at that point, while null arguments get through
    * the casts and are handed to the target function.
    */
   @Override
   public final Object invoke(Object scope, Object parameters) {
      Object result;
      switch (this.definitionIndex) {
         // Each of the indices 0 to 28 has its own target function, so index 0 reaches l0.
         case 0:
            result = CorgiDiModuleKt.l0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 1:
            result = CorgiDiModuleKt.V2((Scope)scope, (ParametersHolder)parameters);
            break;
         case 2:
            result = CorgiDiModuleKt.A3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 3:
            result = CorgiDiModuleKt.j1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 4:
            result = CorgiDiModuleKt.W1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 5:
            result = CorgiDiModuleKt.s2((Scope)scope, (ParametersHolder)parameters);
            break;
         case 6:
            result = CorgiDiModuleKt.a6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 7:
            result = CorgiDiModuleKt.y3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 8:
            result = CorgiDiModuleKt.e0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 9:
            result = CorgiDiModuleKt.m5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 10:
            result = CorgiDiModuleKt.V0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 11:
            result = CorgiDiModuleKt.o3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 12:
            result = CorgiDiModuleKt.m6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 13:
            result = CorgiDiModuleKt.y4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 14:
            result = CorgiDiModuleKt.b6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 15:
            result = CorgiDiModuleKt.A((Scope)scope, (ParametersHolder)parameters);
            break;
         case 16:
            result = CorgiDiModuleKt.C6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 17:
            result = CorgiDiModuleKt.O((Scope)scope, (ParametersHolder)parameters);
            break;
         case 18:
            result = CorgiDiModuleKt.G3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 19:
            result = CorgiDiModuleKt.U((Scope)scope, (ParametersHolder)parameters);
            break;
         case 20:
            result = CorgiDiModuleKt.W5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 21:
            result = CorgiDiModuleKt.L1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 22:
            result = CorgiDiModuleKt.g1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 23:
            result = CorgiDiModuleKt.x1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 24:
            result = CorgiDiModuleKt.t2((Scope)scope, (ParametersHolder)parameters);
            break;
         case 25:
            result = CorgiDiModuleKt.G6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 26:
            result = CorgiDiModuleKt.h((Scope)scope, (ParametersHolder)parameters);
            break;
         case 27:
            result = CorgiDiModuleKt.y1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 28:
            result = CorgiDiModuleKt.k((Scope)scope, (ParametersHolder)parameters);
            break;
         // Handles every remaining int, meaning 29, any negative value and any value above 29, so
         // for example an index of 35 or -3 both call f2.
         default:
            result = CorgiDiModuleKt.f2((Scope)scope, (ParametersHolder)parameters);
      }

      // The chosen function's result goes back to the caller untouched, and a null result is
      // passed back as null.
      return result;
   }
}
