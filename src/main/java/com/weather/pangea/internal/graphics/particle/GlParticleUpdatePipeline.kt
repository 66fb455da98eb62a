/*
 * Advances a particle simulation on the GPU, one texel per particle, by drawing a full-screen quad
 * into an offscreen RGBA32F texture whose fragment shader reads each particle's current position
 * and moves it by the wind sampled from speed and direction textures. The wind comes from this
 * tile's textures and, for particles that drift into the margin outside the tile, from up to four
 * cardinal neighbor tiles. Two framebuffer/texture pairs alternate: each update renders into the
 * write pair, then swaps, so the read texture holds the newest positions. init must succeed before
 * update does anything, destroy releases the GL objects, and every call needs the GL context
 * current. update saves the caller's framebuffer, viewport and blend/depth/cull flags first and
 * restores them afterwards.
 */
package com.weather.pangea.internal.graphics.particle

import android.opengl.GLES30
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.GLUniformLocation
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindBuffer
import com.weather.pangea.internal.graphics.glBindFramebuffer
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBufferData
import com.weather.pangea.internal.graphics.glCheckFramebufferStatus
import com.weather.pangea.internal.graphics.glDeleteBuffers
import com.weather.pangea.internal.graphics.glDeleteFramebuffers
import com.weather.pangea.internal.graphics.glDeleteTextures
import com.weather.pangea.internal.graphics.glDisable
import com.weather.pangea.internal.graphics.glDisableVertexAttribArray
import com.weather.pangea.internal.graphics.glDrawArrays
import com.weather.pangea.internal.graphics.glEnable
import com.weather.pangea.internal.graphics.glEnableVertexAttribArray
import com.weather.pangea.internal.graphics.glFramebufferTexture2D
import com.weather.pangea.internal.graphics.glGenBuffers
import com.weather.pangea.internal.graphics.glGenFramebuffers
import com.weather.pangea.internal.graphics.glGenTextures
import com.weather.pangea.internal.graphics.glGetIntegerv
import com.weather.pangea.internal.graphics.glGetViewport
import com.weather.pangea.internal.graphics.glIsEnabled
import com.weather.pangea.internal.graphics.glTexImage2D
import com.weather.pangea.internal.graphics.glTexParameteri
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.glVertexAttribPointer
import com.weather.pangea.internal.graphics.glViewport
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.random.Random

/**
 * GPU-based particle position update pipeline.
 *
 * Uses ping-pong framebuffers to update particle positions entirely on the GPU:
 *   - Input: current position texture (RGBA32F)
 *   - Sources: real-data speed & direction textures
 *   - Output: updated position texture (written to the other FBO)
 */
class GlParticleUpdatePipeline {

    /**
     * The next update renders into writeFbo/writeTexture, and swapPingPongTargets then exchanges
     * them with the read pair. After any update, readTexture therefore holds the positions just
     * written.
     */
    private var writeFbo = 0
    private var readFbo = 0
    private var writeTexture = 0
    private var readTexture = 0
    /**
     * Size of both position textures and of the update viewport, one texel per particle. init sets
     * these before the textures are allocated, so they must be set before initFramebuffers runs.
     */
    private var textureWidth = 0
    private var textureHeight = 0

    /**
     * Stays null until initShader links successfully, and becomes null again after destroy. update
     * returns without drawing while it is null.
     */
    private var program: LinkedProgram? = null
    /**
     * Holds the 4 two-float vertices of the full-screen triangle strip that drawQuad draws.
     */
    private var vbo = 0

    /** Batch of GL state saved before a particle update and restored in [restoreGlState]. */
    internal class SavedGlState(
        internal val fbo: Int,
        internal val viewport: IntArray,
        internal val blendEnabled: Boolean,
        internal val depthTestEnabled: Boolean,
        internal val cullFaceEnabled: Boolean,
    )

    /**
     * Bundles the fixed set of shader uniform locations so the pipeline
     * can hold a single nullable [LinkedProgram] instead of many separate fields.
     */
    internal class LinkedProgram(internal val glProgram: GLProgram) {
        /**
         * Every location is looked up once, here in the constructor. The string names must match
         * the uniform declarations in FRAGMENT_SHADER exactly.
         */
        internal val currentPosition: GLUniformLocation = glProgram.getUniformLocation("u_current_position")
        internal val speedTexture: GLUniformLocation = glProgram.getUniformLocation("u_speed_texture")
        internal val directionTexture: GLUniformLocation = glProgram.getUniformLocation("u_direction_texture")
        // Cardinal-neighbor wind textures (east/west/north/south) + presence flags. A margin
        // particle samples these so it continues a neighbor tile's flow across the seam.
        internal val east: NeighborUniforms = NeighborUniforms(glProgram, "east")
        /**
         * Each neighbor bundle resolves its own seven suffixed uniforms, so one direction can be
         * bound without touching the others.
         */
        internal val west: NeighborUniforms = NeighborUniforms(glProgram, "west")
        internal val north: NeighborUniforms = NeighborUniforms(glProgram, "north")
        internal val south: NeighborUniforms = NeighborUniforms(glProgram, "south")
        /**
         * These offsets and scales map the tile's [0,1] data coordinates into its speed and
         * direction textures, computed as uv * scale + offset.
         */
        internal val speedOffset: GLUniformLocation = glProgram.getUniformLocation("u_speed_offset")
        internal val directionOffset: GLUniformLocation = glProgram.getUniformLocation("u_direction_offset")
        internal val speedScale: GLUniformLocation = glProgram.getUniformLocation("u_speed_scale")
        internal val directionScale: GLUniformLocation = glProgram.getUniformLocation("u_direction_scale")
        internal val particlesMin: GLUniformLocation = glProgram.getUniformLocation("u_particles_min")
        internal val particlesMax: GLUniformLocation = glProgram.getUniformLocation("u_particles_max")
        /**
         * A fresh value each update, so the shader's rand() gives different drop and respawn
         * decisions from frame to frame for the same particle.
         */
        internal val randSeed: GLUniformLocation = glProgram.getUniformLocation("u_rand_seed")
        internal val speedFactor: GLUniformLocation = glProgram.getUniformLocation("u_speed_factor")
        internal val deltaTime: GLUniformLocation = glProgram.getUniformLocation("u_delta_time")
        internal val particlePosOffset: GLUniformLocation = glProgram.getUniformLocation("u_particle_pos_offset")
        internal val randomMin: GLUniformLocation = glProgram.getUniformLocation("u_random_min")
        internal val randomMax: GLUniformLocation = glProgram.getUniformLocation("u_random_max")
        /**
         * The variance bounds set a per-particle speed multiplier of (1 + variance) and a rotation
         * angle in radians. Each is chosen by mixing min and max with a pseudo-random value.
         */
        internal val speedVarianceMin: GLUniformLocation = glProgram.getUniformLocation("u_speed_variance_min")
        internal val speedVarianceMax: GLUniformLocation = glProgram.getUniformLocation("u_speed_variance_max")
        internal val dirVarianceMin: GLUniformLocation = glProgram.getUniformLocation("u_dir_variance_min")
        internal val dirVarianceMax: GLUniformLocation = glProgram.getUniformLocation("u_dir_variance_max")
    }

    /** Uniform locations for one cardinal neighbor's wind textures + its presence flag. */
    internal class NeighborUniforms(program: GLProgram, name: String) {
        /**
         * For name "north" these resolve to u_speed_north, u_dir_north, u_speed_offset_north,
         * u_speed_scale_north, u_dir_offset_north, u_dir_scale_north and u_has_north.
         */
        internal val speed: GLUniformLocation = program.getUniformLocation("u_speed_$name")
        internal val direction: GLUniformLocation = program.getUniformLocation("u_dir_$name")
        internal val speedOffset: GLUniformLocation = program.getUniformLocation("u_speed_offset_$name")
        internal val speedScale: GLUniformLocation = program.getUniformLocation("u_speed_scale_$name")
        internal val directionOffset: GLUniformLocation = program.getUniformLocation("u_dir_offset_$name")
        internal val directionScale: GLUniformLocation = program.getUniformLocation("u_dir_scale_$name")
        /**
         * The shader uses a neighbor only when this is 1 and the particle is past that tile edge.
         * Any other value makes it fall back to clamping to its own tile.
         */
        internal val hasNeighbor: GLUniformLocation = program.getUniformLocation("u_has_$name")
    }

    private companion object {
        // First texture unit of each neighbor; its direction texture uses the unit after it.
        private const val EAST_SPEED_UNIT = 3
        private const val WEST_SPEED_UNIT = 5
        private const val NORTH_SPEED_UNIT = 7
        /**
         * Units 0 to 2 are taken by bindTextureUnits, so the neighbors occupy units 3 to 10 in
         * pairs; for example, south speed is on unit 9 and south direction on unit 10. The GPU
         * therefore needs at least 11 fragment texture units.
         */
        private const val SOUTH_SPEED_UNIT = 9

        /**
         * Maps the quad's clip-space corners onto texture coordinates: aPos (-1,-1) gives
         * vTexCoord (0,0) and (1,1) gives (1,1). Each fragment then samples exactly its own
         * particle texel.
         */
        private const val VERTEX_SHADER = """#version 300 es
layout(location = 0) in vec2 aPos;
out vec2 vTexCoord;
void main() {
    vTexCoord = aPos * 0.5 + 0.5;
    gl_Position = vec4(aPos, 0.0, 1.0);
}"""

        // Fragment shader: advects each particle by the wind field, sampling the cardinal wind
        // neighbors for particles that drift into a margin of the 2x position space.
        private const val FRAGMENT_SHADER = """#version 300 es
precision highp float;

in vec2 vTexCoord;
out vec4 FragColor;

uniform sampler2D u_current_position;
uniform sampler2D u_speed_texture;
uniform sampler2D u_direction_texture;

uniform vec2 u_speed_offset;
uniform vec2 u_direction_offset;
uniform float u_speed_scale;
uniform float u_direction_scale;

// Cardinal-neighbor wind data. A margin particle that leaves this tile's [0,1] data
// region samples the adjacent tile here instead of clamping (which streaks straight).
// Each u_has_* is 0 when no neighbor is resident there, so the shader clamps as before.
uniform sampler2D u_speed_east;
uniform sampler2D u_dir_east;
uniform sampler2D u_speed_west;
uniform sampler2D u_dir_west;
uniform sampler2D u_speed_north;
uniform sampler2D u_dir_north;
uniform sampler2D u_speed_south;
uniform sampler2D u_dir_south;

uniform vec2 u_speed_offset_east;
uniform float u_speed_scale_east;
uniform vec2 u_dir_offset_east;
uniform float u_dir_scale_east;
uniform vec2 u_speed_offset_west;
uniform float u_speed_scale_west;
uniform vec2 u_dir_offset_west;
uniform float u_dir_scale_west;
uniform vec2 u_speed_offset_north;
uniform float u_speed_scale_north;
uniform vec2 u_dir_offset_north;
uniform float u_dir_scale_north;
uniform vec2 u_speed_offset_south;
uniform float u_speed_scale_south;
uniform vec2 u_dir_offset_south;
uniform float u_dir_scale_south;

uniform int u_has_east;
uniform int u_has_west;
uniform int u_has_north;
uniform int u_has_south;

uniform vec2 u_particles_min;
uniform vec2 u_particles_max;
uniform float u_rand_seed;
uniform float u_speed_factor;
uniform float u_delta_time;

uniform vec2 u_random_min;
uniform vec2 u_random_max;
uniform vec2 u_particle_pos_offset;
uniform float u_speed_variance_min;
uniform float u_speed_variance_max;
uniform float u_dir_variance_min;
uniform float u_dir_variance_max;

const vec2 INVALID_VELOCITY = vec2(-1.0, -1.0);
const float NO_DATA_FLOAT = 9999.0;

float rand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 4375.85453);
}

vec2 transform_uv(vec2 uv, float scale, vec2 offset) {
    return uv * scale + offset;
}

vec2 windFromRaw(float rawSpeed, float rawDir) {
    if (rawSpeed == NO_DATA_FLOAT || rawDir == NO_DATA_FLOAT) return INVALID_VELOCITY;
    float normSpeed = pow(min(rawSpeed / 46.0, 1.0), 0.25);
    float rad = radians(270.0 - rawDir);
    return vec2(normSpeed * cos(rad), normSpeed * sin(rad));
}

// Samples a wind tile at [local] in its own [0,1] data space. local.y is flipped to the
// texture's v (the data row 0 is the tile's north edge).
vec2 sampleWind(
    sampler2D speedTex, sampler2D dirTex, vec2 local,
    float speedScale, vec2 speedOffset, float dirScale, vec2 dirOffset
) {
    vec2 flipped = vec2(local.x, 1.0 - local.y);
    float rawSpeed = texture(speedTex, transform_uv(flipped, speedScale, speedOffset)).r;
    float rawDir = texture(dirTex, transform_uv(flipped, dirScale, dirOffset)).r;
    return windFromRaw(rawSpeed, rawDir);
}

bool isInvalid(vec2 v) {
    return distance(v, INVALID_VELOCITY) < 0.0001;
}

// The per-direction cardinal samples. Each maps the out-of-range axis onto the neighbor
// (dataPos.x-1 east / +1 west; dataPos.y-1 north / +1 south) and clamps the other axis.
vec2 sampleEast(vec2 dataPos) {
    return sampleWind(
        u_speed_east, u_dir_east, vec2(dataPos.x - 1.0, clamp(dataPos.y, 0.0, 1.0)),
        u_speed_scale_east, u_speed_offset_east, u_dir_scale_east, u_dir_offset_east
    );
}
vec2 sampleWest(vec2 dataPos) {
    return sampleWind(
        u_speed_west, u_dir_west, vec2(dataPos.x + 1.0, clamp(dataPos.y, 0.0, 1.0)),
        u_speed_scale_west, u_speed_offset_west, u_dir_scale_west, u_dir_offset_west
    );
}
vec2 sampleNorth(vec2 dataPos) {
    return sampleWind(
        u_speed_north, u_dir_north, vec2(clamp(dataPos.x, 0.0, 1.0), dataPos.y - 1.0),
        u_speed_scale_north, u_speed_offset_north, u_dir_scale_north, u_dir_offset_north
    );
}
vec2 sampleSouth(vec2 dataPos) {
    return sampleWind(
        u_speed_south, u_dir_south, vec2(clamp(dataPos.x, 0.0, 1.0), dataPos.y + 1.0),
        u_speed_scale_south, u_speed_offset_south, u_dir_scale_south, u_dir_offset_south
    );
}

vec2 lookupVelocity(vec2 uv) {
    // Position space is 2x the tile; the visible/data tile is the center half
    // [0.25, 0.75]. Map the particle position into the data tile's [0,1].
    vec2 dataPos = (uv - 0.25) * 2.0;

    // A margin particle has spilled into a neighbor tile's territory. Sample that
    // neighbor's wind so the flow continues across the seam instead of clamping to this
    // tile's edge (a constant velocity, which streaks in a straight line). The horizontal
    // neighbor is east (dataPos.x > 1) or west (< 0); the vertical neighbor is north
    // (dataPos.y > 1, tile y-1) or south (< 0). u_has_* is 0 when none is resident.
    bool useEast = dataPos.x > 1.0 && u_has_east == 1;
    bool useWest = dataPos.x < 0.0 && u_has_west == 1;
    bool useNorth = dataPos.y > 1.0 && u_has_north == 1;
    bool useSouth = dataPos.y < 0.0 && u_has_south == 1;

    bool horizontal = useEast || useWest;
    bool vertical = useNorth || useSouth;

    // Corner: in both an x- and a y-margin. With only cardinal neighbors (no diagonal
    // tile) we blend the two, weighted by how far into each margin the particle is. The
    // velocity then varies across the corner (instead of clamping to one constant edge
    // value = a straight smear) and matches the adjacent edge regions at the seams.
    if (horizontal && vertical) {
        vec2 horizontalVel = useEast ? sampleEast(dataPos) : sampleWest(dataPos);
        vec2 verticalVel = useNorth ? sampleNorth(dataPos) : sampleSouth(dataPos);
        if (isInvalid(horizontalVel)) return verticalVel;
        if (isInvalid(verticalVel)) return horizontalVel;
        float overrunX = max(dataPos.x - 1.0, -dataPos.x);
        float overrunY = max(dataPos.y - 1.0, -dataPos.y);
        float towardVertical = overrunY / max(overrunX + overrunY, 0.0001);
        return mix(horizontalVel, verticalVel, towardVertical);
    }
    if (horizontal) return useEast ? sampleEast(dataPos) : sampleWest(dataPos);
    if (vertical) return useNorth ? sampleNorth(dataPos) : sampleSouth(dataPos);

    // Own data, or a margin with no resident neighbor: sample this tile, clamped to its
    // edge (the clamp is a no-op inside [0,1], so the own region is unaffected).
    return sampleWind(
        u_speed_texture, u_direction_texture, clamp(dataPos, 0.0, 1.0),
        u_speed_scale, u_speed_offset, u_direction_scale, u_direction_offset
    );
}

void main() {
    vec4 state = texture(u_current_position, vTexCoord);
    vec2 pos = state.xy;

    vec2 vel = lookupVelocity(pos);

    vec2 seed = (pos + vTexCoord) * u_rand_seed;

    // Apply speed and direction variance per-particle
    float speedVar = mix(u_speed_variance_min, u_speed_variance_max, rand(seed + 6.3));
    float dirAngle = mix(u_dir_variance_min, u_dir_variance_max, rand(seed + 7.9));
    float cosA = cos(dirAngle);
    float sinA = sin(dirAngle);
    vec2 variedVel = vec2(
        vel.x * cosA - vel.y * sinA,
        vel.x * sinA + vel.y * cosA
    ) * (1.0 + speedVar);

    // Position space is 2x the visible/data tile, so a velocity in data units must be
    // halved when applied in position space to keep the same on-screen speed.
    vec2 offset = isInvalid(vel) ? vec2(0.0) : variedVel * u_delta_time * u_speed_factor * 0.5;
    vec2 newPos = pos + offset;

    const float HEAD_CULL = 0.10;
    float inCullZone = step(abs(pos.x - 0.5), 0.5 + HEAD_CULL)
                     * step(abs(pos.y - 0.5), 0.5 + HEAD_CULL);

    vec2 lower = vec2(-u_particle_pos_offset);
    vec2 upper = vec2(1.0 + u_particle_pos_offset);
    vec2 persistRate = pow(
        clamp((pos - lower) / (-lower), vec2(0.0), vec2(1.0)) *
        clamp((upper - pos) / (upper - vec2(1.0)), vec2(0.0), vec2(1.0)),
        vec2(4.0)
    );
    vec2 perFramePersist = pow(persistRate, abs(offset) / u_particle_pos_offset);
    float dropRate = (1.0 - perFramePersist.x * perFramePersist.y) * (1.0 - inCullZone);

    if (any(greaterThanEqual(abs(newPos - 0.5), vec2(0.5 + u_particle_pos_offset)))) {
        dropRate = 1.0;
    }

    float velSpeed = isInvalid(vel) ? 0.0 : length(vel);
    float lowSpeedDrop = smoothstep(0.05, 0.0, velSpeed) * 0.04;
    float totalDropRate = dropRate + 0.015 + velSpeed * velSpeed * 0.015 + lowSpeedDrop;
    float drop = isInvalid(vel) ? 1.0 : step(1.0 - totalDropRate, rand(seed));

    // Respawn into the visible center half [0.25, 0.75] (matches the seed range in
    // ParticleUtils). Particles drift outward from there into the [0,0.25]/[0.75,1]
    // margins, which the draw pass projects into neighboring tiles' edges.
    vec2 randomPos = vec2(rand(seed + 1.3), rand(seed + 2.1)) * 0.5 + 0.25;
    vec2 finalPos = mix(newPos, randomPos, drop);
    vec2 finalPrev = mix(pos, randomPos, drop);
    FragColor = vec4(finalPos, finalPrev);
}"""
    }

    /**
     * Allocated with no data, so the contents are undefined until the first draw into it. The
     * shader writes the new position into RG and the previous position into BA. NEAREST filtering
     * keeps each read to a single particle's texel with no blending between particles, and float
     * storage keeps positions outside [0,1].
     */
    private fun allocatePositionTexture(textureId: Int) {
        glBindTexture(GLES30.GL_TEXTURE_2D, textureId)
        glTexImage2D(
            GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA32F,
            textureWidth, textureHeight, 0,
            GLES30.GL_RGBA, GLES30.GL_FLOAT, null
        )
        glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_NEAREST)
        glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_NEAREST)
        glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE)
        glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE)
    }

    /**
     * Blending would combine new positions with the old texel contents, and depth testing or face
     * culling could discard fragments and leave particles un-updated. All three are therefore
     * turned off for the update draw.
     */
    private fun applyUpdateDrawState() {
        glDisable(GLES30.GL_BLEND)
        glDisable(GLES30.GL_DEPTH_TEST)
        glDisable(GLES30.GL_CULL_FACE)
    }

    /**
     * Leaves fbo bound, which initFramebuffers relies on when it checks the status right after its
     * loop.
     */
    private fun attachTextureToFbo(fbo: Int, textureId: Int) {
        glBindFramebuffer(GLES30.GL_FRAMEBUFFER, fbo)
        glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0, GLES30.GL_TEXTURE_2D, textureId, 0)
    }

    /**
     * In the shader, dataPos = (pos - 0.25) * 2. Position 0.8 gives dataPos.x 1.1, past the east
     * edge, so the east tile is sampled at x 0.1. If dataPos is (1.2, 1.1) with both east and
     * north present, overrunX 0.2 and overrunY 0.1 give towardVertical 0.1/0.3 ≈ 0.33, so the
     * velocity is about two thirds east and one third north. If one of the two samples is no-data,
     * the other is used alone.
     */
    private fun bindNeighborUnits(program: LinkedProgram, own: ParticleRealData, neighbors: CardinalNeighborData) {
        bindOneNeighbor(program.east, neighbors.east, own, EAST_SPEED_UNIT)
        bindOneNeighbor(program.west, neighbors.west, own, WEST_SPEED_UNIT)
        bindOneNeighbor(program.north, neighbors.north, own, NORTH_SPEED_UNIT)
        bindOneNeighbor(program.south, neighbors.south, own, SOUTH_SPEED_UNIT)
    }

    /**
     * Binds [neighbor]'s wind textures to the texture units for one cardinal direction and
     * points its sampler uniforms + params at them. When no neighbor is resident
     * ([neighbor] == null) the uniforms are pointed at [own] with a 0 presence flag, so the
     * shader falls back to clamping (its own textures are bound but never sampled then).
     */
    private fun bindOneNeighbor(
        neighborUniforms: NeighborUniforms, neighbor: ParticleRealData?, own: ParticleRealData, speedUnit: Int,
    ) {
        // Binding real textures even without a neighbor ensures every declared sampler has a valid
        // texture on its unit.
        val source = neighbor ?: own
        // For a speedUnit of 7, speed goes on GL_TEXTURE7 and direction on GL_TEXTURE8, matching
        // the pairs reserved in the companion constants.
        glActiveTexture(GLES30.GL_TEXTURE0 + speedUnit)
        glBindTexture(GLES30.GL_TEXTURE_2D, source.speedTexture)
        glActiveTexture(GLES30.GL_TEXTURE0 + speedUnit + 1)
        glBindTexture(GLES30.GL_TEXTURE_2D, source.directionTexture)
        neighborUniforms.speed.setUniform1(speedUnit)
        neighborUniforms.direction.setUniform1(speedUnit + 1)
        neighborUniforms.speedOffset.setUniform2f(source.speedOffset[0], source.speedOffset[1])
        neighborUniforms.speedScale.setUniform1(source.speedScale)
        neighborUniforms.directionOffset.setUniform2f(source.directionOffset[0], source.directionOffset[1])
        neighborUniforms.directionScale.setUniform1(source.directionScale)
        // The shader compares this flag with == 1, so only present neighbors are sampled.
        neighborUniforms.hasNeighbor.setUniform1(if (neighbor != null) 1 else 0)
    }

    /**
     * Units 0, 1 and 2 are fixed here, and the neighbor units start at 3 so they never collide
     * with them. This leaves GL_TEXTURE2 as the active unit, but bindNeighborUnits selects its own
     * units explicitly.
     */
    private fun bindTextureUnits(program: LinkedProgram, currentPositionTex: Int, realData: ParticleRealData) {
        // currentPositionTex is supplied by the caller rather than taken from readTexture, so the
        // caller decides which positions feed this step.
        program.currentPosition.setUniform1(0)
        program.speedTexture.setUniform1(1)
        program.directionTexture.setUniform1(2)
        glActiveTexture(GLES30.GL_TEXTURE0)
        glBindTexture(GLES30.GL_TEXTURE_2D, currentPositionTex)
        glActiveTexture(GLES30.GL_TEXTURE1)
        glBindTexture(GLES30.GL_TEXTURE_2D, realData.speedTexture)
        glActiveTexture(GLES30.GL_TEXTURE2)
        glBindTexture(GLES30.GL_TEXTURE_2D, realData.directionTexture)
    }

    /**
     * In the shader, a raw speed or direction equal to 9999 marks no data. That particle then gets
     * zero movement and is always respawned. Otherwise, speed is normalized as (min(raw/46,
     * 1))^0.25, so a raw speed of 46 or more gives 1.0 and 2.875 gives 0.5.
     */
    private fun bindUpdateUniforms(program: LinkedProgram, realData: ParticleRealData, config: ParticleUpdateConfig) {
        // These are the own tile's texture transforms. Neighbor transforms come separately from
        // bindOneNeighbor.
        program.speedOffset.setUniform2f(realData.speedOffset[0], realData.speedOffset[1])
        program.directionOffset.setUniform2f(realData.directionOffset[0], realData.directionOffset[1])
        program.speedScale.setUniform1(realData.speedScale)
        program.directionScale.setUniform1(realData.directionScale)
        program.particlesMin.setUniform2f(config.particleMinX, config.particleMinY)
        program.particlesMax.setUniform2f(config.particleMaxX, config.particleMaxY)
        // Each frame, the shader's drop test compares rand(seed) with 1 - totalDropRate.
        // totalDropRate is the edge fade plus 0.015 plus speed² * 0.015, with up to 0.04 more as
        // speed nears 0. At speed 1 inside the tile this is 0.03, or about 3 percent of particles
        // respawned per frame.
        program.randSeed.setUniform1(Random.nextFloat())
        // The shader moves a particle by velocity * deltaTime * speedFactor * 0.5, halved because
        // position space spans twice the tile. A unit velocity with deltaTime 0.016 and
        // speedFactor 1 moves it 0.008.
        program.speedFactor.setUniform1(config.speedFactor)
        program.deltaTime.setUniform1(config.deltaTime)
        // A particle whose new position is 0.5 + this offset or more from the center on either
        // axis has dropRate forced to 1. totalDropRate then exceeds 1, the step threshold falls
        // below 0, and it always respawns into the center half [0.25, 0.75]. Within 0.6 of the
        // center on both axes, the edge-fade term is zeroed.
        program.particlePosOffset.setUniform2f(config.particlePosOffsetX, config.particlePosOffsetY)
        // The same scalar is sent for both components of the vec2 uniform.
        program.randomMin.setUniform2f(config.randomMin, config.randomMin)
        program.randomMax.setUniform2f(config.randomMax, config.randomMax)
        // Each particle's velocity is rotated by an angle between dirVarianceMin and
        // dirVarianceMax, in radians, and scaled by 1 + a value between speedVarianceMin and
        // speedVarianceMax. A speed variance of 0.2 makes the particle move 20 percent faster.
        program.speedVarianceMin.setUniform1(config.speedVarianceMin)
        program.speedVarianceMax.setUniform1(config.speedVarianceMax)
        program.dirVarianceMin.setUniform1(config.dirVarianceMin)
        program.dirVarianceMax.setUniform1(config.dirVarianceMax)
    }

    /**
     * The four vertices form two triangles covering the whole viewport, so the fragment shader
     * runs once for every particle texel. A stride of 8 bytes is two 4-byte floats per vertex.
     */
    private fun drawQuad() {
        glBindBuffer(GLES30.GL_ARRAY_BUFFER, vbo)
        glEnableVertexAttribArray(0)
        glVertexAttribPointer(0, 2, GLES30.GL_FLOAT, false, 8, 0)
        glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4)
        glDisableVertexAttribArray(0)
        glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0)
    }

    /** Creates the two RGBA32F ping-pong FBOs used for particle position simulation. */
    private fun initFramebuffers(): Boolean {
        // Index 0 of each array becomes the initial write pair and index 1 the initial read pair.
        val fbos = glGenFramebuffers(2)
        val textures = glGenTextures(2)
        writeFbo = fbos[0]
        readFbo = fbos[1]
        writeTexture = textures[0]
        readTexture = textures[1]
        val pairs = arrayOf(writeFbo to writeTexture, readFbo to readTexture)
        for ((fbo, tex) in pairs) {
            allocatePositionTexture(tex)
            attachTextureToFbo(fbo, tex)
        }
        // glCheckFramebufferStatus reports on the currently bound framebuffer, so it must run
        // before the unbind on the next line.
        val status = glCheckFramebufferStatus(GLES30.GL_FRAMEBUFFER)
        glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0)
        return status == GLES30.GL_FRAMEBUFFER_COMPLETE
    }

    /** Compiles/links the position-update program and uploads the full-screen quad buffer. */
    private fun initShader(): Boolean {
        // A compile or link failure returns false before program is assigned, so update stays a
        // no-op.
        val linked = GLProgram.create(VERTEX_SHADER, FRAGMENT_SHADER) ?: return false
        program = LinkedProgram(linked)
        // 32 bytes hold 8 floats, which is 4 vertices of (x, y). Native byte order is needed
        // because GL reads the buffer memory directly.
        val vertices = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer().put(
            floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        )
        // put advances the position to the end, so it is reset to make the upload start at the
        // first float.
        vertices.position(0)
        vbo = glGenBuffers(1)[0]
        glBindBuffer(GLES30.GL_ARRAY_BUFFER, vbo)
        glBufferData(GLES30.GL_ARRAY_BUFFER, 32, vertices, GLES30.GL_STATIC_DRAW)
        glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0)
        return true
    }

    /** Re-enables GL features that were enabled before the update and binds the original FBO/viewport. */
    private fun restoreGlState(state: SavedGlState) {
        // Only re-enables the features. Any feature that was off before stays off, because
        // applyUpdateDrawState only disabled them.
        glBindFramebuffer(GLES30.GL_FRAMEBUFFER, state.fbo)
        glViewport(state.viewport[0], state.viewport[1], state.viewport[2], state.viewport[3])
        if (state.blendEnabled) glEnable(GLES30.GL_BLEND)
        if (state.depthTestEnabled) glEnable(GLES30.GL_DEPTH_TEST)
        if (state.cullFaceEnabled) glEnable(GLES30.GL_CULL_FACE)
    }

    /** Captures the GL state that particle update will mutate so it can be restored afterwards. */
    private fun saveGlState() = SavedGlState(
        fbo = glGetIntegerv(GLES30.GL_FRAMEBUFFER_BINDING),
        viewport = glGetViewport(),
        blendEnabled = glIsEnabled(GLES30.GL_BLEND),
        depthTestEnabled = glIsEnabled(GLES30.GL_DEPTH_TEST),
        cullFaceEnabled = glIsEnabled(GLES30.GL_CULL_FACE),
    )

    /** Swaps writeFbo/readFbo and their textures for the next update. */
    private fun swapPingPongTargets() {
        // After this swap, the texture just rendered becomes readTexture for getOutputTexture, and
        // the next update overwrites the older one.
        val tmpFbo = writeFbo; writeFbo = readFbo; readFbo = tmpFbo
        val tmpTex = writeTexture; writeTexture = readTexture; readTexture = tmpTex
    }

    /**
     * Framebuffers are built first, and && skips shader creation if they are incomplete. On
     * failure, objects already generated remain until destroy is called.
     */
    internal fun init(width: Int, height: Int): Boolean {
        textureWidth = width
        textureHeight = height
        return initFramebuffers() && initShader()
    }

    internal fun update(
        currentPositionTex: Int,
        realData: ParticleRealData,
        neighbors: CardinalNeighborData,
        config: ParticleUpdateConfig,
    ) {
        // A null program means init never succeeded or destroy has run, so nothing is drawn and no
        // state is touched.
        val p = program ?: return
        // State must be captured before applyUpdateDrawState and the framebuffer bind change it.
        val saved = saveGlState()

        applyUpdateDrawState()
        glUseProgram(p.glProgram.id)

        // The finally unbinds the program even if a binding call throws. In that case, state
        // restore and the swap are skipped, so the ping-pong targets do not advance.
        try {
            glBindFramebuffer(GLES30.GL_FRAMEBUFFER, writeFbo)
            glViewport(0, 0, textureWidth, textureHeight)

            // The sampler and parameter uniforms are set while p is the program in use, after
            // glUseProgram above.
            bindTextureUnits(p, currentPositionTex, realData)
            bindNeighborUnits(p, realData, neighbors)
            bindUpdateUniforms(p, realData, config)
            drawQuad()
        } finally {
            glUseProgram(0)
        }

        // Restoring comes before the swap, and the swap must happen after the draw so
        // getOutputTexture returns the new positions.
        restoreGlState(saved)
        swapPingPongTargets()
    }

    /**
     * Before the first update this is the initial read texture, whose contents were never written.
     */
    internal fun getOutputTexture(): Int = readTexture

    /**
     * Clearing program makes any later update return early. The framebuffer and texture ids are
     * passed as they are, whether or not init created them.
     */
    internal fun destroy() {
        glDeleteFramebuffers(intArrayOf(writeFbo, readFbo))
        glDeleteTextures(intArrayOf(writeTexture, readTexture))
        program?.glProgram?.destroy()
        program = null
        if (vbo != 0) glDeleteBuffers(intArrayOf(vbo))
    }
}
