/*
 * Small helpers that format durations for logs and turn a fetched SDUI wrapper into a page
 * definition.
 */
package com.weather.corgikit.sdui.composer.sdui

import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Renders milliseconds with one decimal, so 12.34 ms becomes "12.3ms".
 */
fun Duration.inLogMillis(): String = toString(DurationUnit.MILLISECONDS, 1)

fun SduiWrapper.toPageDefinition(): PageDefinition =
    PageDefinition(
        ui = this.page.ui,
        data = this.page.data,
        pageContextParams = PageContextParams(contextParams, contextParamsJson),
        pageKey = pageKey,
    ).apply {
        // The when covers every Source value, so adding a new one requires a branch here.
        source = when (this@toPageDefinition.source) {
            SduiWrapper.Source.Memory -> PageDefinitionSourceType.MEMORY
            SduiWrapper.Source.Disk -> PageDefinitionSourceType.DISK
            SduiWrapper.Source.Network -> PageDefinitionSourceType.NETWORK
        }
    }
