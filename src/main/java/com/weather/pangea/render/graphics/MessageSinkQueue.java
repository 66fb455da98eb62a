/*
 * Hands out a renderer message sink and reads one message per enqueueSingle call on the executor,
 * a single thread by default, reporting each result to a SingleObserver. Requests share the
 * current sink until a failed read or destroy clears it; the next request then creates a new one.
 * One lock guards the sink and the destroyed flag.
 */
package com.weather.pangea.render.graphics;

import androidx.annotation.GuardedBy;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.renderer.v2.Message;
import com.weather.pangea.renderer.v2.MessageSink;
import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.util.CountingThreadFactory;

import io.reactivex.SingleObserver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MessageSinkQueue {

    private final Renderer renderer;
    private final ExecutorService executorService;
    @GuardedBy("lock")
    private MessageSink currentSink;
    private final Object lock = new Object();
    private boolean destroyed;

    public MessageSinkQueue(Renderer renderer) {
        this(Preconditions.checkNotNull(renderer, "renderer cannot be null"),
                Executors.newSingleThreadExecutor(new CountingThreadFactory("MessageSink")));
    }

    @VisibleForTesting
    MessageSinkQueue(Renderer renderer, ExecutorService executorService) {
        this.renderer = renderer;
        this.executorService = executorService;
    }

    private void destroySink() {
        synchronized (lock) {
            if (currentSink != null) {
                currentSink.destroy();
                currentSink = null;
            }
        }

    }

    /**
     * Java monitors are reentrant, so destroySink can take the same lock again from here.
     */
    void destroy() {
        synchronized (lock) {
            destroyed = true;
            destroySink();
            // shutdown still runs reads already queued; they find currentSink null, fail the sink
            // comparison and report an error.
            executorService.shutdown();
        }
    }

    MessageSink enqueueSingle(SingleObserver<Message> observer) {
        final MessageSink sink;

        synchronized (lock) {
            Preconditions.checkState(!destroyed, "cannot read more messages after destroy");
            if (currentSink == null) {
                currentSink = renderer.createMessageSink();
            }
            sink = currentSink;

            executorService.execute(() -> {
                // Check that it hasn't been destroyed first
                boolean shouldContinue;
                synchronized (lock) {
                    // A read queued before destroy or a failed read sees a different or null sink
                    // and errors instead of reading the destroyed one.
                    shouldContinue = sink.equals(currentSink);
                }

                if (shouldContinue) {
                    // The read happens outside the lock, so enqueueSingle and destroy are not held
                    // up by it.
                    Message msg = sink.readMessage();
                    if (msg == null) {
                        // Dropping the failed sink makes the next enqueueSingle create a new one.
                        destroySink();
                        observer.onError(new GraphicsException("Unable to retrieve info from renderer"));
                    } else {
                        observer.onSuccess(msg);
                    }
                } else {
                    observer.onError(new GraphicsException("Unable to retrieve info from renderer"));
                }
            });
        }

        return sink;
    }
}
