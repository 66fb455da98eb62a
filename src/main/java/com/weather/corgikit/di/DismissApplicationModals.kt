/*
 * Resolves the ApplicationModal and Logger from the scope, then passes both to dismissAllModals.
 */
package com.weather.corgikit.di

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.dismissAllModals
import com.weather.util.logging.Logger
import org.koin.core.scope.Scope

/**
 * Dismisses all modals of the app's [ApplicationModal].
 */
suspend fun Scope.dismissApplicationModals() {
    // Both lookups run per call, so an unbound type fails here before any modal is dismissed.
    val applicationModal: ApplicationModal = get()
    val logger: Logger = get()
    applicationModal.dismissAllModals(logger)
}
