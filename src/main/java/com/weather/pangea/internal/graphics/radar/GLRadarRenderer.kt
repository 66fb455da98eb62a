/*
 * Draws one radar sweep with OpenGL ES 3. style() builds the shader program once and rebuilds the
 * palette lookup texture each time it is called, setProjection() stores a flag, and render()
 * uploads per-sweep, palette and camera uniforms before drawing the sweep's indexed triangles. The
 * vertex shader moves each vertex between a flat mercator position and a globe position according
 * to the scene's transition phase. The fragment shader turns each pixel's world position into
 * range and bearing from the radar, reads the matching gate and radial from the data texture,
 * decodes it and colors it through the palette. render draws nothing until style has created the
 * program, and style also sets the palette fields that render reads.
 */
package com.weather.pangea.internal.graphics.radar

import android.opengl.GLES20.GL_BACK
import android.opengl.GLES20.GL_BLEND
import android.opengl.GLES20.GL_CCW
import android.opengl.GLES20.GL_CULL_FACE
import android.opengl.GLES20.GL_LINEAR
import android.opengl.GLES20.GL_ONE
import android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLES20.GL_TEXTURE1
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TRIANGLES
import android.opengl.GLES20.GL_UNSIGNED_SHORT
import android.opengl.GLES30.GL_PRIMITIVE_RESTART_FIXED_INDEX
import com.weather.pangea.core.Tile
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.GLProgram
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.PaletteTexture
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.glActiveTexture
import com.weather.pangea.internal.graphics.glBindTexture
import com.weather.pangea.internal.graphics.glBindVertexArray
import com.weather.pangea.internal.graphics.glBlendFunc
import com.weather.pangea.internal.graphics.glCullFace
import com.weather.pangea.internal.graphics.glDisable
import com.weather.pangea.internal.graphics.glDrawElements
import com.weather.pangea.internal.graphics.glEnable
import com.weather.pangea.internal.graphics.glFrontFace
import com.weather.pangea.internal.graphics.glUseProgram
import com.weather.pangea.internal.graphics.toRgbaTexture
import com.weather.pangea.internal.graphics.toTexture
import com.weather.pangea.visual.Palette
import kotlin.math.pow

internal class GLRadarRenderer : RadarRenderer {
    /**
     * Stays null until the first style call; render returns at once while it is null.
     */
    private var radarGLProgram: GLProgram? = null
    /**
     * Only the value 1 makes render send u_is_globe as 1.0; any other value sends 0.0.
     */
    private var projection: Int = 0
    /**
     * Owned here: style destroys the previous GL texture before it assigns a new one.
     */
    private lateinit var paletteTexture: PaletteTexture
    private lateinit var palette: Palette

    /**
     * Releases the shader program if one was created.
     */
    override fun destroy() {
        radarGLProgram?.destroy()
    }

    override fun prerender() {
        super.prerender()
    }

    override fun render(
        sweepRepresentation: RadarSweepRepresentation,
        opacity: Float,
        elevationScale: Double,
        units: RadarUnit?,
        scene: MapScene,
        commandBuffer: CommandBuffer,
        renderPassDescriptor: RenderPassDescriptor
    ) {
        // Returns before any GL call, so no state needs to be restored.
        val shaderProgram = radarGLProgram ?: return
        glUseProgram(shaderProgram.id)
        try {
            // A null build result skips the draw; the finally block still unbinds the program.
            val data = sweepRepresentation.representation.build() ?: return
            resolvePaletteUniform(shaderProgram)
            val isGlobe = if (projection == 1) 1.0f else 0.0f

            bindRadarUniforms(shaderProgram, data, units, opacity, isGlobe)
            updateProjectionUniforms(shaderProgram, scene)

            // The data texture goes on unit 0 and the palette on unit 1, matching the sampler
            // indices set on the next two lines.
            glActiveTexture(GL_TEXTURE0)
            glBindTexture(GL_TEXTURE_2D, data.dataTextureId)
            shaderProgram.getUniformLocation("u_dataTex").setUniform1(0)
            shaderProgram.getUniformLocation("u_colorLUT").setUniform1(1)

            glActiveTexture(GL_TEXTURE1)
            glBindTexture(GL_TEXTURE_2D, paletteTexture.texture.id[0])

            // 3. State Setup
            glEnable(GL_PRIMITIVE_RESTART_FIXED_INDEX)
            glEnable(GL_BLEND)
            // Premultiplied alpha blending
            glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA)

            // Culling is set up and then disabled again
            glEnable(GL_CULL_FACE)
            glCullFace(GL_BACK)
            glFrontFace(GL_CCW)
            glDisable(GL_CULL_FACE)

            // 4. Draw
            glBindVertexArray(data.vao)
            // Indices are unsigned shorts, so the vertex array can address at most 65536 vertices,
            // with 65535 reserved as the restart marker.
            glDrawElements(GL_TRIANGLES, data.indexCount, GL_UNSIGNED_SHORT, 0)
        } finally {
            // Runs on a normal exit, on the early return at the build call and on an exception.
            glUseProgram(0)
        }

        // Texture units and the vertex array are unbound only after a draw attempt; unit 1 is left
        // as the active unit.
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, 0)
        glActiveTexture(GL_TEXTURE1)
        glBindTexture(GL_TEXTURE_2D, 0)

        glBindVertexArray(0)
    }

    /**
     * Read on the next render call.
     */
    override fun setProjection(projection: Int) {
        this.projection = projection
    }

    override fun style(palette: Palette) {
        this.palette = palette
        // Creates the program only on the first call and reuses it afterwards. A null result from
        // create reaches error(), which throws IllegalStateException.
        radarGLProgram ?: GLProgram.create(VERTEX_SHADER, FRAGMENT_SHADER).also {
            radarGLProgram = it
        } ?: error("Failed to create particle position GLProgram")
        this.palette = palette
        // Frees the previous palette texture so that repeated style calls do not keep old GL
        // textures alive.
        if (::paletteTexture.isInitialized) {
            paletteTexture.texture.destroy()
        }
        // Linear filtering does not blend neighboring colors, because the fragment shader samples
        // only at texel centers.
        paletteTexture = palette.toTexture { colorData, width, height ->
            colorData.toRgbaTexture(
                width, height,
                GL_LINEAR,
                GL_LINEAR
            )
        }
    }

    /**
     * Sends the palette's step count and its min and max steps as floats, and the extended flags
     * as 0 or 1. The shader discards values below the min step unless extended_min is 1, and
     * values above the max step unless extended_max is 1.
     */
    private fun resolvePaletteUniform(shaderProgram: GLProgram) {
        fun Boolean.toInt() = if (this) 1 else 0

        shaderProgram.getUniformLocation("palette_params.selected_palette_size")
            .setUniform1(paletteTexture.steps.toFloat())
        shaderProgram.getUniformLocation("palette_params.selected_palette_min_step")
            .setUniform1(paletteTexture.minimumStep.toFloat())
        shaderProgram.getUniformLocation("palette_params.selected_palette_max_step")
            .setUniform1(paletteTexture.maximumStep.toFloat())
        shaderProgram.getUniformLocation("palette_params.extended_min")
            .setUniform1(palette.minimumExtended.toInt())
        shaderProgram.getUniformLocation("palette_params.extended_max")
            .setUniform1(palette.maximumExtended.toInt())
    }

    private fun bindRadarUniforms(
        shaderProgram: GLProgram,
        shaderData: RadarShaderData,
        units: RadarUnit?,
        opacity: Float,
        isGlobe: Float
    ) {
        // The radar center in the same normalized mercator world space as the vertex positions, so
        // the fragment shader can subtract it directly.
        shaderProgram.getUniformLocation("radar_uniforms.u_center").setUniform2f(
            shaderData.centerMercator.x.toFloat(),
            shaderData.centerMercator.y.toFloat()
        )
        // The length of a world-space offset times this factor gives the range in meters that the
        // shader compares against the gate limits.
        val metersPerWorld = RadarGeometryCalculator.calculateMetersPerWorld(shaderData.centerLngLat.latitude)
        shaderProgram.getUniformLocation("radar_uniforms.u_metersPerWorld")
            .setUniform1(metersPerWorld)
        // Gate index is floor((range - firstGate) / gateSize); for example, a first gate of 2000
        // m, a gate size of 250 m and a range of 2600 m give 2.4, so gate 2.
        shaderProgram.getUniformLocation("radar_uniforms.u_firstGate")
            .setUniform1(shaderData.firstGateInMeters)
        shaderProgram.getUniformLocation("radar_uniforms.u_gateSize")
            .setUniform1(shaderData.gateSizeInMeters)
        shaderProgram.getUniformLocation("radar_uniforms.u_maxRange")
            .setUniform1(shaderData.maxRangeInMeters)
        shaderProgram.getUniformLocation("radar_uniforms.u_numGates")
            .setUniform1(shaderData.numberOfGates.toFloat())
        // Radial index is floor(bearing * numRadials / 360); for example, 720 radials and a
        // bearing of 45.3° give 90.6, so radial 90.
        shaderProgram.getUniformLocation("radar_uniforms.u_numRadials")
            .setUniform1(shaderData.numberOfRadials.toFloat())
        shaderProgram.getUniformLocation("radar_uniforms.u_latRad")
            .setUniform1(Math.toRadians(shaderData.centerLngLat.latitude).toFloat())
        shaderProgram.getUniformLocation("radar_uniforms.u_opacity").setUniform1(opacity)

        shaderProgram.getUniformLocation("radar_uniforms.u_is_globe").setUniform1(isGlobe)
        // Both values are fixed at 0 here rather than taken from the sweep.
        shaderProgram.getUniformLocation("radar_uniforms.u_accurateRadialPosition").setUniform1(0.0f)
        shaderProgram.getUniformLocation("radar_uniforms.u_minValidValue")
            .setUniform1(0.0f)

        // The shader decodes a value as (raw - offset) / scale; for example, raw 100, offset 66
        // and scale 2 give 17.
        shaderProgram.getUniformLocation("radar_uniforms.u_dataScale")
            .setUniform1(shaderData.productScale)
        shaderProgram.getUniformLocation("radar_uniforms.u_dataOffset")
            .setUniform1(shaderData.productOffset)
        // When set, the shader multiplies the normalized red sample by 65535 instead of 255.
        shaderProgram.getUniformLocation("radar_uniforms.u_isR16Format").setUniform1(
            if (shaderData.isR16Format) {
                1.0f
            } else {
                0.0f
            }
        )
        // Rule 1 reads the top two bits as a precipitation type and the low six bits as a
        // magnitude, discarding magnitudes of 1 or less. Packed 133 gives type 2 and magnitude 5,
        // so with offset 0 and scale 1 the value is 205. Null units use rule 0.
        shaderProgram.getUniformLocation("radar_uniforms.u_decodingRule").setUniform1(
            if (units == RadarUnit.TYPED_REFLECTIVITY) {
                1
            } else {
                0
            }
        )
    }

    private fun updateProjectionUniforms(shaderProgram: GLProgram, scene: MapScene) {
        // 256 times 2 to the zoom level; zoom 3 gives 2048. The vertex shader scales its 0..1
        // positions by this for the mercator matrix.
        val worldSize = (Tile.SIZE_256.width * 2.0.pow(scene.zoomLevel)).toFloat()
        shaderProgram.getUniformLocation("u_matrix_merc").setUniformMatrix4fv(scene.mercatorWorldViewProjection)
        shaderProgram.getUniformLocation("u_matrix_ecef").setUniformMatrix4fv(scene.globeWorldViewProjection)
        // The shader clamps this to 0..1 and mixes the globe and mercator positions by 1 - t, so 1
        // gives the globe and 0 gives the flat map.
        shaderProgram.getUniformLocation("u_transition").setUniform1(scene.transitionPhase.toFloat())
        shaderProgram.getUniformLocation("u_world_size").setUniform1(worldSize)
        // Used both as meters added to the globe radius and as the mercator z coordinate.
        shaderProgram.getUniformLocation("u_altitude").setUniform1(1.0f)
    }

    companion object {
        /**
         * Mercator x maps linearly to longitude, and y maps through the inverse mercator to
         * latitude, before conversion to ECEF on a sphere. For example, x = 0.5 and y = 0.5 give
         * latitude 0 and longitude 0, which is (0, 0, radius).
         */
        private const val VERTEX_SHADER = """#version 300 es
// High precision is required for geographic coordinates to prevent jitter
precision highp float;

layout(location = 0) in vec2 a_position;

out vec2 v_worldPos;

// --- Uniforms ---
// Note: RadarUniforms block was removed as no variables inside were used in this stage.

uniform mat4 u_matrix_merc;
uniform mat4 u_matrix_ecef;
uniform float u_transition;
uniform float u_world_size;
uniform float u_altitude;

// --- Constants & Helper Functions ---

const float PI = 3.14159265359;
const float EXTENT = 8192.0; // Standard Tile Extent
const float GLOBE_RADIUS = EXTENT / PI / 2.0;
const float EARTH_RADIUS = 6371008.8;

float globeMetersToEcef(float d) {
    return d * GLOBE_RADIUS / EARTH_RADIUS;
}

float latFromMercatorY(float y) {
    float y2 = PI - y * 2.0 * PI;
    return degrees(2.0 * atan(exp(y2)) - PI / 2.0);
}

float lngFromMercatorX(float x) {
    return x * 360.0 - 180.0;
}

vec3 latLngToECEF(float lat, float lng, float radius) {
    // GLSL sin/cos take radians
    float rLat = radians(lat);
    float rLng = radians(lng);
    
    float cosLat = cos(rLat);
    float sinLat = sin(rLat);
    
    float sx = cosLat * sin(rLng) * radius;
    float sy = -sinLat * radius;
    float sz = cosLat * cos(rLng) * radius;
    
    return vec3(sx, sy, sz);
}

vec3 toEcef(float x, float y, float altitude) {
    float altInEcef = globeMetersToEcef(altitude);
    float radius = GLOBE_RADIUS + altInEcef;
    float lat = latFromMercatorY(y);
    float lng = lngFromMercatorX(x);
    return latLngToECEF(lat, lng, radius);
}

// --- Main ---

void main() {
   vec2 worldCoord = a_position; // Input is 0..1 normalized world coordinates
  // vec2 worldCoord = vec2(a_position.x, -a_position.y);

    // 1. Calculate Globe Position (ECEF)
    vec3 ecefVec = toEcef(worldCoord.x, worldCoord.y, u_altitude);
    vec4 globeProjectedPos = u_matrix_ecef * vec4(ecefVec, 1.0);

    // Normalize perspective (though usually mix happens in Clip Space, this matches your original logic)
   // globeProjectedPos /= globeProjectedPos.w;

    // 2. Calculate Mercator Position (2D Map)
    vec4 mercatorProjectedPos = u_matrix_merc * vec4(
        worldCoord.x * u_world_size, 
        worldCoord.y * u_world_size, 
        u_altitude, 
        1.0
    );
    
    // 3. Morph based on transition
    float t = clamp(u_transition, 0.0, 1.0);

    gl_Position = mix(globeProjectedPos, mercatorProjectedPos, 1.0 - t);
    
    // Pass world position to fragment shader
    v_worldPos = worldCoord;
}
"""


        /**
         * Bearing comes from atan(-dy, dx), turned into a clockwise angle from north. Because
         * world y grows southward, a point straight north has alpha 90 and bearing 0, and one due
         * east has bearing 90. In the palette lookup, min 0, max 75, 15 steps and value 37 give
         * norm 0.493, snapped to step 7 and sampled at 7.5/15 = 0.5.
         */
        private const val FRAGMENT_SHADER = """#version 300 es
    precision highp float;

    in vec2 v_worldPos;
    out vec4 outColor;

    // --- Uniform Blocks ---

    struct RadarUniforms {
        vec2 u_center;
        float u_metersPerWorld;
        float u_firstGate;
        float u_gateSize;
        float u_maxRange;
        float u_numGates;
        float u_numRadials;
        float u_latRad;
        float u_opacity;
        float u_is_globe;
        float u_accurateRadialPosition;
        float u_dataScale;
        float u_dataOffset;
        float u_minValidValue;
        float u_isR16Format;
        int u_decodingRule;
    };

    struct PaletteUniforms {
        float selected_palette_size;
        float selected_palette_min_step;
        float selected_palette_max_step;
        int extended_min; 
        int extended_max;
    };

    // --- Samplers ---
	uniform RadarUniforms radar_uniforms;
    uniform PaletteUniforms palette_params;
    uniform sampler2D u_dataTex;    // Texture Unit 0
    uniform sampler2D u_colorLUT;   // Texture Unit 1

    const float PI = 3.14159265359;

    // --- Helpers ---
    
    float norm(float value, float lower_bound, float upper_bound) {
        return (value - lower_bound) / (upper_bound - lower_bound);
    }

    void main() {
        // 1. Opacity Check
        if (radar_uniforms.u_opacity <= 0.0) discard;

        // 2. Calculate Polar Coordinates
        vec2 dWorld = v_worldPos - radar_uniforms.u_center;
        
        //outColor = texture(u_colorLUT, v_worldPos);
        //return;
        
        // Get distance in meters
        float rMeters = length(dWorld) * radar_uniforms.u_metersPerWorld;
        
        // 3. Range Check
        if (rMeters < radar_uniforms.u_firstGate || rMeters > radar_uniforms.u_maxRange) {
            discard;
        }

        // 4. Calculate Angle (Meteorological)
        // GLSL atan(y, x) is equivalent to C++ atan2(y, x)
        float alpha = degrees(atan(-dWorld.y, dWorld.x));
        if (alpha < 0.0) alpha += 360.0;
        
        float met = 90.0 - alpha;
        if (met < 0.0) met += 360.0;

        // 5. Calculate Texture Indices (Gate & Radial)
        float gateFloat = (rMeters - radar_uniforms.u_firstGate) / radar_uniforms.u_gateSize;
        float g = clamp(floor(gateFloat), 0.0, radar_uniforms.u_numGates - 1.0);
        
        float radial = 0.0;
        
        // "Fast" approach (Uniform distribution)
        // If you implement "Accurate" later, you'd sample u_azimuthTex here
        radial = clamp(floor(met * radar_uniforms.u_numRadials / 360.0), 0.0, radar_uniforms.u_numRadials - 1.0);

        // 6. Sample Data Texture
        // Map (Gate, Radial) integer indices to (0..1) UV coordinates
        vec2 dataUV = vec2(
            (g + 0.5) / radar_uniforms.u_numGates, 
            (radial + 0.5) / radar_uniforms.u_numRadials
        );
        
        // Sample Red channel
        float rawValue = texture(u_dataTex, dataUV).r;

        // 7. Decode Value
        if (radar_uniforms.u_isR16Format > 0.5) {
            rawValue = rawValue * 65535.0;
        } else {
            rawValue = rawValue * 255.0;
        }
        float processedValue = 0.0;
        //8. Decode and Process Data
        if(radar_uniforms.u_decodingRule == 1) {
            
            int packed = int(floor(rawValue + 0.5));

            float precipType = float((packed >> 6) & 0x03);
            float magnitude  = float(packed & 0x3F);

            if (magnitude <= 1.0) {
                discard;
            }
            processedValue = ((magnitude - radar_uniforms.u_dataOffset) / radar_uniforms.u_dataScale) + precipType * 100.0;
        }else{
            // 9. Filter Invalid Data
            if (rawValue <= 0.0) discard;
            processedValue = (rawValue - radar_uniforms.u_dataOffset) / radar_uniforms.u_dataScale;
        }

        // 10. Palette Range Check
        bool isLow = processedValue < palette_params.selected_palette_min_step;
        bool isHigh = processedValue > palette_params.selected_palette_max_step;
        
        if ((isLow && palette_params.extended_min == 0) || (isHigh && palette_params.extended_max == 0)) {
            discard;
        }

        // 11. Palette Lookup
        // Normalize value to 0..1 based on palette min/max steps
        float norm_value = norm(processedValue, palette_params.selected_palette_min_step, palette_params.selected_palette_max_step);
        
        // Snap to nearest discrete color step to prevent blurring between colors
        float palette_step = 1.0 / palette_params.selected_palette_size;
        float snapped_value = floor(norm_value * palette_params.selected_palette_size) / palette_params.selected_palette_size;
        
        // Clamp to ensure we don't sample outside the valid center of the pixels
        float clamped_value = clamp(snapped_value, 0.0, 1.0 - palette_step);
        
        vec2 palette_texcoord = vec2(clamped_value + 0.5 * palette_step, 0.5);

        // 12. Final Color
        outColor = texture(u_colorLUT, palette_texcoord) * radar_uniforms.u_opacity;
    }
"""
    }
}
