package com.weather.corgikit.ui.stateless.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Tags this node as a Compose `testTag` and enables Android View / UIAutomator resource-id
 * resolution (`setTestTagsAsResourceId = true`).
 */
fun Modifier.overlayTestTag(tag: String): Modifier =
    semantics { testTagsAsResourceId = true }.testTag(tag)
