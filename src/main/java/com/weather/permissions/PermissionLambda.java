/*
 * Packs a requester and an array of permission values into a one-argument Kotlin function whose
 * meaning depends on the variant. Variants 0 and 1 treat the captured pair as a
 * LocationPermissionRequester with LocationPermissionType entries and expect a PermissionLevel
 * result. Any other variant treats it as a PermissionRequester with String permissions and expects
 * a Boolean.
 */
package com.weather.permissions;

import kotlin.jvm.functions.Function1;

public final class PermissionLambda implements Function1 {
    // Selects which target function invoke forwards to.
    public final int variant;
    /**
     * Held as Object so one class can capture either requester type; the variant, not the field
     * type, decides the cast, and a mismatch throws ClassCastException when invoke runs, not at
     * construction.
     */
    public final Object requester;
    /**
     * Must be a String[] for the default variant; an Object[] whose elements are all Strings still
     * fails that cast, because the array's own runtime type is checked.
     */
    public final Object[] permissionTypes;

    public PermissionLambda(Object requester, Object[] permissionTypes, int variant) {
        this.variant = variant;
        this.requester = requester;
        this.permissionTypes = permissionTypes;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.variant) {
            case 0:
                return LocationPermissionRequester.resolveIncrementalResult$lambda$1(
                        (LocationPermissionRequester) this.requester,
                        (LocationPermissionType[]) this.permissionTypes,
                        (PermissionLevel) result);
            case 1:
                return LocationPermissionRequester.resolveNotIncrementalResult$lambda$3(
                        (LocationPermissionRequester) this.requester,
                        (LocationPermissionType[]) this.permissionTypes,
                        (PermissionLevel) result);
            default:
                return PermissionRequester.startRequest$lambda$0(
                        (PermissionRequester) this.requester,
                        (String[]) this.permissionTypes,
                        (Boolean) result);
        }
    }
}
