/*
 * Keeps its own copy of float vertex values and writes them into a byte buffer as consecutive
 * floats; size, equality and hash all derive from that one array.
 */
package com.weather.pangea.graphics;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Generic vertex data consisting of float values.
 */
public abstract class FloatVertexData implements VertexData {
    /**
     * 32 bits over 8 bits per byte, so 4 bytes per float.
     */
    protected static final int SIZE_OF_FLOAT = (Float.SIZE / Byte.SIZE);

    protected final float[] vertexData;

    protected FloatVertexData(float... vertexData) {
        this.vertexData = Arrays.copyOf(vertexData, vertexData.length);
    }

    @Override
    public int getSize() {
        // For example 6 floats take 24 bytes.
        return SIZE_OF_FLOAT * vertexData.length;
    }

    @Override
    public void put(ByteBuffer byteBuffer) {
        // The float view writes at the byte buffer's current position but keeps its own position,
        // so the byte buffer is advanced by getSize afterwards to let the next put follow on.
        byteBuffer.asFloatBuffer().put(vertexData);
        ((Buffer) byteBuffer).position(byteBuffer.position() + getSize());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FloatVertexData that = (FloatVertexData) o;

        return Arrays.equals(vertexData, that.vertexData);

    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(vertexData);
    }
}
