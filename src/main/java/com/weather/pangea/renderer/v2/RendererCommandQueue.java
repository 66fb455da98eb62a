/*
 * Owns a native command queue that is passed to layer and palette calls and then to
 * Renderer.enqueue. The constructor creates the native queue, and destroy frees it once, with
 * finalize as a fallback.
 */
package com.weather.pangea.renderer.v2;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.util.concurrent.atomic.AtomicBoolean;

public class RendererCommandQueue {
    
    final Pointer handle;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    
    public RendererCommandQueue() {
        final PointerByReference queueHandle = new PointerByReference();
        // A failed creation goes through checkError before the new pointer is read into handle.
        Bridge.checkError(Bridge.INSTANCE.pangea_create_renderer_command_queue(queueHandle),
                          "could not create a command queue");
        handle = queueHandle.getValue();
    }
    
    public void destroy() {
        if (!destroyed.getAndSet(true)) {
            Bridge.checkError(Bridge.INSTANCE.pangea_destroy_renderer_command_queue(new PointerByReference(handle)),
                              "could not destroy the command queue");
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        destroy();
        super.finalize();
    }
    
}
