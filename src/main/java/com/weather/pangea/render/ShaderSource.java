/*
 * Holds an immutable pair of GLSL source strings, one vertex and one fragment shader, with value
 * equality so pairs with identical text compare and hash alike.
 */
package com.weather.pangea.render;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * A glsl vertex and fragment shader pair
 */
public class ShaderSource {

    private final String vertexSource;
    private final String fragmentSource;

    /**
     * Both sources are required; a null for either fails the precondition check, so the getters,
     * equals and hashCode never see null.
     */
    public ShaderSource(String vertexSource, String fragmentSource) {
        this.vertexSource = checkNotNull(vertexSource, "vertexSource cannot be null");
        this.fragmentSource = checkNotNull(fragmentSource, "fragmentSource cannot be null");
    }

    /**
     * @return the glsl source for the vertex shader.
     */
    public String getVertexSource() {
        return vertexSource;
    }

    /**
     * @return the glsl source for the fragment shader.
     */
    public String getFragmentSource() {
        return fragmentSource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison rather than instanceof means a subclass instance never equals a
        // plain ShaderSource.
        if (o == null || ShaderSource.class != o.getClass()) {
            return false;
        }

        ShaderSource that = (ShaderSource) o;

        if (!vertexSource.equals(that.vertexSource)) {
            return false;
        }
        return fragmentSource.equals(that.fragmentSource);

    }

    @Override
    public int hashCode() {
        // Combines the two string hashes with the usual multiplier 31, so the order of vertex and
        // fragment text affects the result.
        int result = vertexSource.hashCode();
        result = 31 * result + fragmentSource.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ShaderSource{"
                + "vertexSource='" + vertexSource + '\''
                + ", fragmentSource='" + fragmentSource + '\''
                + '}';
    }
}
