/*
 * Wraps one of two modal actions in a single no-argument function object, chosen by which
 * constructor is used. The dismissal form calls onModalDismissed with the was-open flag and the
 * visibility state, and the close form calls launchModalClose with the UI scope and view model.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class ModalCallback private constructor(
    private val variant: Int,
    private val modalState: ModalState,
    private val primary: Any,
    private val secondary: Any
) : () -> Unit {
    constructor(modalState: ModalState, uiScope: CoroutineScope, viewModel: ModalViewModel) : this(
        variant = 1,
        modalState = modalState,
        primary = uiScope,
        secondary = viewModel
    )

    constructor(dialogWasOpen: Ref.BooleanRef, modalState: ModalState, isDialogVisible: State<Boolean>) : this(
        variant = 0,
        modalState = modalState,
        primary = dialogWasOpen,
        secondary = isDialogVisible
    )

    /**
     * The casts hold because each constructor fixes the variant together with the matching types
     * for primary and secondary.
     */
    override fun invoke(): Unit = when (variant) {
        0 -> onModalDismissed(primary as Ref.BooleanRef, modalState, secondary as State<Boolean>)
        else -> launchModalClose(modalState, primary as CoroutineScope, secondary as ModalViewModel)
    }
}
