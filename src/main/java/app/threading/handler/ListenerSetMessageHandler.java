/*
 * Lets an Android Handler route its messages to one of two ListenerSet types through a static b
 * helper. The boolean returned tells the Handler whether the message was handled.
 */
package app.threading.handler;

import android.os.Handler;
import android.os.Message;

import io.bidmachine.media3.common.util.ListenerSet;

/**
 * Handler.Callback that forwards messages to the captured ListenerSet,
 * either the BidMachine media3 one (selector 0) or the ExoPlayer one.
 */
public final class ListenerSetMessageHandler implements Handler.Callback{

    /**
     * Typed as Object because it can hold either ListenerSet class. It must match the selector, or
     * the cast in handleMessage throws ClassCastException.
     */
    public final Object listenerSet;
public final int selector;

    public ListenerSetMessageHandler(Object listenerSet, int selector) {
        this.selector = selector;
        this.listenerSet = listenerSet;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(selector) {
            case 0:
                return ListenerSet.b((ListenerSet)listenerSet, msg);
            default:    
                return com.google.android.exoplayer2.util.ListenerSet.b((com.google.android.exoplayer2.util.ListenerSet)listenerSet, msg);
        }
    }
}
