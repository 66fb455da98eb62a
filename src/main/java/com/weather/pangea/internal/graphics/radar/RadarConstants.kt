/*
 * Holds the GLSL ES 3.00 vertex and fragment shader sources that draw one radial radar sweep. The
 * vertex shader takes quad corners given as 0..1 Mercator world coordinates. It places each corner
 * both on a globe and on a flat map, blends the two positions, and passes the world position on as
 * v_worldPos. The fragment shader turns that position into a range and bearing from the radar
 * center and reads the matching gate and radial texel from the data texture. It then decodes and
 * filters the value and colors it through the palette lookup texture. Both shaders must be linked
 * together, because the fragment stage reads the v_worldPos the vertex stage writes.
 */
package com.weather.pangea.internal.graphics.radar

/**
 * Only compile-time string constants live here, so any change to a uniform or struct member name
 * must match the code that sets those uniforms.
 */
internal object RadarConstants {
    /**
     * Bearing is measured clockwise from north with world y growing downward. An offset of (1,0)
     * gives alpha 0 and met 90, which is east, and (0,-1) gives alpha 90 and met 0. Radials are
     * assumed evenly spaced, so with 360 radials a bearing of 90 picks radial 90. With firstGate
     * 1000, gateSize 250 and a range of 1500 m, the gate is 2. Under decoding rule 1, the top two
     * bits of the rounded raw value are a type and the low six bits are a magnitude; a magnitude
     * of 1 or less is dropped, and each type step adds 100. Values outside the palette range are
     * dropped only when the matching extended flag is negative. Otherwise the value is snapped
     * down to a step, so size 10 and norm 0.37 sample at u 0.35.
     */
    const val RADIAL_RADAR_FRAGMENT_SHADER_GLSL = """#version 300 es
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
        
        if ((isLow && palette_params.extended_min < 0) || (isHigh && palette_params.extended_max < 0)) {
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

    /**
     * For the globe, y is inverted from Mercator to a latitude and x is mapped linearly to a
     * longitude, so (0.5, 0.5) becomes latitude 0, longitude 0. That point is then placed on a
     * sphere of radius 8192/(2π), about 1303.8, with the altitude in meters scaled down by the
     * same ratio to the earth radius. For the flat map, x and y are multiplied by u_world_size,
     * and u_altitude is used unscaled as z. The transition is clamped to 0..1, and the mix weights
     * the Mercator position by 1 - t. This means 1 shows the globe only and 0 shows the flat map
     * only. The blend happens on clip-space positions before the perspective divide.
     */
    const val RADIAL_RADAR_VERTEX_SHADER_GLSL = """#version 300 es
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

}
