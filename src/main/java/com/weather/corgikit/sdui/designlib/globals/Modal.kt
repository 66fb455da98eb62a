/*
 * Defines the contract for a modal host that callers can open, observe and close. Callers can
 * watch whether it is open and ask, by suspending, whether any modals are present and which
 * variant is current. Content comes either as composable sheet content or as a page key, and most
 * parameters have defaults.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelStoreOwner

import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.view.ModalStatus

import kotlinx.coroutines.flow.StateFlow

interface Modal {

    val modifier: Modifier
        get() = Modifier

    val name: String
        get() = "Default"

    /**
     * A StateFlow, so collectors see open and close changes and can also read the current value
     * directly.
     */
    val isModalOpen: StateFlow<Boolean>

    suspend fun hasModals(): Boolean

    suspend fun getCurrentVariant(): ModalVariant

    fun dismiss(
        animationSpec: AnimationSpec<Float> = defaultModalAnimation,
        id: String? = null
    )

    /**
     * sheetContent comes last, so callers can pass it as a trailing lambda.
     */
    fun show(
        variant: ModalVariant = ModalVariant.FullNonStack(),
        backgroundColor: Color = Color.Unspecified,
        viewModelStoreOwner: ViewModelStoreOwner? = null,
        modalStatus: ModalStatus = ModalStatus(isRunningOnModal = true),
        dismissOnStop: Boolean = true,
        sheetContent: @Composable (Modal) -> Unit
    )

    /**
     * pageKey has no default but sits between defaulted parameters, so callers pass it by name.
     */
    fun show(
        variant: ModalVariant = ModalVariant.FullNonStack(),
        backgroundColor: Color = Color.Unspecified,
        viewModelStoreOwner: ViewModelStoreOwner? = null,
        pageKey: PageKey,
        modalStatus: ModalStatus = ModalStatus(isRunningOnModal = true)
    )
}
