/*
 * Renders Compose previews of AgendaZeroStateCarousel with different page lists, in the default
 * theme and under ForceDarkTheme. Every preview passes the same test tag suffix and padding, so
 * only the pages argument and the theme wrapper differ. Previews that omit pages fall back to the
 * carousel's own default.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.resources.ForceDarkTheme
import kotlinx.collections.immutable.persistentListOf

/**
 * Shows only the first entry of AGENDA_CAROUSEL_PAGES; first() throws if that list is empty.
 */
@Preview
@Composable
private fun previewFirstCarouselPage() {
    AgendaZeroStateCarousel(
        testTagSuffix = "you-hub-zero-state-preview",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        pages = persistentListOf(AGENDA_CAROUSEL_PAGES.first()),
    )
}

/**
 * Same as the first-page preview but uses last(), so the final page can be checked on its own.
 */
@Preview
@Composable
private fun previewLastCarouselPage() {
    AgendaZeroStateCarousel(
        testTagSuffix = "you-hub-zero-state-preview",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        pages = persistentListOf(AGENDA_CAROUSEL_PAGES.last()),
    )
}

/**
 * Omits pages, so all of the carousel's default pages render.
 */
@Preview
@Composable
private fun previewAllPagesCarousel() {
    AgendaZeroStateCarousel(
        testTagSuffix = "you-hub-zero-state-preview",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
    )
}

@Preview
@Composable
private fun previewForceDarkEmptyCarousel() {
    // Renders the default pages under ForceDarkTheme.
    ForceDarkTheme {
        AgendaZeroStateCarousel(
            testTagSuffix = "you-hub-zero-state-preview",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        )
    }
}

@Preview
@Composable
private fun previewForceDarkFlightCarousel() {
    // Dark-theme counterpart of the flight preview below.
    ForceDarkTheme {
        AgendaZeroStateCarousel(
            testTagSuffix = "you-hub-zero-state-preview",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            pages = persistentListOf(AGENDA_CAROUSEL_PAGE_FLIGHT),
        )
    }
}

@Preview
@Composable
private fun previewFlightCarousel() {
    AgendaZeroStateCarousel(
        testTagSuffix = "you-hub-zero-state-preview",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        pages = persistentListOf(AGENDA_CAROUSEL_PAGE_FLIGHT),
    )
}

@Preview
@Composable
private fun previewAgendaCarouselPages() {
    // Takes its pages from agendaCarouselPages(true) rather than a fixed constant.
    AgendaZeroStateCarousel(
        testTagSuffix = "you-hub-zero-state-preview",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        pages = agendaCarouselPages(true),
    )
}
