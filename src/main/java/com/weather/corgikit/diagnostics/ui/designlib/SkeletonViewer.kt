/*
 * Shows a "Skeletons" row on a diagnostics screen that, while the viewmodel's isOn() flow emits
 * true, opens a full-screen modal of stored skeletons playing as looping Lottie animations.
 * Control runs from the row's click through showSkeletonModal into renderModalContent, which
 * collects the viewmodel's skeletons map (key to name, value unused here) and builds a horizontal
 * pager with one page per entry. Each page finds its entry by index and collects getSkeletonById
 * for that key to get the animation JSON. While disabled, the row is not clickable and a hint text
 * is shown under the title instead.
 */
package com.weather.corgikit.diagnostics.ui.designlib

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.resources.LightColors
import com.weather.resources.appColors
import org.koin.androidx.compose.koinViewModel

@Composable
fun SkeletonViewer() {
    val viewModel: SkeletonViewerViewModel = koinViewModel()
    // The initial value false keeps the row non-clickable until the flow emits, so the hint can
    // show briefly before the first emission.
    val isEnabled by viewModel.isOn().collectAsStateWithLifecycle(false)
    val modal = LocalModal.current

    // The title and the hint share this one modifier, so the click target only exists when
    // enabled, and in that state the hint is not shown anyway.
    val modifier =
        if (isEnabled) {
            Modifier.clickable {
                showSkeletonModal(modal, viewModel)
            }
        } else {
            Modifier
        }

    Column {
        LocalizedText("Skeletons", modifier = modifier.padding(16.dp))

        if (!isEnabled) {
            LocalizedText(
                "This feature is currently disabled. " +
                    "You can enabled in Diagnostics > Features > Other (Tab) > Skeletons (mode) > ON",
                modifier = modifier.background(appColors.volcano),
            )
        }
    }
}

/**
 * The content lambda is handed to the modal and invoked with the modal as receiver, which is why
 * the render helpers are Modal extensions.
 */
private fun showSkeletonModal(
    modal: Modal,
    viewModel: SkeletonViewerViewModel,
) {
    modal.show(
        variant = ModalVariant.FullScreen,
        color = LightColors.volcano,
        content = {
            renderModalContent(viewModel)
        },
    )
}

@Composable
private fun Modal.renderModalContent(
    viewModel: SkeletonViewerViewModel,
) {
    // Starts from an empty map, so the "No skeletons" text shows until the first emission replaces
    // it.
    val skeletons by viewModel.skeletons.collectAsStateWithLifecycle(emptyMap())
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        if (skeletons.isEmpty()) {
            LocalizedText("No skeletons found in the db")
        } else {
            // pageCount is a lambda reading the current map size, so the pager's page count
            // follows a map that grows or shrinks while open.
            val pagerState =
                rememberPagerState(
                    pageCount = { skeletons.size },
                    initialPage = 0,
                )

            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                renderSkeletonPage(viewModel, skeletons, page)
            }
        }
    }
}

@Composable
private fun Modal.renderSkeletonPage(
    viewModel: SkeletonViewerViewModel,
    skeletons: Map<String, String>,
    page: Int,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // A map has no index, so this walks the entries in iteration order. It yields null when
        // the page index is at or past the entry count, e.g. page 3 of a 3-entry map.
        val entry = skeletons.entries.elementAtOrNull(page)

        // Lottie JSON of the skeleton shown on this page, loaded when the entry changes
        val json = remember { mutableStateOf("") }
        // Keyed on the entry, so a different entry cancels the old collection and starts a new
        // one; json keeps its last value until the new flow emits.
        LaunchedEffect(entry) {
            viewModel
                .getSkeletonById(entry?.key)
                .collect {
                    json.value = it
                }
        }

        // An empty string is treated as "not loaded yet", so nothing is drawn before the first
        // emission.
        if (entry != null && json.value.isNotEmpty()) {
            val composition =
                rememberLottieComposition(LottieCompositionSpec.JsonString(json.value))
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier.fillMaxSize(),
                iterations = LottieConstants.IterateForever,
            )
        }

        Column(
            modifier =
                Modifier
                    .padding(8.dp)
                    .background(
                        color = appColors.panther30,
                        shape = RoundedCornerShape(16.dp),
                    ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // checkNotNull throws IllegalStateException when entry is null, so this label needs
            // the page index to fall inside the map.
            LocalizedText(checkNotNull(entry?.key), color = appColors.dove)
            // The swipe hint appears only when there is another page to reach, e.g. not for a
            // single-entry map.
            if (skeletons.size > 1) {
                LocalizedText("Swipe for more", color = appColors.dove)
            }
        }
    }
}
