package com.weather.corgikit.sdui.designlib.globals

/**
 * Dismisses the modal.
 */
internal fun dismissModal(viewModel: ModalViewModel) {
    // Dismisses with no modal id, unlike the anchor observer.
    viewModel.dismiss()
}
