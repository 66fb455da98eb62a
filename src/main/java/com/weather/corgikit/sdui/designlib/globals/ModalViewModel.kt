/*
 * Keeps a stack of modal sheet states, each a MutableStateFlow<ModalState>, in which every state's
 * setContent renders the sheet stacked on top of it, so each opened sheet adds one more level of
 * nested composition. show pushes a new state and wires the previous top to host it, while the
 * Swap variant only replaces the top sheet's content. dismiss pops the top and marks the new top
 * as closing with a Closed variant so it can animate out. All list access goes through statesLock,
 * and isModalOpen is recomputed from the stack size after each push or pop.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.navigation.PageKeyInterceptors
import com.weather.corgikit.view.AsyncModuleLoader
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.ModalStatus
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.util.ui.sessionReplayMask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel that holds the stack of modal sheet states.
 */
class ModalViewModel(
    override val name: String = "Default",
    modalStatus: ModalStatus,
    initialState: MutableStateFlow<ModalState> =
        MutableStateFlow(
            ModalState(
                variant = ModalVariant.Closed,
                modalStatus = modalStatus,
                dismissOnStop = true,
                setContent = {},
            ),
        ),
    private val pageKeyInterceptors: PageKeyInterceptors? = null,
) : ViewModel(), Modal {
    // The shown code never removes the last entry: index 0 is the base state, and dismiss with one
    // entry closes it in place instead of removing it.
    private val states = mutableListOf(initialState)
    // Guards every read and write of states; the getters below lock it again when called inside
    // show or dismiss, which works because JVM monitors are reentrant.
    private val statesLock = Any()

    // The visible sheet is hosted by the state one below the top: a top state with sheetIndex 2
    // points at position 1, while sheetIndex 0 gives -1, for which getOrNull below returns null.
    private fun getVisibleSheetIndex() = (lastState.value.sheetIndex - 1)

    private val firstState get() = synchronized(statesLock) { states.first() }

    // Exposes the base state, whose setContent is the root of the whole nested chain of sheets.
    val first: StateFlow<ModalState> get() = firstState

    private val lastState get() = synchronized(statesLock) { states.last() }

    private val lastVisibleState get() = synchronized(statesLock) { states.getOrNull(getVisibleSheetIndex()) }

    // Counts sheets shown outside this stack; externalSheetHidden clamps at zero so extra hide
    // calls never drive it negative.
    private val _externalSheets = MutableStateFlow(0)
    internal val externalSheets: StateFlow<Int> get() = _externalSheets

    @Composable
    private fun invokeSheetContent(
        sheetContent: @Composable Modal.() -> Unit,
        modal: Modal,
    ) {
        sheetContent(modal)
    }

    // Builds the chain a hosted sheet renders through: the view model tree, then LocalModalStatus,
    // then Modal, then the child state's currentSheet.
    @Composable
    private fun renderDisposableTree(
        viewModelStoreOwner: ViewModelStoreOwner?,
        modalStatus: ModalStatus,
        variant: ModalVariant,
        modal: Modal,
        state: MutableStateFlow<ModalState>,
        sheetModal: Modal,
        modifier: Modifier,
    ) {
        DisposableViewModelTree(viewModelStoreOwner = viewModelStoreOwner, clearOnDispose = false) {
            renderStatusProvider(modalStatus, variant, modal, modifier, state, sheetModal)
        }
    }

    @Composable
    private fun renderStatusProvider(
        modalStatus: ModalStatus,
        variant: ModalVariant,
        modal: Modal,
        modifier: Modifier,
        state: MutableStateFlow<ModalState>,
        sheetModal: Modal,
    ) {
        // isFullScreen matches both the FullScreen value itself and any instance of the FullScreen
        // type.
        CompositionLocalProvider(
            LocalModalStatus provides
                modalStatus.copy(
                    isFullScreen = variant == ModalVariant.FullScreen || variant is ModalVariant.FullScreen,
                ),
        ) {
            renderModal(modal, modifier, state, sheetModal)
        }
    }

    @Composable
    private fun renderModal(
        modal: Modal,
        modifier: Modifier,
        state: MutableStateFlow<ModalState>,
        sheetModal: Modal,
    ) {
        // The state lambda collects the child stateFlow, so this Modal recomposes whenever that
        // sheet's state changes, including its own setContent for a further nested sheet.
        (modal as ModalViewModel).Modal(
            modifier,
            false,
            { state.collectModalState().value },
            focusOnOpen = true,
        ) {
            renderSheetBody(state, sheetModal)
        }
    }

    @Composable
    private fun MutableStateFlow<ModalState>.collectModalState() = collectAsState()

    @Composable
    private fun renderSheetBody(
        state: MutableStateFlow<ModalState>,
        sheetModal: Modal,
    ) {
        // Calls currentSheet with sheetModal as receiver; the Swap path of show replaces this
        // lambda without pushing a new level.
        state.collectModalState().value.currentSheet(sheetModal)
    }

    @Composable
    private fun renderPageSheet(
        full: Boolean,
        pageKey: PageKey,
        modalStatus: ModalStatus,
        backgroundColor: Color,
        endModal: Modal,
    ) {
        // Full-screen pages start at the top edge; other pages are pushed down by the corner
        // radius so their content clears the rounded top.
        val topPadding = if (full) 0.dp else LocalModalDecorations.current.cornerRoundness

        val pageKeyString = pageKey.nodeId.id
        val analyticsName = pageKey.name

        val sessionReplayModifier = if (modalStatus.maskContent) Modifier.sessionReplayMask() else Modifier

        AsyncModuleLoader(
            pageKeyString,
            Modifier
                .then(sessionReplayModifier)
                .padding(top = topPadding)
                .background(
                    color =
                        when (backgroundColor) {
                            // Unspecified and White both fall back to the theme surface color, so
                            // either value follows the current color scheme.
                            Color.Unspecified, Color.White -> androidx.compose.material3.MaterialTheme.colorScheme.surface
                            else -> backgroundColor
                        },
                    shape = LocalModalDecorations.current.shelfShape,
                ),
            analyticsName,
            true,
        )
    }

    // Empties only the content of the top state and leaves variant and stack depth untouched; with
    // only the base state it empties the root.
    fun clearComposition() {
        val modalStateFlow =
            synchronized(statesLock) {
                // With more than one sheet stacked, the last state is cleared instead of the first
                if (states.size > 1) {
                    states.last()
                } else {
                    states.first()
                }
            }

        modalStateFlow.value =
            modalStateFlow.value.copy(
                setContent = {},
            )
    }

    override fun show(
        variant: ModalVariant,
        backgroundColor: Color,
        viewModelStoreOwner: ViewModelStoreOwner?,
        modalStatus: ModalStatus,
        dismissOnStop: Boolean,
        sheetContent: @Composable Modal.() -> Unit,
    ) {
        // The whole push runs under the lock, so another show or dismiss cannot interleave between
        // reading lastState and appending the new state.
        synchronized(statesLock) {
            // Every variant except Swap pushes a new level.
            if (variant !is ModalVariant.Swap) {
                // Prevent opening a modal if the visible variant is lastTop
                if (lastVisibleState?.value?.variant?.lastTop == true) return

                // If a dismiss had marked this state closing, reopening over it clears that flag
                // before it hosts the new sheet.
                lastState.value =
                    lastState.value.copy(
                        closing = false,
                    )

                // The new top starts Closed with no child content; its sheetIndex is one past the
                // current top, for example 1 when only a base at 0 exists.
                val stateFlow =
                    MutableStateFlow(
                        ModalState(
                            variant = ModalVariant.Closed,
                            sheetIndex = lastState.value.sheetIndex + 1,
                            modalStatus = modalStatus,
                            dismissOnStop = dismissOnStop,
                            setContent = {},
                            currentSheet = sheetContent,
                        ),
                    )

                // The previous top now carries the new sheet's variant and background, and its
                // setContent renders the new state's currentSheet inside a Modal.
                lastState.value =
                    lastState.value.copy(
                        variant = variant,
                        backgroundColor = backgroundColor,
                        setContent = { modifier ->
                            renderDisposableTree(viewModelStoreOwner, modalStatus, variant, this@ModalViewModel, stateFlow, this, modifier)
                        },
                    )

                // Appended only after the old top is wired, so every lastState read above still
                // referred to the old top.
                states.add(stateFlow)

                // True once any sheet is stacked over the base.
                _isModalOpen.value = states.size > 1

                if (states.any { !it.value.variant.dismissible }) return
            } else {
                // Swap keeps variant, background and stack depth, and replaces only the content
                // drawn from the top state.
                lastState.value =
                    lastState.value.copy(
                        currentSheet = { invokeSheetContent(sheetContent, this) },
                    )
            }
        }
    }

    override fun show(
        variant: ModalVariant,
        backgroundColor: Color,
        viewModelStoreOwner: ViewModelStoreOwner?,
        pageKey: PageKey,
        modalStatus: ModalStatus,
    ) {
        // When an interceptor handles the page name, the modal is not opened at all.
        if (pageKeyInterceptors?.intercept(pageKey.name) == true) return

        // Same full-screen test as renderStatusProvider; here it removes the top padding in
        // renderPageSheet.
        val full = variant == ModalVariant.FullScreen || variant is ModalVariant.FullScreen

        show(
            variant = variant,
            backgroundColor = backgroundColor,
            viewModelStoreOwner = viewModelStoreOwner,
            modalStatus = modalStatus,
            sheetContent = { renderPageSheet(full, pageKey, modalStatus, backgroundColor, this) },
        )
    }

    override fun dismiss(
        animationSpec: AnimationSpec<Float>,
        id: String?,
    ) {
        val modalStateFlow: MutableStateFlow<ModalState>
        synchronized(statesLock) {
            if (states.isEmpty()) return

            // With an id, only a visible state carrying that modalStatus id can be dismissed; a
            // null id dismisses whatever is on top.
            if (id != null &&
                    lastVisibleState?.value?.modalStatus?.id != id
            ) {
                return
            }
            // Popping the top leaves the state that hosted it as the new last, and that state is
            // the one closed below because its variant describes the dismissed sheet; with only
            // the base present, the base itself is closed.
            modalStateFlow =
                if (states.size > 1) {
                    states.removeAt(states.lastIndex)
                    states.last()
                } else {
                    states.first()
                }
        }
        // Written outside the lock; closing set to true plus a Closed variant carrying
        // animationSpec lets the host animate the sheet out.
        modalStateFlow.value =
            modalStateFlow.value.copy(
                variant = ModalVariant.Closed(animationSpec = animationSpec),
                closing = true,
            )
        // Recomputed under the lock after the pop, for example false once only the base remains.
        _isModalOpen.value =
            synchronized(statesLock) {
                states.size > 1
            }
    }

    fun externalSheetHidden() {
        _externalSheets.update {
            (it - 1).coerceAtLeast(0)
        }
    }

    fun externalSheetShown() {
        _externalSheets.update {
            it + 1
        }
    }

    override val modifier: Modifier
        get() = super.modifier

    // More than one entry means at least one sheet is pushed above the base.
    override suspend fun hasModals(): Boolean = synchronized(statesLock) { states.size > 1 }

    // Reads the visible state's variant, falling back to FullStack when no sheet is visible.
    override suspend fun getCurrentVariant(): ModalVariant = lastVisibleState?.value?.variant ?: ModalVariant.FullStack

    // Declared last, but the methods that write it only run after construction has finished.
    private val _isModalOpen = MutableStateFlow(false)
    override val isModalOpen: StateFlow<Boolean> get() = _isModalOpen
}
