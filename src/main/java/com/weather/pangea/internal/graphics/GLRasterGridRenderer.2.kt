/*
 * Supplies the GLSL sources for drawing a single-channel raster tile: the vertex shader passes
 * position and texture coordinate through, and the fragment prefix reads the .r value of
 * u_texture. With u_filter_count at least 1, a value survives only if it lies inside a range
 * stored as a texel pair in u_filter (even texel lower bound, odd texel upper), so bounds
 * 0,10,20,30 discard 15 but keep 25. Survivors go through palette_color, which is only declared
 * here, so its body must be appended after the prefix, and the result is scaled by u_opacity. With
 * u_draw_grid set, fragments within 2/256 of the x=0 or y=0 texture edge turn opaque green.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r

// language=GLSL
private const val FRAGMENT_SHADER_START =
    """#version 300 es
    precision highp float;
    precision highp sampler2D;
    
    in vec2 v_texcoord;
    
    uniform sampler2D u_texture;
    uniform float     u_opacity;
    uniform bool      u_draw_grid;
    uniform bool      u_extended_min;
    uniform bool      u_extended_max;
    uniform vec4      u_default_color;
    
    uniform sampler2D u_filter;
    uniform int       u_filter_count;
    uniform int       u_filter_size;
    
    out vec4 frag_color;
      
    bool between(float value, float lower_bound, float upper_bound) {
         return lower_bound <= value && value <= upper_bound;
    }
    
    bool filter_data(float value) {
        bool in_range = false;
    
        float lower_bound = 0.0;
        float upper_bound = 0.0;
    
        for (int i = 0; i < (u_filter_count * 2); i += 2) {
            vec2  p0  = (vec2(float(i + 0), 0) + 0.5) / float(u_filter_size);
            vec2  p1  = (vec2(float(i + 1), 0) + 0.5) / float(u_filter_size);
            lower_bound = texture(u_filter, p0).r;
            upper_bound = texture(u_filter, p1).r;
            in_range  = in_range || between(value, lower_bound, upper_bound);
        }
        return !in_range;
    }
    
    vec4 palette_color(float x, vec4 default_color);
    
    void main() {
        float value = 0.0;
    
        value = texture(u_texture, v_texcoord).r;
    
        if (u_filter_count >= 1 && filter_data(value)) {
            discard;
            // NOTE: Need to return, because whether discard cancels execution depends entirely on the hardware.
            return;
        }
    
        vec4 color_value = palette_color(value, u_default_color) * u_opacity;
    
        float border_thickness = 2.0 / 256.0;
        if (u_draw_grid && (v_texcoord.x <= border_thickness || v_texcoord.y <= border_thickness)) {
            color_value = vec4(0.0, 1.0, 0.0, 1.0);
        }
    
        frag_color = color_value;
    }
    
    #if __VERSION__ == 100
    bool isnan(float x) {
        return (0.0 < x || x > 0.0 || x == 0.0) ? false : true;
    }
    #endif

"""

/**
 * Divisor that maps 0..255 integer components onto the 0..1 range GLSL colors use, e.g. 51 becomes
 * 0.2.
 */
private const val MAX_COLOR = 255.0f

// language=GLSL
private const val VERTEX_SHADER =
    """#version 300 es
    layout(location = 0) in vec4 vPosition;
    layout(location = 1) in vec2 vTexCoord;
    out vec2 v_texcoord;
    void main() {
        v_texcoord = vTexCoord;
        gl_Position = vPosition;
    }
"""

/**
 * Public entry point that keeps callers on the RasterGridRenderer interface while always
 * constructing the GL implementation.
 */
@InternalPangeaApi
@Throws(GLException::class)
public fun RasterGridRenderer(): RasterGridRenderer = GLRasterGridRenderer()

// Writes the color as a GLSL vec4 literal; RGB is normalized to 0..1, alpha is written as is.
internal fun StringBuilder.appendColorFun(color: Int): StringBuilder {
    append("vec4(")
    // Float division keeps the fraction, so a component of 128 is written as about 0.502 rather
    // than truncated to 0.
    append(color.r / MAX_COLOR)
    append(", ")
    append(color.g / MAX_COLOR)
    append(", ")
    append(color.b / MAX_COLOR)
    append(", ")
    append(color.a)
    return append(")")
}
