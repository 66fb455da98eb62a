/*
 * Reads fixed-size primitive values from a byte stream and turns the stream into Message objects.
 * Each read helper pulls exactly as many bytes as its type needs, one read() at a time, into a
 * ByteBuffer set to the platform's native byte order, then decodes the value.
 * DefaultMessageParser.parse reads an int message ID first and then that message's fields with
 * these helpers. ID 0 is a probe message holding one float; any other ID raises
 * UnsupportedMessageException.
 */
package com.weather.pangea.renderer.v2;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface MessageParser {
    
    /**
     * Byte order makes no difference for a single byte, but this method follows the same pattern
     * as the wider reads.
     */
    default Byte readByte(InputStream stream) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Byte.BYTES);
        buffer.order(ByteOrder.nativeOrder());
        while (buffer.remaining() != 0) {
            // read() blocks until a byte arrives. At end of stream it returns -1.
            int b = stream.read();
            if (b == -1) {
                throw new EOFException();
            }
            buffer.put((byte) b);
        }
        ((Buffer) buffer).rewind();
        return buffer.get();
    }
    
    default Double readDouble(InputStream stream) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Double.BYTES);
        buffer.order(ByteOrder.nativeOrder());
        while (buffer.remaining() != 0) {
            int b = stream.read();
            // Reaching end of stream partway through, for example after 5 of 8 bytes, throws
            // EOFException, and the bytes already read are lost from the stream.
            if (b == -1) {
                throw new EOFException();
            }
            buffer.put((byte) b);
        }
        ((Buffer) buffer).rewind();
        return buffer.getDouble();
    }
    
    default Float readFloat(InputStream stream) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Float.BYTES);
        buffer.order(ByteOrder.nativeOrder());
        while (buffer.remaining() != 0) {
            int b = stream.read();
            if (b == -1) {
                throw new EOFException();
            }
            buffer.put((byte) b);
        }
        ((Buffer) buffer).rewind();
        return buffer.getFloat();
    }
    
    /**
     * Example on a little-endian device: the bytes 01 00 00 00 decode to 1, while on a big-endian
     * device they would decode to 16777216.
     */
    default Integer readInt(InputStream stream) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.order(ByteOrder.nativeOrder());
        while (buffer.remaining() != 0) {
            int b = stream.read();
            if (b == -1) {
                throw new EOFException();
            }
            buffer.put((byte) b);
        }
        ((Buffer) buffer).rewind();
        return buffer.getInt();
    }
    
    default Long readLong(InputStream stream) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.order(ByteOrder.nativeOrder());
        while (buffer.remaining() != 0) {
            int b = stream.read();
            if (b == -1) {
                throw new EOFException();
            }
            buffer.put((byte) b);
        }
        ((Buffer) buffer).rewind();
        return buffer.getLong();
    }
    
    default Short readShort(InputStream stream) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Short.BYTES);
        buffer.order(ByteOrder.nativeOrder());
        while (buffer.remaining() != 0) {
            int b = stream.read();
            if (b == -1) {
                throw new EOFException();
            }
            buffer.put((byte) b);
        }
        ((Buffer) buffer).rewind();
        return buffer.getShort();
    }
    
    /**
     * Reads one complete message from the stream. Implementations may throw any exception, and
     * MessageSink.readMessage catches it.
     */
    Message parse(InputStream stream) throws Exception;
    
    /**
     * Message layout: a native-order int ID, followed by the fields of that message type.
     */
    class DefaultMessageParser implements MessageParser {
        
        private Message parseProbeMessage(InputStream stream) throws IOException {
            // The probe message's only field is one native-order float, read right after the ID.
            float v = readFloat(stream);
            return new Message.ProbeMessage(v);
        }
        
        @Override
        public Message parse(InputStream stream) throws IOException, UnsupportedMessageException {
            // Reads 4 bytes of ID. For example, ID 0 goes to parseProbeMessage, while ID 7 falls
            // through the switch to the exception.
            int id = readInt(stream);
            switch (id) {
                case 0:
                    return parseProbeMessage(stream);
            }
            throw new UnsupportedMessageException(id);
        }
        
        /**
         * A non-static inner class, so each instance belongs to the DefaultMessageParser that
         * creates it. The text is held only in message and exposed through toString, which is what
         * printStackTrace prints first.
         */
        public class UnsupportedMessageException extends Exception {
            
            public static final long serialVersionUID = 1L;
            private String message;
            
            public UnsupportedMessageException(int id) {
                this.message =
                    "Could not parse message with ID " + id + ". This ID is not supported.";
            }
            
            @Override
            public String toString() {
                return message;
            }
        }
        
        public class UnsupportedTypeException extends Exception {
            
            public static final long serialVersionUID = 1L;
            private String message;
            
            /**
             * Builds text naming the class that could not be read and listing the six supported
             * primitive types.
             */
            UnsupportedTypeException(Class<?> clazz) {
                this.message =
                    "Could not read " + clazz.getName() + " from the input stream."
                        + "Only these types are supported: byte, short, int, long, float, and double.";
            }
            
            @Override
            public String toString() {
                return message;
            }
        }
        
    }
}
