/*
 * Pairs a native sink handle with an input stream over the file descriptor that the native sink
 * exposes, and reads Message objects from that stream with a MessageParser. readMessage blocks
 * until a whole message has been read or the read fails. destroy frees the native sink once, with
 * finalize as a fallback.
 */
package com.weather.pangea.renderer.v2;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class MessageSink {
    
    private InputStream stream;
    final Pointer handle;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    private final FileDescriptor descriptor;
    private MessageParser messageParser = new MessageParser.DefaultMessageParser();
    
    /**
     * Package-private; Renderer.createMessageSink builds it from the sink handle and the
     * descriptor number it fetched.
     */
    MessageSink(Pointer handle, int fileDescriptor) {
        this.handle = handle;
        descriptor = new FileDescriptor();
        
        // bind the native file descriptor number to the FileDescriptor object
        try {
            // FileDescriptor has no public way to set its number, so the private setInt$ method is
            // called by reflection; a failure is printed and not rethrown.
            Method m = descriptor.getClass().getDeclaredMethod("setInt$", int.class);
            m.setAccessible(true);
            m.invoke(descriptor, fileDescriptor);
            stream = new FileInputStream(descriptor);
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    
    private InputStream getInputStream() {
        return stream;
    }
    
    private MessageParser getMessageParser() {
        return messageParser;
    }
    
    public void destroy() {
        if (!destroyed.getAndSet(true)) {
            Bridge.checkError(Bridge.INSTANCE.pangea_renderer_destroy_sink(new PointerByReference(handle)),
                              "could not destroy the sink");
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        destroy();
        super.finalize();
    }
    
    /**
     * Any failure during parsing, such as EOFException or an unknown ID, is printed and turned
     * into a null result, so callers have to check for null.
     */
    public Message readMessage() {
        try {
            return getMessageParser().parse(getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
