/*
 * Maps a fixed integer to one of thirty CorgiDiModuleKt functions so that one class can back many
 * Koin definitions. The constructor records the integer, and invoke switches on it, forwarding the
 * Koin Scope and ParametersHolder and returning the chosen function's result as is. The stored
 * index is final and the only field, so every call on an instance goes to the same target. Because
 * Function2 supplies Object arguments, each branch casts them to Scope and ParametersHolder before
 * calling.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * An instance can be handed to Koin anywhere a definition of a Scope and a ParametersHolder is
 * expected, since it implements Function2.
 */
public final class SecondDefinitionRouter implements Function2 {
   // Selects which module definition this instance creates.
   public final int definitionIndex;

   /**
    * Accepts any int. An index below 0 or above 28 is not an error here and later selects the
    * default branch.
    */
   public SecondDefinitionRouter(int definitionIndex) {
      this.definitionIndex = definitionIndex;
   }

   /**
    * The casts belong to the branch that runs, so only two happen per call. A mismatched argument
    * throws ClassCastException, while null passes the cast and reaches the target.
    */
   @Override
   public final Object invoke(Object scope, Object parameters) {
      Object result;
      switch (this.definitionIndex) {
         // Each index from 0 to 28 selects a distinct function, so index 0 calls R5.
         case 0:
            result = CorgiDiModuleKt.R5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 1:
            result = CorgiDiModuleKt.H4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 2:
            result = CorgiDiModuleKt.k0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 3:
            result = CorgiDiModuleKt.r((Scope)scope, (ParametersHolder)parameters);
            break;
         case 4:
            result = CorgiDiModuleKt.x6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 5:
            result = CorgiDiModuleKt.C2((Scope)scope, (ParametersHolder)parameters);
            break;
         case 6:
            result = CorgiDiModuleKt.u((Scope)scope, (ParametersHolder)parameters);
            break;
         case 7:
            result = CorgiDiModuleKt.q1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 8:
            result = CorgiDiModuleKt.j2((Scope)scope, (ParametersHolder)parameters);
            break;
         case 9:
            result = CorgiDiModuleKt.W((Scope)scope, (ParametersHolder)parameters);
            break;
         case 10:
            result = CorgiDiModuleKt.o4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 11:
            result = CorgiDiModuleKt.J4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 12:
            result = CorgiDiModuleKt.w0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 13:
            result = CorgiDiModuleKt.k4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 14:
            result = CorgiDiModuleKt.J1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 15:
            result = CorgiDiModuleKt.K1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 16:
            result = CorgiDiModuleKt.J((Scope)scope, (ParametersHolder)parameters);
            break;
         case 17:
            result = CorgiDiModuleKt.i((Scope)scope, (ParametersHolder)parameters);
            break;
         case 18:
            result = CorgiDiModuleKt.U0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 19:
            result = CorgiDiModuleKt.g6((Scope)scope, (ParametersHolder)parameters);
            break;
         case 20:
            result = CorgiDiModuleKt.G4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 21:
            result = CorgiDiModuleKt.S0((Scope)scope, (ParametersHolder)parameters);
            break;
         case 22:
            result = CorgiDiModuleKt.F3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 23:
            result = CorgiDiModuleKt.v4((Scope)scope, (ParametersHolder)parameters);
            break;
         case 24:
            result = CorgiDiModuleKt.h3((Scope)scope, (ParametersHolder)parameters);
            break;
         case 25:
            result = CorgiDiModuleKt.Y1((Scope)scope, (ParametersHolder)parameters);
            break;
         case 26:
            result = CorgiDiModuleKt.D5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 27:
            result = CorgiDiModuleKt.V5((Scope)scope, (ParametersHolder)parameters);
            break;
         case 28:
            result = CorgiDiModuleKt.z2((Scope)scope, (ParametersHolder)parameters);
            break;
         // Covers every index the cases leave out, 29, negatives and larger values, so an index of
         // 50 or -7 both call o1.
         default:
            result = CorgiDiModuleKt.o1((Scope)scope, (ParametersHolder)parameters);
      }

      // The target's return value, null or not, is passed straight back to the caller.
      return result;
   }
}
