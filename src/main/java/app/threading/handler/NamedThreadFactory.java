/*
 * Implements ThreadFactory by handing each Runnable, together with the stored name, to one of
 * several media Util helpers, which create the Thread.
 */
package app.threading.handler;

import io.bidmachine.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

/**
 * ThreadFactory that creates threads through one of the media Util classes,
 * passing the captured name and the Runnable.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String namePrefix;
    public final int selector;

    public NamedThreadFactory(String namePrefix, int selector) {
        this.selector = selector;
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Selectors 0 and 1 use two different BidMachine media3 Util helpers, 2 uses the ExoPlayer
        // Util, and any other value uses the androidx media3 Util.
        switch(selector) {
            case 0:
                return Util.b(namePrefix, r);
            case 1: 
                return Util.a(namePrefix, r);
            case 2:
                return com.google.android.exoplayer2.util.Util.a(namePrefix, r);
            default:
                return androidx.media3.common.util.Util.a(namePrefix, r);
        }
    }
}
