/*
 * Renders each child node definition in list order through Render, logging the container's id and
 * type and each child's name, type and id, without adding any layout of its own.
 */
package com.weather.corgikit.sdui.rendernodes.container

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

/**
 * Generic container module implementation.
 * This module renders any other modules contained in the [definitions] list
 * */
private const val TAG = "ContainerModule"

@Composable
internal fun ContainerModule(
    modifier: Modifier,
    _id: String,
    type: String?,
    definitions: ImmutableList<SduiNodeDefinition>?,
    logger: Logger = koinInject()
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with id=$_id, type: $type" }
    // A null list renders nothing, just like an empty one.
    definitions?.forEach { definition ->
        logger.d(TAG, LoggingMetaTags.module) { "Rendering module of name: ${definition._name}, type: ${definition._type}, id ${definition._id}" }
        // Every child receives the container's own modifier, so its sizing or padding applies to
        // each child separately.
        Render(
            module = definition,
            modifier = modifier
        )
    }
}
