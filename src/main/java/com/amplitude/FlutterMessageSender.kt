/*
 * Holds the Flutter messenger for a FlutterViewSession and sends string messages to the Flutter
 * side as UTF-8 bytes, on the main dispatcher within the session's scope. A null messenger means
 * no connection: sends are dropped silently and FlutterViewSession.isEnabled reports false.
 * disconnect unregisters the handler and clears both references.
 */
package com.amplitude

import android.view.View
import com.amplitude.android.sessionreplay.config.MaskLevel
import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

// Helper class to store channel reference after connection
internal class FlutterMessageSender(
    val scope: FlutterViewSession,
    val mainDispatcher: MainCoroutineDispatcher,
) {
    var eventHandler: (
        (String) -> Unit
    )? = null
    var messenger: BinaryMessenger? = null

    fun maskView(view: View, level: MaskLevel?, viewInfo: ViewInfo?) {
    }

    fun sendMessage(message: String) {
        messenger?.let {
            val byteArray = message.toByteArray()
            val buffer = ByteBuffer.allocateDirect(byteArray.size).apply {
                put(byteArray)
            }
            scope.launch(mainDispatcher) { it.send("com.amplitude.norlavo", buffer) }
        }
    }

    fun disconnect() {
        // The launched block uses the captured messenger, so unregistering still works after the
        // fields below are set to null.
        messenger?.let {
            scope.launch(mainDispatcher) {
                MessageHandlerRegistration(it, null).register()
            }
        }
        this.eventHandler = null
        this.messenger = null
    }
}
