/*
 * Serves as the Koin definition function for thirty factory bodies in CorgiDiModuleKt. Koin calls
 * invoke with the resolving Scope and the ParametersHolder for that request, and kind picks which
 * definition builds the instance. Each branch forwards both values unchanged and returns whatever
 * the definition returns, and the object holds no state beyond kind.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// One class standing in for several Koin definition lambdas; kind selects the body that runs.
public final class CorgiDiFactoryDispatcher implements Function2 {
    /**
     * Counts from zero against ordinal names: kind n calls the (n+1)th definition, so kind 12
     * reaches thirteenthFactoryDefinition.
     */
    public final int kind;

    public CorgiDiFactoryDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Koin's definition type is a function of Scope and ParametersHolder, which is why this class
     * implements Function2 and takes both values as Object.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Both casts run before the switch, so a caller passing anything other than a Scope and a
        // ParametersHolder fails for every kind, even one whose definition might ignore them.
        Scope scope = (Scope) arg1;
        ParametersHolder parameterHolder = (ParametersHolder) arg2;
        switch (kind) {
            case 0: return CorgiDiModuleKt.firstFactoryDefinition(scope, parameterHolder);
            case 1: return CorgiDiModuleKt.secondFactoryDefinition(scope, parameterHolder);
            case 2: return CorgiDiModuleKt.thirdFactoryDefinition(scope, parameterHolder);
            case 3: return CorgiDiModuleKt.fourthFactoryDefinition(scope, parameterHolder);
            case 4: return CorgiDiModuleKt.fifthFactoryDefinition(scope, parameterHolder);
            case 5: return CorgiDiModuleKt.sixthFactoryDefinition(scope, parameterHolder);
            case 6: return CorgiDiModuleKt.seventhFactoryDefinition(scope, parameterHolder);
            case 7: return CorgiDiModuleKt.eighthFactoryDefinition(scope, parameterHolder);
            case 8: return CorgiDiModuleKt.ninthFactoryDefinition(scope, parameterHolder);
            case 9: return CorgiDiModuleKt.tenthFactoryDefinition(scope, parameterHolder);
            case 10: return CorgiDiModuleKt.eleventhFactoryDefinition(scope, parameterHolder);
            case 11: return CorgiDiModuleKt.twelfthFactoryDefinition(scope, parameterHolder);
            case 12: return CorgiDiModuleKt.thirteenthFactoryDefinition(scope, parameterHolder);
            case 13: return CorgiDiModuleKt.fourteenthFactoryDefinition(scope, parameterHolder);
            case 14: return CorgiDiModuleKt.fifteenthFactoryDefinition(scope, parameterHolder);
            case 15: return CorgiDiModuleKt.sixteenthFactoryDefinition(scope, parameterHolder);
            case 16: return CorgiDiModuleKt.seventeenthFactoryDefinition(scope, parameterHolder);
            case 17: return CorgiDiModuleKt.eighteenthFactoryDefinition(scope, parameterHolder);
            case 18: return CorgiDiModuleKt.nineteenthFactoryDefinition(scope, parameterHolder);
            case 19: return CorgiDiModuleKt.twentiethFactoryDefinition(scope, parameterHolder);
            case 20: return CorgiDiModuleKt.twentyFirstFactoryDefinition(scope, parameterHolder);
            case 21: return CorgiDiModuleKt.twentySecondFactoryDefinition(scope, parameterHolder);
            case 22: return CorgiDiModuleKt.twentyThirdFactoryDefinition(scope, parameterHolder);
            case 23: return CorgiDiModuleKt.twentyFourthFactoryDefinition(scope, parameterHolder);
            case 24: return CorgiDiModuleKt.twentyFifthFactoryDefinition(scope, parameterHolder);
            case 25: return CorgiDiModuleKt.twentySixthFactoryDefinition(scope, parameterHolder);
            case 26: return CorgiDiModuleKt.twentySeventhFactoryDefinition(scope, parameterHolder);
            case 27: return CorgiDiModuleKt.twentyEighthFactoryDefinition(scope, parameterHolder);
            case 28: return CorgiDiModuleKt.twentyNinthFactoryDefinition(scope, parameterHolder);
            // Kind 29 lands here, and so does any value outside 0 to 28, such as 30 or -1, which
            // quietly yields the thirtieth definition rather than an error.
            default: return CorgiDiModuleKt.thirtiethFactoryDefinition(scope, parameterHolder);
        }
    }
}
