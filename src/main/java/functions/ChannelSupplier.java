/*
 * Supplies a value computed from a stored coroutine Channel. invoke() returns
 * MouseWheelScrollingLogic.b(channel) for selector 0 and TrackpadScrollingLogic.a(channel) for any
 * other selector, so negatives and values above 0 all take the trackpad path.
 */
package functions;

import androidx.compose.foundation.gestures.MouseWheelScrollingLogic;
import androidx.compose.foundation.gestures.TrackpadScrollingLogic;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.Channel;

public final class ChannelSupplier implements Function0 {
    public final int kind;
    public final Channel target;

    public ChannelSupplier(Channel channel, int i) {
        this.kind = i;
        this.target = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MouseWheelScrollingLogic.b(this.target);
            default:
                return TrackpadScrollingLogic.a(this.target);
        }
    }
}
