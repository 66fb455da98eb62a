/*
 * Builds a ComposeNodeTreeMapper from the processor's state; the cast throws if the default
 * handler's value is not SessionReplayOptions.
 */
package com.amplitude

internal class SessionConfigProvider(private val config: ViewHierarchyProcessor) : () -> ComposeNodeTreeMapper {
    override fun invoke(): ComposeNodeTreeMapper {
        return ComposeNodeTreeMapper(
            config.logger,
            config.viewCache,
            config.defaultHandler.value as SessionReplayOptions,
        )
    }
}
