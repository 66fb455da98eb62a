/*
 * Draws each particle as a rotated sprite. The vertex shader finds the particle's position in a
 * per-tile position texture by instance index and turns it into a map coordinate using the tile
 * offset uniforms. It then rotates a screen-space quad by the direction sampled at that spot, and
 * hides particles with no data. init must run before render, which otherwise draws nothing;
 * destroy releases the program, and init can then be called again.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES20
import android.opengl.GLES30

import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glUseProgram

/**
 * Renders particle sprites using a single draw call per tile via instanced rendering.
 * The vertex shader reads each particle's position from a position texture, then applies
 * wind-direction rotation and expands a fixed-size quad around it in screen space without
 * any CPU-side position upload.
 */
internal class ParticleSpriteRender {
    /**
     * Null until init succeeds and again after destroy; render checks it and returns early when it
     * is null.
     */
    private var program: GLProgram? = null
    /**
     * Instance n reads texel (n mod u_tex_dim, n div u_tex_dim), so with u_tex_dim 64 instance 130
     * reads texel (2, 2). A direction of 9999 or more moves all four vertices to (2, 2, 2, 1),
     * outside the clip volume. The angle is 270 minus the direction in degrees, so direction 0
     * turns the quad's x axis onto (0, -1). Corner offsets are pixels converted to NDC and
     * multiplied by w so they stay pixel-sized after the perspective divide; at 1080 pixels wide,
     * a 24-pixel sprite's corner moves x by 12 × 2 / 1080 ≈ 0.022.
     */
    private val vertexShaderSource =
        """#version 300 es

uniform highp sampler2D u_particle_positions;
uniform highp sampler2D u_direction_texture;
uniform int u_tex_dim;

uniform float u_sprite_size;
uniform mat4 u_matrix;
uniform float u_world_size;
uniform int u_projection_type;
uniform float u_viewport_width;
uniform float u_viewport_height;
uniform float u_opacity;

uniform float u_offset_x;
uniform float u_offset_y;
uniform float u_offset_tile_size;
uniform vec2 u_direction_offset;
uniform float u_direction_scale;

out vec2 v_uv;
out float v_alpha;

const float PI = 3.14159265359;
const float EXTENT = 8192.0;
const float GLOBE_RADIUS = EXTENT / PI / 2.0;
const float EARTH_RADIUS = 6371008.8;
const float NO_DATA = 9999.0;

float my_radians(float d) { return d * PI / 180.0; }

float latFromMercY(float y) {
    float y2 = 180.0 - y * 360.0;
    return 360.0 / PI * atan(exp(my_radians(y2))) - 90.0;
}

float lngFromMercX(float x) { return x * 360.0 - 180.0; }

vec3 latLngToECEF(float latD, float lngD, float r) {
    float latR = my_radians(latD);
    float lngR = my_radians(lngD);
    return vec3(cos(latR) * sin(lngR) * r, -sin(latR) * r, cos(latR) * cos(lngR) * r);
}

vec3 toEcef(float x, float y) {
    float r = GLOBE_RADIUS;
    return latLngToECEF(latFromMercY(y), lngFromMercX(x), r);
}

// Corners for triangle_strip quad: TL, TR, BL, BR
vec2 corner(int vid) {
    if (vid == 0) return vec2(-0.5,  0.5);
    if (vid == 1) return vec2( 0.5,  0.5);
    if (vid == 2) return vec2(-0.5, -0.5);
    return              vec2( 0.5, -0.5);
}

vec2 uv(int vid) {
    if (vid == 0) return vec2(0.0, 0.0);
    if (vid == 1) return vec2(1.0, 0.0);
    if (vid == 2) return vec2(0.0, 1.0);
    return              vec2(1.0, 1.0);
}

void main() {
    int pid = gl_InstanceID;
    int px = pid % u_tex_dim;
    int py = pid / u_tex_dim;
    vec2 pos = texelFetch(u_particle_positions, ivec2(px, py), 0).xy;

    // Replicate ParticlePositionRender coordinate transform:
    // rotate180 around (0.5) → (1-x, 1-y), then invertX → (x, 1-y)
    vec2 tileUV = vec2(pos.x, 1.0 - pos.y);
    vec2 worldCoord = vec2(u_offset_x, u_offset_y) + tileUV * u_offset_tile_size;

    // Direction texture uses the same flipped UV as lookupVelocity in update shader
    vec2 dirUV = clamp(tileUV * u_direction_scale + u_direction_offset, vec2(0.0), vec2(1.0));
    float rawDir = texture(u_direction_texture, dirUV).r;

    if (rawDir >= NO_DATA) {
        gl_Position = vec4(2.0, 2.0, 2.0, 1.0);
        v_uv = vec2(0.0);
        v_alpha = 0.0;
        return;
    }

    float blowsTowards = my_radians(270.0 - rawDir);
    vec2 dir = vec2(cos(blowsTowards), sin(blowsTowards));
    mat2 rot = mat2(dir.x, dir.y, -dir.y, dir.x);
    vec2 localOffset = rot * (corner(gl_VertexID) * u_sprite_size);

    vec4 clipPos;
    if (u_projection_type == 0) {
        clipPos = u_matrix * vec4(worldCoord.x * u_world_size, worldCoord.y * u_world_size, 0.0, 1.0);
    } else {
        vec3 ecef = toEcef(worldCoord.x, worldCoord.y);
        clipPos = u_matrix * vec4(ecef, 1.0);
        if (clipPos.w != 0.0) clipPos /= clipPos.w;
    }

    vec2 ndcPerPixel = vec2(2.0 / u_viewport_width, 2.0 / u_viewport_height);
    clipPos.xy += localOffset * ndcPerPixel * clipPos.w;

    gl_Position = clipPos;
    v_uv = uv(gl_VertexID);
    v_alpha = u_opacity;
}"""

    /**
     * Samples the sprite, scales its alpha by the opacity passed from the vertex shader, and
     * discards fragments whose alpha ends below 0.01 so nearly transparent texels write nothing.
     */
    private val fragmentShaderSource =
        """#version 300 es
precision mediump float;

in vec2 v_uv;
in float v_alpha;

uniform sampler2D u_sprite_texture;

out vec4 fragColor;

void main() {
    vec4 color = texture(u_sprite_texture, v_uv);
    color.a *= v_alpha;
    if (color.a < 0.01) discard;
    fragColor = color;
}"""

    /**
     * Compiles and links both shaders; throws IllegalStateException when GLProgram.create returns
     * null, which leaves program null.
     */
    internal fun init() {
        program = GLProgram.create(vertexShaderSource, fragmentShaderSource)
            ?: throw IllegalStateException("Failed to create sprite GLProgram")
    }

    /**
     * Tolerates being called with no program; afterwards render does nothing until init runs
     * again.
     */
    internal fun destroy() {
        program?.destroy()
        program = null
    }

    internal fun render(
        tiles: List<SpriteRenderTile>,
        spriteTexId: Int,
        projectionMatrix: FloatArray,
        worldSize: Float,
        projectionType: Int,
        viewportWidth: Float,
        viewportHeight: Float,
        opacity: Float
    ) {
        val prog = program ?: return

        // Source-alpha blending composites sprites over what is already drawn; it is turned off
        // again after the tile loop.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        glUseProgram(prog.id)
        try {
            prog.getUniformLocation("u_matrix").setUniformMatrix4fv(projectionMatrix)
            prog.getUniformLocation("u_world_size").setUniform1(worldSize)
            // Value 0 places the particle on the flat plane scaled by worldSize; any other value
            // maps it onto a sphere through ECEF and divides the clip position by w in the shader.
            prog.getUniformLocation("u_projection_type").setUniform1(projectionType)
            prog.getUniformLocation("u_viewport_width").setUniform1(viewportWidth)
            prog.getUniformLocation("u_viewport_height").setUniform1(viewportHeight)
            prog.getUniformLocation("u_opacity").setUniform1(opacity)
            prog.getUniformLocation("u_sprite_size").setUniform1(SPRITE_SIZE)

            // Sampler units: unit 0 holds the sprite image, bound once for all tiles, while units
            // 1 and 2 are rebound for each tile with its position and direction textures.
            prog.getUniformLocation("u_sprite_texture").setUniform1(0)
            prog.getUniformLocation("u_particle_positions").setUniform1(1)
            prog.getUniformLocation("u_direction_texture").setUniform1(2)

            glActiveTexture(GLES20.GL_TEXTURE0)
            glBindTexture(GLES20.GL_TEXTURE_2D, spriteTexId)

            for (tile in tiles) {
                // Tiles with no particles are skipped before any uniform is set, since an instance
                // count of zero would draw nothing.
                if (tile.numParticles <= 0) continue

                // The three results become the shader's tile origin and extent; a particle at
                // position (x, y) lands at origin + (x, 1 − y) × extent.
                val (offsetX, offsetY, offsetTileSize) = tileToEPSG3857Normalized(
                    tile.tile.tile.x, tile.tile.tile.y, tile.tile.tile.z, tile.tile.world.toFloat()
                )

                prog.getUniformLocation("u_offset_x").setUniform1(offsetX)
                prog.getUniformLocation("u_offset_y").setUniform1(offsetY)
                prog.getUniformLocation("u_offset_tile_size").setUniform1(offsetTileSize)
                prog.getUniformLocation("u_tex_dim").setUniform1(tile.texDimension)
                prog.getUniformLocation("u_direction_offset")
                    .setUniform2f(tile.directionOffset[0], tile.directionOffset[1])
                prog.getUniformLocation("u_direction_scale").setUniform1(tile.directionScale)

                glActiveTexture(GLES20.GL_TEXTURE1)
                glBindTexture(GLES20.GL_TEXTURE_2D, tile.posTexId)

                glActiveTexture(GLES20.GL_TEXTURE2)
                glBindTexture(GLES20.GL_TEXTURE_2D, tile.directionTexId)

                // One draw per tile: four triangle-strip vertices per instance, one instance per
                // particle.
                GLES30.glDrawArraysInstanced(GLES20.GL_TRIANGLE_STRIP, 0, 4, tile.numParticles)
            }
        } finally {
            // Runs even if a uniform or draw call throws, so the program is not left bound.
            glUseProgram(0)
        }

        GLES20.glDisable(GLES20.GL_BLEND)
    }

    private companion object {
        /** Sprite edge length in pixels. */
        private const val SPRITE_SIZE = 24f
    }
}
