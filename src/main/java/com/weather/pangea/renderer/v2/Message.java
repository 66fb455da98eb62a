package com.weather.pangea.renderer.v2;

/**
 * A message the native renderer writes to a {@link MessageSink}, as read by {@link MessageParser}.
 */
public abstract class Message {

    /**
     * The answer to a probe: message id 0, whose body is one float.
     */
    public static class ProbeMessage extends Message {

        public final float value;

        public ProbeMessage(float value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "ProbeMessage(" + value + ")";
        }
    }
}
