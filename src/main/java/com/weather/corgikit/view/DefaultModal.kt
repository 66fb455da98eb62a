/*
 * Implements Modal with both show overloads and dismiss doing nothing; it reports no modals and
 * returns FullStack as the current variant.
 */
package com.weather.corgikit.view

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelStoreOwner
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal object DefaultModal : Modal {
    /**
     * Starts as the empty Modifier, and no member here reads it.
     */
    override var modifier: Modifier = Modifier

    /**
     * Declared as a StateFlow, so callers can't set it; it stays false because nothing here emits
     * to it.
     */
    override val isModalOpen: StateFlow<Boolean> = MutableStateFlow(false)

    override fun show(
        variant: ModalVariant,
        backgroundColor: Color,
        viewModelStoreOwner: ViewModelStoreOwner?,
        modalStatus: ModalStatus,
        dismissOnStop: Boolean,
        sheetContent: @Composable (Modal) -> Unit
    ) = Unit

    override fun show(
        variant: ModalVariant,
        backgroundColor: Color,
        viewModelStoreOwner: ViewModelStoreOwner?,
        pageKey: PageKey,
        modalStatus: ModalStatus
    ) = Unit

    /**
     * Returns FullStack even though hasModals reports that there are none.
     */
    override suspend fun getCurrentVariant(): ModalVariant = ModalVariant.FullStack

    override suspend fun hasModals() = false

    override fun dismiss(animationSpec: AnimationSpec<Float>, id: String?) = Unit
}
