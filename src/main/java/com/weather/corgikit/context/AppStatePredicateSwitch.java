/*
 * Wraps thirty boolean tests over single app-state values in a one-argument function picked by an
 * integer selector. invoke casts its argument to the value type the chosen test expects and stores
 * the test's result in a local flag. It then returns that flag boxed as a Boolean, so callers
 * receive a Boolean object rather than a primitive. The selector is the only state held.
 */
package com.weather.corgikit.context;

import com.weather.corgikit.sdui.composer.sdui.OverrideParams;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class AppStatePredicateSwitch implements Function1 {
    /**
     * Values 0 to 28 reach explicit cases; every other value falls through to the String test in
     * the default branch.
     */
    public final int classId;

    public AppStatePredicateSwitch(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        // Holds the single result; every branch assigns it and breaks, so exactly one test runs
        // per call.
        boolean z;
        switch (this.classId) {
            case 0:
                z = AppStateRepositoryKt.firstBooleanPredicate((Boolean) it);
                break;
            case 1:
                z = AppStateRepositoryKt.firstIntPredicate((Integer) it);
                break;
            case 2:
                z = AppStateRepositoryKt.launchTypePredicate((AppState.LaunchType) it);
                break;
            case 3:
                z = AppStateRepositoryKt.secondIntPredicate((Integer) it);
                break;
            case 4:
                z = AppStateRepositoryKt.thirdIntPredicate((Integer) it);
                break;
            case 5:
                z = AppStateRepositoryKt.firstListPredicate((ImmutableList) it);
                break;
            case 6:
                z = AppStateRepositoryKt.secondListPredicate((ImmutableList) it);
                break;
            case 7:
                z = AppStateRepositoryKt.fourthIntPredicate((Integer) it);
                break;
            case 8:
                z = AppStateRepositoryKt.firstLocationPredicate((AppState.Location) it);
                break;
            case 9:
                z = AppStateRepositoryKt.secondLocationPredicate((AppState.Location) it);
                break;
            case 10:
                z = AppStateRepositoryKt.fifthIntPredicate((Integer) it);
                break;
            case 11:
                z = AppStateRepositoryKt.thirdListPredicate((ImmutableList) it);
                break;
            case 12:
                z = AppStateRepositoryKt.fourthListPredicate((ImmutableList) it);
                break;
            case 13:
                z = AppStateRepositoryKt.secondBooleanPredicate((Boolean) it);
                break;
            case 14:
                z = AppStateRepositoryKt.thirdBooleanPredicate((Boolean) it);
                break;
            case 15:
                z = AppStateRepositoryKt.fourthBooleanPredicate((Boolean) it);
                break;
            case 16:
                z = AppStateRepositoryKt.fifthBooleanPredicate((Boolean) it);
                break;
            case 17:
                z = AppStateRepositoryKt.sixthBooleanPredicate((Boolean) it);
                break;
            case 18:
                z = AppStateRepositoryKt.seventhBooleanPredicate((Boolean) it);
                break;
            case 19:
                // Case 19 is the only test over OverrideParams; cases 20 to 25 each take a
                // different nested AppState type.
                z = AppStateRepositoryKt.overrideParamsPredicate((OverrideParams) it);
                break;
            case 20:
                z = AppStateRepositoryKt.buildTypePredicate((AppState.BuildType) it);
                break;
            case 21:
                z = AppStateRepositoryKt.operatingModePredicate((AppState.OperatingMode) it);
                break;
            case 22:
                z = AppStateRepositoryKt.deviceOsTypePredicate((AppState.DeviceOsType) it);
                break;
            case 23:
                z = AppStateRepositoryKt.deviceClassPredicate((AppState.DeviceClass) it);
                break;
            case 24:
                z = AppStateRepositoryKt.screenOrientationPredicate((AppState.ScreenOrientation) it);
                break;
            case 25:
                z = AppStateRepositoryKt.screenLogicalSizePredicate((AppState.ScreenLogicalSize) it);
                break;
            case 26:
                z = AppStateRepositoryKt.sixthIntPredicate((Integer) it);
                break;
            case 27:
                z = AppStateRepositoryKt.fifthListPredicate((ImmutableList) it);
                break;
            case 28:
                z = AppStateRepositoryKt.eighthBooleanPredicate((Boolean) it);
                break;
            // Reached for selector 29 and for any value outside 0 to 28.
            default:
                z = AppStateRepositoryKt.stringPredicate((String) it);
                break;
        }
        // Autoboxing converts the primitive result into a Boolean object to satisfy the Object
        // return type of Function1.
        return z;
    }
}
