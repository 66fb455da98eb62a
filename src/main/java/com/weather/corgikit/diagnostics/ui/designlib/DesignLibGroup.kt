package com.weather.corgikit.diagnostics.ui.designlib

/**
 * One design-library top-level section: its [DesignGroup] name, plus the
 * [GalleryItem]s to browse inside it.
 */
private class DesignLibGroup(
    val name: DesignGroup,
    val pages: List<GalleryItem> = emptyList(),
    val modules: List<GalleryItem> = emptyList(),
    val elements: List<GalleryItem> = emptyList(),
    val subElements: List<GalleryItem> = emptyList(),
)
