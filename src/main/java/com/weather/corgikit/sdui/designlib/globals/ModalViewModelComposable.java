/*
 * Fixes five modal-rendering inputs at construction: owner, status, variant, view model and state
 * flow. It supplies them to ModalViewModel.renderModalContent each time the four-argument function
 * is invoked with a Modal, a Modifier, a Composer and a boxed Integer.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModelStoreOwner;

import com.weather.corgikit.view.ModalStatus;

import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ModalViewModelComposable implements Function4 {
    public final ViewModelStoreOwner owner;
    public final MutableStateFlow state;
    public final ModalStatus status;
    public final ModalVariant variant;
    public final ModalViewModel viewModel;

    public ModalViewModelComposable(ViewModelStoreOwner viewModelStoreOwner, ModalStatus modalStatus, ModalVariant modalVariant, ModalViewModel modalViewModel, MutableStateFlow mutableStateFlow) {
        this.owner = viewModelStoreOwner;
        this.status = modalStatus;
        this.variant = modalVariant;
        this.viewModel = modalViewModel;
        this.state = mutableStateFlow;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The stored values go first and the invoke arguments after, in the order
        // renderModalContent takes them. A null fourth argument throws on unboxing before anything
        // is rendered.
        return ModalViewModel.renderModalContent(this.owner, this.status, this.variant, this.viewModel, this.state, (Modal) p1, (Modifier) p2, (Composer) p3, ((Integer) p4).intValue());
    }
}
