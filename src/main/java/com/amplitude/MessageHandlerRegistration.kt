/*
 * Installs or removes a Flutter binary message handler on the same fixed channel name that
 * FlutterMessageSender sends on.
 */
package com.amplitude

import io.flutter.plugin.common.BinaryMessenger

/**
 * Sets the given handler (or clears it when null) on the session replay channel.
 */
internal class MessageHandlerRegistration(
    private val messenger: BinaryMessenger,
    private val messageHandler: BinaryMessenger.BinaryMessageHandler?,
) {
    fun register() = messenger.setMessageHandler("com.amplitude.norlavo", messageHandler)
}
