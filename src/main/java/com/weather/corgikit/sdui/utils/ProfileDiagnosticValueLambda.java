/*
 * Maps a variant index to a parameterless call and returns that call's result. Cases 0 to 28 each
 * call a different noOp-prefixed function in ProfileDiagnosticPageComposablesKt, and any other
 * index calls GoogleLoginButtonKt.noOpContentAction. The index is the only captured state, so two
 * instances built with the same index behave identically.
 */
package com.weather.corgikit.sdui.utils;

import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;

import kotlin.jvm.functions.Function0;

/**
 * Declared as Function0<Object> rather than a raw Function0, which matches invoke returning
 * Object.
 */
public final class ProfileDiagnosticValueLambda implements Function0<Object> {
    public final int variant;

    /**
     * Any int is accepted: 0 through 28 select specific targets, and all other values fall to the
     * default.
     */
    public ProfileDiagnosticValueLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Each case number appears once and they run contiguously, so the index is the only key;
        // inserting or reordering cases changes which function every existing index reaches.
        switch (this.variant) {
            case 0:
                // Each target is called with no arguments, and its return value goes back
                // unchanged to whoever invokes this function.
                return ProfileDiagnosticPageComposablesKt.noOpBackClick();
            case 1:
                return ProfileDiagnosticPageComposablesKt.noOpRefreshClick();
            case 2:
                return ProfileDiagnosticPageComposablesKt.noOpClearClick();
            case 3:
                return ProfileDiagnosticPageComposablesKt.noOpCopyClick();
            case 4:
                return ProfileDiagnosticPageComposablesKt.noOpShareClick();
            case 5:
                return ProfileDiagnosticPageComposablesKt.noOpResetClick();
            case 6:
                return ProfileDiagnosticPageComposablesKt.noOpSaveClick();
            case 7:
                return ProfileDiagnosticPageComposablesKt.noOpDeleteClick();
            case 8:
                return ProfileDiagnosticPageComposablesKt.noOpEditClick();
            case 9:
                return ProfileDiagnosticPageComposablesKt.noOpAddClick();
            case 10:
                return ProfileDiagnosticPageComposablesKt.noOpRetryClick();
            case 11:
                return ProfileDiagnosticPageComposablesKt.noOpConfirmClick();
            case 12:
                return ProfileDiagnosticPageComposablesKt.noOpDismissClick();
            case 13:
                return ProfileDiagnosticPageComposablesKt.noOpCancelClick();
            case 14:
                return ProfileDiagnosticPageComposablesKt.noOpExpandClick();
            case 15:
                return ProfileDiagnosticPageComposablesKt.noOpCollapseClick();
            case 16:
                return ProfileDiagnosticPageComposablesKt.noOpToggleClick();
            case 17:
                return ProfileDiagnosticPageComposablesKt.noOpSelectClick();
            case 18:
                return ProfileDiagnosticPageComposablesKt.noOpSubmitClick();
            case 19:
                return ProfileDiagnosticPageComposablesKt.noOpLoginClick();
            case 20:
                return ProfileDiagnosticPageComposablesKt.noOpLogoutClick();
            case 21:
                return ProfileDiagnosticPageComposablesKt.noOpSyncClick();
            case 22:
                return ProfileDiagnosticPageComposablesKt.noOpExportClick();
            case 23:
                return ProfileDiagnosticPageComposablesKt.noOpImportClick();
            case 24:
                return ProfileDiagnosticPageComposablesKt.noOpCloseClick();
            case 25:
                return ProfileDiagnosticPageComposablesKt.noOpOpenClick();
            case 26:
                return ProfileDiagnosticPageComposablesKt.noOpNextClick();
            case 27:
                return ProfileDiagnosticPageComposablesKt.noOpPreviousClick();
            case 28:
                return ProfileDiagnosticPageComposablesKt.noOpHelpClick();
            // Index 29, and likewise any negative or larger value, reaches this branch, the only
            // one that calls outside ProfileDiagnosticPageComposablesKt.
            default:
                return GoogleLoginButtonKt.noOpContentAction();
        }
    }
}
