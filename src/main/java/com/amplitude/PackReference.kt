/*
 * Function object that serializes a ReplayEvent through the given EventSerializer.
 */
package com.amplitude

internal class PackReference(val receiver: EventSerializer) : Function1<ReplayEvent, String> {
    override fun invoke(replayEvent: ReplayEvent): String {
        return receiver.serialize(replayEvent)
    }
}
