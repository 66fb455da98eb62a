/*
 * Holds the GLSL ES 3.00 source for drawing a raster layer whose values are packed into the red
 * channel of byte textures. The fragment shader unpacks each texel into a number, can blend it
 * with a second frame, drops fragments outside the configured ranges and colors the rest from a
 * one-row palette texture. The vertex shader passes positions through and derives two texture
 * coordinates, one per frame, which the fragment shader reads as v_texcoord and v_texcoord_2.
 * buildRasterPackedFragmentShader is what makes the fragment body compilable, because the body has
 * no version line and relies on preprocessor defines that the builder places ahead of it.
 */
package com.weather.pangea.internal.graphics.shaders

/**
 * Fragment shader body without a version line. main turns each fragment into one value and
 * discards it if the value falls in none of the u_filter_count [lower, upper] pairs read from
 * texels 2i and 2i+1 of the filter texture. It also discards NaN values and values outside
 * [u_palette_min_step, u_palette_max_step] when the matching extended flag is 0. The value is then
 * snapped to a palette cell and sampled at that cell's center. With min 0, max 100, size 10 and
 * value 37, the value normalizes to 0.37, snaps to 0.3 and reads texcoord 0.35. Value 100 snaps to
 * 1.0, is clamped to 0.9 and reads the last cell at 0.95.
 */
private const val RASTER_PACKED_FRAGMENT_SHADER_BODY = """
precision highp float;

// Define NAN as the result of an undefined operation
#define NAN (0.0 / 0.0)

struct UnpackParams {
    int   u_primary_bits;
    int   u_primary_bit_offset;
    int   u_primary_nan_value;
    float u_primary_scale;
    float u_primary_offset;
};

struct NeighborFlags {
    int top;
    int bottom;
    int left;
    int right;
};

in vec2 v_texcoord;
in vec2 v_texcoord_2;
out vec4 fragColor;

// Texture array not supported in GLES, using individual samplers
uniform sampler2D u_texture;
uniform sampler2D u_texture_next;
uniform sampler2D u_palette_texture;
uniform sampler2D top;
uniform sampler2D bottom;
uniform sampler2D left;
uniform sampler2D right;

uniform sampler2D u_texture_next_top;
uniform sampler2D u_texture_next_bottom;
uniform sampler2D u_texture_next_left;
uniform sampler2D u_texture_next_right;

uniform float u_palette_min_step;
uniform float u_palette_max_step;
uniform float u_palette_size;
uniform float u_opacity;
uniform float u_tweening_ratio;
uniform int u_tweening_enabled;
uniform int u_extended_min;
uniform int u_extended_max;
uniform UnpackParams packedParameters;
uniform NeighborFlags neighbors;

// filter
uniform sampler2D u_filter_texture;
uniform int       u_filter_count;
uniform int       u_filter_size;

// Utility functions
float norm(float value, float lower_bound, float upper_bound) {
    return (value - lower_bound) / (upper_bound - lower_bound);
}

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
        lower_bound = texture(u_filter_texture, p0).r;
        upper_bound = texture(u_filter_texture, p1).r;
        in_range  = in_range || between(value, lower_bound, upper_bound);
    }
    return !in_range;
}

#ifdef PACKED_DATA
#ifndef RADAR_DATA
void unpackStackedData(float packedByte,
                       out float primaryValue)
{
    int byteValue = int(floor(packedByte * 255.0 + 0.5));

    int primaryMask = (1 << packedParameters.u_primary_bits) - 1;
    int primaryRaw  = (byteValue >> packedParameters.u_primary_bit_offset) & primaryMask;

    if (primaryRaw == packedParameters.u_primary_nan_value)
        primaryValue = (0.0 / 0.0);
    else
        primaryValue = float(primaryRaw) * packedParameters.u_primary_scale + packedParameters.u_primary_offset;
}
#endif
#endif

#ifdef RADAR_DATA
void unpackStackedDataRadarSeparate(
    in float packedByte,
    out float out_dbz,
    out int out_pType
) {
    int byteValue = int(floor(packedByte * 255.0 + 0.5));

    int dbzRaw = (byteValue >> 2) & 0x3F;
    int pType = byteValue & 0x3;

    if (dbzRaw == packedParameters.u_primary_nan_value) {
        out_dbz = 0.0;
    } else {
        out_dbz = float(dbzRaw) * packedParameters.u_primary_scale + packedParameters.u_primary_offset;
    }

    out_pType = pType;
}
#endif

#if defined(RADAR_DATA) && defined(BICUBIC_INTERPOLATION)
float cubicInterpolate(float p0, float p1, float p2, float p3, float t) {
    float t2 = t * t;
    float a0 = p3 - p2 - p0 + p1;
    float a1 = p0 - p1 - a0;
    float a2 = p2 - p0;
    float a3 = p1;
    return a0 * t * t2 + a1 * t2 + a2 * t + a3;
}

float interpolateRow(float p0, float p1, float p2, float p3, float t) {
    p0 = isnan(p0) ? 0.0 : p0;
    p1 = isnan(p1) ? 0.0 : p1;
    p2 = isnan(p2) ? 0.0 : p2;
    p3 = isnan(p3) ? 0.0 : p3;
    return cubicInterpolate(p0, p1, p2, p3, t);
}

float bicubicInterpolate(
    float p00, float p10, float p20, float p30,
    float p01, float p11, float p21, float p31,
    float p02, float p12, float p22, float p32,
    float p03, float p13, float p23, float p33,
    vec2 frac
) {
    float row0 = interpolateRow(p00, p10, p20, p30, frac.x);
    float row1 = interpolateRow(p01, p11, p21, p31, frac.x);
    float row2 = interpolateRow(p02, p12, p22, p32, frac.x);
    float row3 = interpolateRow(p03, p13, p23, p33, frac.x);
    float result = interpolateRow(row0, row1, row2, row3, frac.y);
    return isnan(result) ? 0.0 : result;
}

float unPackRadarWithBiCubic(
    in sampler2D texture1, in vec2 texcoord1,
    in sampler2D texture2, in vec2 texcoord2,
    out float out_dbz,
    out int out_pType
) {
    vec2 texSize1 = vec2(textureSize(texture1, 0));
    // Use a tiny epsilon (0.0001) to prevent floating point snapping at high zoom
    vec2 p1 = texcoord1 * texSize1 - 0.5 + 0.0001;
    vec2 fracCoord1 = fract(p1);
    vec2 basePix1 = floor(p1 - 1.0);

    float dbzVals1[16];
    int pTypeVals1[16];
    int counts1[4] = int[](0, 0, 0, 0);

    vec2 invSize1 = 1.0 / texSize1;

    for (int j = 0; j < 4; j++) {
        for (int i = 0; i < 4; i++) {
            int k = j * 4 + i;
            vec2 sampleUV = (basePix1 + vec4(float(i), float(j), 0.0, 0.0).xy + 0.5) * invSize1;
            float pk = texture(texture1, sampleUV).r;

            unpackStackedDataRadarSeparate(pk, dbzVals1[k], pTypeVals1[k]);
            counts1[clamp(pTypeVals1[k], 0, 3)]++;
        }
    }

    int nearestIdx1 = (fracCoord1.y < 0.5)
        ? ((fracCoord1.x < 0.5) ? 5 : 6)
        : ((fracCoord1.x < 0.5) ? 9 : 10);

    if (isnan(dbzVals1[nearestIdx1]) || dbzVals1[nearestIdx1] <= 0.0) {
        out_dbz = NAN;
        out_pType = 0;
        return NAN;
    }

    int bestP1 = 0;
    int maxCount1 = -1;
    for (int i = 0; i < 4; i++) {
        if (counts1[i] >= maxCount1) {
            maxCount1 = counts1[i];
            bestP1 = i;
        }
    }

    float dbz1 = bicubicInterpolate(
        dbzVals1[0],  dbzVals1[1],  dbzVals1[2],  dbzVals1[3],
        dbzVals1[4],  dbzVals1[5],  dbzVals1[6],  dbzVals1[7],
        dbzVals1[8],  dbzVals1[9],  dbzVals1[10], dbzVals1[11],
        dbzVals1[12], dbzVals1[13], dbzVals1[14], dbzVals1[15],
        fracCoord1
    );

    if (u_tweening_enabled > 0) {
        vec2 texSize2 = vec2(textureSize(texture2, 0));
        vec2 p2 = texcoord2 * texSize2 - 0.5 + 0.0001;
        vec2 fracCoord2 = fract(p2);
        vec2 basePix2 = floor(p2 - 1.0);
        vec2 invSize2 = 1.0 / texSize2;

        float dbzVals2[16];
        int pTypeVals2[16];
        int counts2[4] = int[](0, 0, 0, 0);

        for (int j = 0; j < 4; j++) {
            for (int i = 0; i < 4; i++) {
                int k = j * 4 + i;
                vec2 sampleUV = (basePix2 + vec2(float(i), float(j)) + 0.5) * invSize2;
                float pk = texture(texture2, sampleUV).r;
                unpackStackedDataRadarSeparate(pk, dbzVals2[k], pTypeVals2[k]);
                counts2[clamp(pTypeVals2[k], 0, 3)]++;
            }
        }

        int nearestIdx2 = (fracCoord2.y < 0.5) ? ((fracCoord2.x < 0.5) ? 5 : 6) : ((fracCoord2.x < 0.5) ? 9 : 10);

        if (isnan(dbzVals2[nearestIdx2]) || dbzVals2[nearestIdx2] <= 0.0) {
            out_dbz = dbz1;
            out_pType = bestP1;
        } else {
            float dbz2 = bicubicInterpolate(
                dbzVals2[0],  dbzVals2[1],  dbzVals2[2],  dbzVals2[3],
                dbzVals2[4],  dbzVals2[5],  dbzVals2[6],  dbzVals2[7],
                dbzVals2[8],  dbzVals2[9],  dbzVals2[10], dbzVals2[11],
                dbzVals2[12], dbzVals2[13], dbzVals2[14], dbzVals2[15],
                fracCoord2
            );

            int bestP2 = 0;
            int maxCount2 = -1;
            for (int i = 0; i < 4; i++) {
                if (counts2[i] >= maxCount2) { maxCount2 = counts2[i]; bestP2 = i; }
            }

            out_dbz = mix(dbz1, dbz2, u_tweening_ratio);
            out_pType = (u_tweening_ratio < 0.5) ? bestP1 : bestP2;
        }
    } else {
        out_dbz = dbz1;
        out_pType = bestP1;
    }

    return out_dbz + float(out_pType) * 100.0;
}
#endif

#ifdef PACKED_DATA
#ifndef RADAR_DATA
#ifdef BICUBIC_INTERPOLATION
float samplePixel(sampler2D center, sampler2D t, sampler2D b, sampler2D l, sampler2D r, vec2 samplePix) {
    vec2 centerSize = vec2(textureSize(center, 0));
    vec2 targetPix = samplePix + 0.5;

    if (targetPix.y < 0.0 && neighbors.top != 0) {
        vec2 size = vec2(textureSize(t, 0));
        return texture(t, clamp((targetPix + vec2(0.0, size.y)) / size, 0.0, 1.0)).r;
    }
    if (targetPix.y >= centerSize.y && neighbors.bottom != 0) {
        vec2 size = vec2(textureSize(b, 0));
        return texture(b, clamp((targetPix - vec2(0.0, centerSize.y)) / size, 0.0, 1.0)).r;
    }
    if (targetPix.x < 0.0 && neighbors.left != 0) {
        vec2 size = vec2(textureSize(l, 0));
        return texture(l, clamp((targetPix + vec2(size.x, 0.0)) / size, 0.0, 1.0)).r;
    }
    if (targetPix.x >= centerSize.x && neighbors.right != 0) {
        vec2 size = vec2(textureSize(r, 0));
        return texture(r, clamp((targetPix - vec2(centerSize.x, 0.0)) / size, 0.0, 1.0)).r;
    }
    return texture(center, clamp(targetPix / centerSize, 0.0, 1.0)).r;
}

float unPackDataWithBilinearWithNeighbors(
    vec2 texcoord,
    sampler2D center,
    sampler2D t, sampler2D b, sampler2D l, sampler2D r
) {
    vec2 texSize = vec2(textureSize(center, 0));
    vec2 p = texcoord * texSize - 0.5;

    vec2 ip = floor(p);
    vec2 fracCoord = fract(p);

    float packed00 = samplePixel(center, t, b, l, r, ip + vec2(0.0, 0.0));
    float packed10 = samplePixel(center, t, b, l, r, ip + vec2(1.0, 0.0));
    float packed01 = samplePixel(center, t, b, l, r, ip + vec2(0.0, 1.0));
    float packed11 = samplePixel(center, t, b, l, r, ip + vec2(1.0, 1.0));

    float val00 = 0.0;
    unpackStackedData(packed00, val00);
    float val10 = 0.0;
    unpackStackedData(packed10, val10);
    float val01 = 0.0;
    unpackStackedData(packed01, val01);
    float val11 = 0.0;
    unpackStackedData(packed11, val11);

    float top_interp = mix(val00, val10, fracCoord.x);
    float bottom_interp = mix(val01, val11, fracCoord.x);

    return mix(top_interp, bottom_interp, fracCoord.y);
}
#endif
#endif
#endif

#ifdef RADAR_DATA
float getRadarPackedValue() {
    float dbz1 = 0.0;
    int pType1 = 0;
    float value1 = 0.0;

#ifdef BICUBIC_INTERPOLATION
    value1 = unPackRadarWithBiCubic(u_texture, v_texcoord, u_texture_next, v_texcoord_2, dbz1, pType1);
    return value1;
#else
    ivec2 texSize1 = textureSize(u_texture, 0);
    ivec2 ipos1 = ivec2(v_texcoord * vec2(texSize1));
    ipos1 = clamp(ipos1, ivec2(0), texSize1 - 1);

    float packed1 = texelFetch(u_texture, ipos1, 0).r;
    unpackStackedDataRadarSeparate(packed1, dbz1, pType1);
    value1 = dbz1 + float(pType1) * 100.0;

    if (u_tweening_enabled > 0) {
        float dbz2 = 0.0;
        int pType2 = 0;

        ivec2 texSize2 = textureSize(u_texture_next, 0);
        ivec2 ipos2 = ivec2(v_texcoord_2 * vec2(texSize2));
        ipos2 = clamp(ipos2, ivec2(0), texSize2 - 1);

        float packed2 = texelFetch(u_texture_next, ipos2, 0).r;
        unpackStackedDataRadarSeparate(packed2, dbz2, pType2);

        if (!isnan(dbz2)) {
            float t = clamp(u_tweening_ratio, 0.0, 1.0);
            float dbzTween = mix(dbz1, dbz2, t);
            int chosenP = (t > 0.5) ? pType2 : pType1; // Discrete switch
            value1 = dbzTween + float(chosenP) * 100.0;
        }
    }
    return value1;
#endif
}
#endif

#ifdef PACKED_DATA
#ifndef RADAR_DATA
float getNonRadarPackedValue() {
    float value1 = 0.0;
    float value2 = (0.0 / 0.0);

#ifdef BICUBIC_INTERPOLATION
    value1 = unPackDataWithBilinearWithNeighbors(v_texcoord, u_texture, top, bottom, left, right);
#else
    ivec2 texSize1 = textureSize(u_texture, 0);
    ivec2 ipos1 = ivec2(floor(v_texcoord * vec2(texSize1)));
    float packed1 = texelFetch(u_texture, ipos1, 0).r;

    unpackStackedData(packed1, value1);
#endif

    if (1 == u_tweening_enabled) {
#ifdef BICUBIC_INTERPOLATION
        value2 = unPackDataWithBilinearWithNeighbors(
            v_texcoord_2, u_texture_next, u_texture_next_top, u_texture_next_bottom,
            u_texture_next_left, u_texture_next_right);
#else
        ivec2 texSize2 = textureSize(u_texture_next, 0);
        ivec2 ipos2 = ivec2(floor(v_texcoord_2 * vec2(texSize2)));
        float packed2 = texelFetch(u_texture_next, ipos2, 0).r;

        unpackStackedData(packed2, value2);
#endif

        if (value2 == value2) {
            value1 = mix(value1, value2, u_tweening_ratio);
        }
    }

    return value1;
}
#endif
#endif

void main() {
#ifdef PACKED_DATA
#ifdef RADAR_DATA
    float colorValue = getRadarPackedValue();
#else
    float colorValue = getNonRadarPackedValue();
#endif
#else
    float colorValue = texture(u_texture, v_texcoord).r;
#endif

    if (filter_data(colorValue)) {
        discard;
    }

    if (isnan(colorValue) ||
        (colorValue < u_palette_min_step && (u_extended_min == 0)) ||
        (colorValue > u_palette_max_step && (u_extended_max == 0))) {
        discard;
    }

    float palette_step = 1.0 / float(u_palette_size);
    float norm_value = norm(colorValue, u_palette_min_step, u_palette_max_step);

    float snapped_value = floor(norm_value * float(u_palette_size)) / float(u_palette_size);
    float clamped_value = clamp(snapped_value, 0.0, 1.0 - palette_step);
    vec2 palette_texcoord = vec2(clamped_value + 0.5 * palette_step, 0.5);
    vec4 final_color = texture(u_palette_texture, palette_texcoord);

    fragColor = final_color;
    fragColor.a *= u_opacity;
}
"""

/**
 * Vertex shader, complete with its version line and used as is. Attributes are bound to fixed
 * locations, 0 for position and 1 for texture coordinate, so vertex buffers must use those slots.
 * Position goes through untransformed, so vertices must already be in clip space. Each frame gets
 * its own scale and offset. With u_scale_1 (0.5, 0.5) and u_offset_1 (0.25, 0.25), corner
 * coordinate (1, 1) becomes (0.75, 0.75), so the quad samples only the middle of the first
 * texture.
 */
const val RASTER_PACKED_VERTEX_SHADER = """#version 300 es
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
 * Assembles the fragment source as the version line, then the define block, then the shared body.
 * The order matters: GLSL requires #version to be the first line, and every #ifdef in the body
 * sees only defines that appear above it. Appending a define after the body would leave the
 * matching code out. The two flags give four variants. With both false, the output still defines
 * PACKED_DATA and takes the non-radar, nearest-texel path.
 */
fun buildRasterPackedFragmentShader(
    bicubic: Boolean,
    radar: Boolean
): String = "#version 300 es\n" + buildString {
    // Always emitted, so main always reads through an unpack routine and never takes its plain
    // texture branch. Without RADAR_DATA, unpackStackedData rounds the red channel back to a byte,
    // shifts it right by u_primary_bit_offset and masks u_primary_bits bits. It returns NaN when
    // that field equals u_primary_nan_value, and otherwise returns field times scale plus offset.
    // For example, byte 171 with 4 bits at offset 4 gives field 10. Tweening mixes in the second
    // frame only when its value is not NaN, since NaN fails the self-equality check.
    append("#define PACKED_DATA\n")
    // For radar data, this reads a 4x4 texel block around each fragment and interpolates dbz
    // bicubically. It returns NaN when the nearest of the four center texels (indices 5, 6, 9, 10)
    // has no positive dbz, so that fragment is later discarded. The precipitation type is the most
    // frequent one in the block, with ties going to the higher type. For non-radar data, it is a
    // bilinear blend of four texels. Texels past an edge come from the top, bottom, left or right
    // neighbor texture when the matching neighbors flag is nonzero; otherwise they are clamped to
    // the center texture.
    if (bicubic) append("#define BICUBIC_INTERPOLATION\n")
    // Switches unpacking to a fixed layout: the upper six bits of the byte hold the dbz field and
    // the lower two bits a precipitation type from 0 to 3. A dbz field equal to
    // u_primary_nan_value unpacks as 0.0 rather than NaN. The returned value is dbz plus type
    // times 100, so each type lands in its own band of the palette range. For example, 0.5 rounds
    // to byte 128, giving dbz field 32 and type 0. When tweening, dbz is mixed by the ratio, while
    // the type switches from the first frame to the second around a ratio of 0.5.
    if (radar) append("#define RADAR_DATA\n")
} + RASTER_PACKED_FRAGMENT_SHADER_BODY
