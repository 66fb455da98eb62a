/*
 * Holds the GLSL ES 3.0 sources that draw a grid of scalar data values as palette colors. The
 * vertex shader maps one set of quad texture coordinates into two texture windows, one per time
 * frame. The fragment shader samples a value from the first frame, either directly or bicubically.
 * It can blend in the second frame by the tweening ratio, and it discards values rejected by the
 * filter ranges or lying outside the palette bounds. The surviving value picks a palette texel,
 * whose alpha is scaled by opacity. buildRasterGridFragmentShader must put the version line and
 * defines ahead of the fragment body before compiling.
 */
package com.weather.pangea.internal.graphics.shaders

/**
 * Fragment body with no version line of its own, so it only compiles through
 * buildRasterGridFragmentShader. The palette lookup normalizes the value between the min and max
 * steps, snaps it down to a bin, and samples that bin's texel center. For example, with min 0, max
 * 100, size 10 and value 37, norm is 0.37, snapped is 0.3 and the lookup x is 0.35. With extended
 * max, a value of 150 clamps to norm 1.0, snapped 1.0 is capped at 0.9, and the lookup x is 0.95,
 * the last texel. Outside values without the extended flags are discarded, and NaN is always
 * discarded.
 */
private const val RASTER_GRID_FRAGMENT_SHADER_BODY: String = """
precision highp float;

in vec2 v_texcoord;
in vec2 v_texcoord_2;
out vec4 fragColor;

// Samplers
uniform sampler2D u_texture;
uniform sampler2D u_texture_next;
uniform sampler2D u_palette_texture;
uniform sampler2D u_filter_texture;

// T1 Neighbors (Units 4-7)
uniform sampler2D u_tex_top;
uniform sampler2D u_tex_bottom;
uniform sampler2D u_tex_left;
uniform sampler2D u_tex_right;

// T2 Neighbors (Units 8-11)
uniform sampler2D u_tex_top_next;
uniform sampler2D u_tex_bottom_next;
uniform sampler2D u_tex_left_next;
uniform sampler2D u_tex_right_next;

// Neighbor availability
uniform bvec4 u_neighbors_available;
uniform bvec4 u_neighbors_available_next;

// Controls
uniform float u_palette_min_step;
uniform float u_palette_max_step;
uniform float u_palette_size;
uniform float u_opacity;
uniform float u_tweening_ratio;
uniform int u_tweening_enabled;
uniform int u_extended_min;
uniform int u_extended_max;
uniform int u_filter_count;
uniform int u_filter_size;

#ifdef BICUBIC_INTERPOLATION
float getRawValue(
    sampler2D main, vec2 pixCoord, vec2 mainSize,
    sampler2D t, sampler2D b, sampler2D l, sampler2D r,
    bvec4 avail
) {
    vec2 targetPix = pixCoord;

    if (targetPix.y < 0.0 && avail[0]) {
        vec2 size = vec2(textureSize(t, 0));
        return texture(t, clamp((targetPix + vec2(0.0, size.y)) / size, 0.0, 1.0)).r;
    }
    if (targetPix.y >= mainSize.y && avail[1]) {
        vec2 size = vec2(textureSize(b, 0));
        return texture(b, clamp((targetPix - vec2(0.0, mainSize.y)) / size, 0.0, 1.0)).r;
    }
    if (targetPix.x < 0.0 && avail[2]) {
        vec2 size = vec2(textureSize(l, 0));
        return texture(l, clamp((targetPix + vec2(size.x, 0.0)) / size, 0.0, 1.0)).r;
    }
    if (targetPix.x >= mainSize.x && avail[3]) {
        vec2 size = vec2(textureSize(r, 0));
        return texture(r, clamp((targetPix - vec2(mainSize.x, 0.0)) / size, 0.0, 1.0)).r;
    }
    return texture(main, clamp(targetPix / mainSize, 0.0, 1.0)).r;
}

float cubicHermite(float A, float B, float C, float D, float t) {
    float a = -0.5 * A + 1.5 * B - 1.5 * C + 0.5 * D;
    float b = A - 2.5 * B + 2.0 * C - 0.5 * D;
    float c = -0.5 * A + 0.5 * C;
    float d = B;
    return a * t * t * t + b * t * t + c * t + d;
}

float sampleBicubic(sampler2D main, vec2 uv, sampler2D t, sampler2D b, sampler2D l, sampler2D r, bvec4 avail) {
    vec2 texSize = vec2(textureSize(main, 0));
    vec2 coord = uv * texSize - 0.5;
    vec2 index = floor(coord);
    vec2 frac = coord - index;

    float row[4];
    for (int j = -1; j <= 2; j++) {
        float col[4];
        for (int i = -1; i <= 2; i++) {
            vec2 pixCoord = index + vec2(float(i), float(j)) + 0.5;
            float val = getRawValue(main, pixCoord, texSize, t, b, l, r, avail);

            if (isnan(val)) {
                val = texture(main, clamp(uv, 0.0, 1.0)).r;
            }
            col[i + 1] = val;
        }
        row[j + 1] = cubicHermite(col[0], col[1], col[2], col[3], frac.x);
    }

    float finalResult = cubicHermite(row[0], row[1], row[2], row[3], frac.y);
    return isnan(finalResult) ? texture(main, clamp(uv, 0.0, 1.0)).r : finalResult;
}
#endif

#ifdef RADAR_DATA
void extractRadarComponents(float value, out float dbz, out float pType) {
    pType = floor(value / 100.0);
    dbz = mod(value, 100.0);
}
#endif

#if defined(RADAR_DATA) && defined(BICUBIC_INTERPOLATION)
void sampleBicubicRadar(
    sampler2D main, vec2 uv,
    sampler2D t, sampler2D b, sampler2D l, sampler2D r,
    bvec4 avail,
    out float outDbz, out float outPType
) {
    vec2 texSize = vec2(textureSize(main, 0));
    vec2 coord = uv * texSize - 0.5;
    vec2 index = floor(coord);
    vec2 frac = coord - index;

    float centerRaw = texture(main, clamp(uv, 0.0, 1.0)).r;
    float centerDbz, centerPType;
    extractRadarComponents(centerRaw, centerDbz, centerPType);

    int counts[4] = int[](0, 0, 0, 0);
    float row[4];
    for (int j = -1; j <= 2; j++) {
        float col[4];
        for (int i = -1; i <= 2; i++) {
            vec2 pixCoord = index + vec2(float(i), float(j)) + 0.5;
            float raw = getRawValue(main, pixCoord, texSize, t, b, l, r, avail);
            float dbz, pType;
            extractRadarComponents(raw, dbz, pType);
            col[i + 1] = isnan(raw) ? centerDbz : dbz;
            if (!isnan(raw)) {
                counts[clamp(int(pType), 0, 3)]++;
            }
        }
        row[j + 1] = cubicHermite(col[0], col[1], col[2], col[3], frac.x);
    }

    float finalDbz = cubicHermite(row[0], row[1], row[2], row[3], frac.y);
    outDbz = isnan(finalDbz) ? centerDbz : finalDbz;

    outPType = centerPType;
    int maxCount = -1;
    for (int i = 0; i < 4; i++) {
        if (counts[i] > maxCount) {
            maxCount = counts[i];
            outPType = float(i);
        }
    }
}
#endif

#ifdef RADAR_DATA
float getRadarGridValue() {
#ifdef BICUBIC_INTERPOLATION
    float dbz1, pType1;
    sampleBicubicRadar(u_texture, v_texcoord, u_tex_top, u_tex_bottom, u_tex_left, u_tex_right, u_neighbors_available, dbz1, pType1);
#else
    float raw1 = texture(u_texture, v_texcoord).r;
    float dbz1, pType1;
    extractRadarComponents(raw1, dbz1, pType1);
#endif

    if (u_tweening_enabled > 0) {
#ifdef BICUBIC_INTERPOLATION
        float dbz2, pType2;
        sampleBicubicRadar(u_texture_next, v_texcoord_2, u_tex_top_next, u_tex_bottom_next, u_tex_left_next, u_tex_right_next, u_neighbors_available_next, dbz2, pType2);
#else
        float raw2 = texture(u_texture_next, v_texcoord_2).r;
        float dbz2, pType2;
        extractRadarComponents(raw2, dbz2, pType2);
#endif
        if (!isnan(dbz2)) {
            float mixedDbz = mix(dbz1, dbz2, u_tweening_ratio);
            float chosenPType = u_tweening_ratio < 0.5 ? pType1 : pType2;
            return chosenPType * 100.0 + mixedDbz;
        }
    }

    return pType1 * 100.0 + dbz1;
}
#endif

bool is_filtered(float value) {
    if (isnan(value)) return true;
    for (int i = 0; i < (u_filter_count * 2); i += 2) {
        float lb = texture(u_filter_texture, (vec2(float(i), 0) + 0.5) / float(u_filter_size)).r;
        float ub = texture(u_filter_texture, (vec2(float(i + 1), 0) + 0.5) / float(u_filter_size)).r;
        if (value >= lb && value <= ub) return false;
    }
    return u_filter_count > 0;
}

void main() {
#ifdef RADAR_DATA
    float colorValue = getRadarGridValue();
#else
    // 1. Get Color Value for Time 1
#ifdef BICUBIC_INTERPOLATION
    float colorValue = sampleBicubic(u_texture, v_texcoord, u_tex_top, u_tex_bottom, u_tex_left, u_tex_right, u_neighbors_available);
#else
    float colorValue = texture(u_texture, v_texcoord).r;
#endif

    // 2. Handle Tweening for Time 2
    if (u_tweening_enabled > 0) {
#ifdef BICUBIC_INTERPOLATION
        float colorValueNext = sampleBicubic(u_texture_next, v_texcoord_2, u_tex_top_next, u_tex_bottom_next, u_tex_left_next, u_tex_right_next, u_neighbors_available_next);
#else
        float colorValueNext = texture(u_texture_next, v_texcoord_2).r;
#endif
        if (!isnan(colorValueNext)) {
            colorValue = mix(colorValue, colorValueNext, u_tweening_ratio);
        }
    }
#endif

    // 3. Discard logic
    if (is_filtered(colorValue)) discard;
    if (isnan(colorValue) ||
       (colorValue < u_palette_min_step && u_extended_min == 0) ||
       (colorValue > u_palette_max_step && u_extended_max == 0)) {
        discard;
    }

    // 4. Palette Lookup
    float norm_val = clamp((colorValue - u_palette_min_step) / (u_palette_max_step - u_palette_min_step), 0.0, 1.0);
    float palette_step = 1.0 / u_palette_size;
    float snapped = floor(norm_val * u_palette_size) / u_palette_size;
    vec2 p_uv = vec2(clamp(snapped, 0.0, 1.0 - palette_step) + 0.5 * palette_step, 0.5);

    fragColor = texture(u_palette_texture, p_uv);
    fragColor.a *= u_opacity;
}
"""

/**
 * Each varying is vTexCoord * scale + offset. For example, scale (0.5, 0.5) with offset (0.5, 0)
 * maps the quad's 0..1 range onto x 0.5..1 and y 0..0.5, a quarter of the texture. The second pair
 * does the same for the next frame. Positions pass through unchanged, so vertices must already be
 * in clip space. Its version line starts the string with no leading newline, because GLSL requires
 * the version to come first.
 */
const val RASTER_GRID_VERTEX_SHADER: String = """#version 300 es
layout(location = 0) in vec4 vPosition;
layout(location = 1) in vec2 vTexCoord;

uniform vec2  u_scale_1;
uniform vec2  u_offset_1;

uniform vec2  u_scale_2;
uniform vec2  u_offset_2;

out vec2 v_texcoord;
out vec2 v_texcoord_2;
void main() {
    v_texcoord = vTexCoord * u_scale_1 + u_offset_1;
    v_texcoord_2 = vTexCoord * u_scale_2 + u_offset_2;
    gl_Position = vPosition;
}
"""

/**
 * Builds the GLSL ES 3.0 raster grid fragment shader, optionally enabling
 * bicubic interpolation and radar data decoding through preprocessor defines.
 */
fun buildRasterGridFragmentShader(
    bicubic: Boolean,
    radar: Boolean,
): String =
    buildString {
        // Must be the first line and must precede the defines. Without it the source is treated as
        // GLSL ES 1.00, where in/out declarations, textureSize and isnan fail to compile.
        append("#version 300 es\n")
        // With this define, the body samples a 4x4 block with Catmull-Rom weights. Texels falling
        // past an edge are read from the matching neighbor texture when its availability flag is
        // set, checked in the order top, bottom, left, right. Otherwise they are clamped to the
        // main texture's edge. A NaN sample or NaN result is replaced by the plain sample at the
        // fragment's own coordinate.
        if (bicubic) append("#define BICUBIC_INTERPOLATION\n")
        // With this define, each raw value splits as type = floor(v / 100) and dbz = v mod 100, so
        // 312.5 gives type 3 and dbz 12.5. Only dbz is interpolated or tweened. The bicubic type
        // is the most frequent clamped type among non-NaN samples, with ties going to the lower
        // type. When tweening, the type comes from the nearer frame (ratio below 0.5 uses the
        // first).
        if (radar) append("#define RADAR_DATA\n")
        // Appended last so the preceding defines govern its preprocessor blocks. Its filter
        // texture stores range pairs at texels 2i and 2i+1. A value inside any pair is kept, and
        // with a filter count of zero only NaN is filtered out.
        append(RASTER_GRID_FRAGMENT_SHADER_BODY)
    }
