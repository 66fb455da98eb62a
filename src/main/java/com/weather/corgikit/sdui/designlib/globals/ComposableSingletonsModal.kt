/*
 * Holds fixed composable pieces for the modal design-library component: empty content slots, two
 * preview entry points and untranslated button labels. Each preview creates a ModalViewModel tied
 * to the current LocalModalStatus and passes it to Modal. Its receiver content hands the same view
 * model to an options panel, so the panel's controls act on the modal being previewed. The labels
 * are RowScope extensions, so they can only be called inside a Row, such as a button's content.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModalStatus
import com.weather.resources.appColors

/**
 * Each of these five Modal extensions renders nothing and ignores its modifier, so passing one
 * yields a blank slot.
 */
@Composable internal fun Modal.emptyModalStateContent(modifier: Modifier) {
    
}

@Composable internal fun Modal.emptyModalStateContentTwo(modifier: Modifier) {
    
}

@Composable internal fun Modal.emptyModalReceiverContent() {
    
}

@Composable internal fun Modal.emptyCopiedModalContent(modifier: Modifier) {
    
}

@Composable internal fun Modal.emptyModalModifiedContent(modifier: Modifier) {
    
}

val modalApiPreview: @Composable () -> Unit = @Composable {
	// LocalModalStatus.current is read during composition, so the preview needs that local
	// provided; the view model is not remembered and is rebuilt on every recomposition.
	val modalViewModel = ModalViewModel(
	    debugName = "Preview",
	    status = LocalModalStatus.current
	)
	// The same view model instance goes to Modal and to the options panel, which links the panel's
	// controls to this modal.
	Modal(
	    modalViewModel = modalViewModel,
	    viewModalReceiverContent = { modalApiPreviewOptions(modalViewModel) }
	)
}

@Composable
fun modalApiPreviewOptions(
	modalViewModel: ModalViewModel
){
	Box(
	    modifier = Modifier.fillMaxSize(),
	    contentAlignment = Alignment.TopCenter
	){
		ModalApiPreviewOptions(
		    modalViewModel = modalViewModel,
		    modifier = Modifier.fillMaxSize().background(appColors.dove)
		)
	}
}

/**
 * Built the same way as modalApiPreview, but the receiver content shows ModalPreviewOptions
 * instead of ModalApiPreviewOptions.
 */
val modalPreview: @Composable () -> Unit = @Composable {
	val modalViewModel = ModalViewModel(
	    debugName = "Preview",
	    status = LocalModalStatus.current
	)
	Modal(
	    modalViewModel = modalViewModel,
	    viewModalReceiverContent = { modalPreviewOptions(modalViewModel) }
	)
}

@Composable
fun modalPreviewOptions(
	modalViewModel: ModalViewModel
){
	Box(
	    modifier = Modifier.fillMaxSize(),
	    contentAlignment = Alignment.TopCenter
	){
		ModalPreviewOptions(
		    modalViewModel = modalViewModel,
		    modifier = Modifier.fillMaxSize().background(appColors.dove)
		)
	}
}

@Composable private fun RowScope.fullNoStackLabel() {
	// translate = false shows the literal text without lookup; fullNoStackDefaultLabel renders
	// this same string.
	LocalizedText(text = "Full no stack", translate = false)
}

@Composable private fun RowScope.fullNoStackDefaultLabel() {
	LocalizedText(text = "Full no stack", translate = false)
}

/**
 * fullStackAltLabel renders this same text.
 */
@Composable private fun RowScope.fullStackLabel() {
	LocalizedText(text = "Full Stack", translate = false)
}

@Composable private fun RowScope.fullStackAltLabel() {
	LocalizedText(text = "Full Stack", translate = false)
}

@Composable internal fun RowScope.fullScreenLabel() {
	LocalizedText(text = "Full Screen", translate = false)
}

@Composable internal fun RowScope.devUseOnlyFullScreenLabel() {
	LocalizedText(text = "Full Screen - dev use only", translate = false)
}

@Composable internal fun RowScope.nonDismissibleFullScreenLabel() {
	LocalizedText(text = "Full Screen - non dismissible", translate = false)
}

@Composable private fun RowScope.mediumLabel() {
	LocalizedText(text = "Medium", translate = false)
}

@Composable internal fun RowScope.forceDismissLabel() {
	LocalizedText(text = "Force dismiss", translate = false)
}

/**
 * The text itself tells the user that a modal must already be open before content can be swapped.
 */
@Composable private fun RowScope.swapContentLabel() {
	LocalizedText(text = "Swap content - open a modal first", translate = false)
}

@Composable internal fun RowScope.wrapContentLabel() {
	LocalizedText(text = "Wrap content", translate = false)
}
