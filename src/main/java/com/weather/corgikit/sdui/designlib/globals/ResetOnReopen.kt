package com.weather.corgikit.sdui.designlib.globals

import com.weather.corgikit.viewmodel.ReopenResetPolicy

/**
 * Dismisses the modal when the policy asks for a reset.
 */
internal suspend fun ReopenResetPolicy.resetOnReopen(viewModel: ModalViewModel) {
    // The modal is dismissed only when shouldReset() returns true.
    if (shouldReset()) {
        viewModel.dismiss()
    }
}
