/*
 * Pushes a Back seek command onto the player's seek flow through a suspending emit.
 */
package com.weather.videokit.media

internal suspend fun MediaPlayer.emitSeekBack() {
    _mediaSeekFlow.emit(MediaPlayer.SeekCommand.Back)
}
