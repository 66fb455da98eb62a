/*
 * Holds the GLSL ES 3.00 source for a shader pair that draws filled isobands and isolines from a
 * scalar field stored in the red channel of u_texture. The vertex shader passes positions through
 * and remaps texture coordinates. The fragment shader snaps each fragment to a grid cell, samples
 * the cell's four corners once, and runs marching squares for every band and then every line. Band
 * colors are chosen first, and line colors are blended over them. The Kotlin constants set the
 * uniform array lengths, so the caller uploads the arrays and their count uniforms to match.
 */
package com.weather.pangea.internal.graphics.shaders

/**
 * Spliced into the fragment source as the MAX_ISO_LINES #define, which sets the length of
 * u_iso_line_params and u_iso_line_colors. The line loop reads entries 0 through u_iso_line_count
 * minus one from both arrays, so the uploaded isoline count is bounded by this value. Changing it
 * takes effect only when buildContourGridFragmentShader is called again and the program is
 * recompiled, because the value is baked into the source text.
 */
internal const val MAX_ISO_LINES = 32
/**
 * Spliced in as the MAX_ISO_BANDS #define, which sets the length of u_iso_band_ranges and
 * u_iso_band_colors. The band loop reads entries up to u_iso_band_count minus one, so the uploaded
 * band count is limited to this many entries. Like the line limit, it is fixed at source-build
 * time, so the shader must be rebuilt and recompiled to change it.
 */
internal const val MAX_ISO_BANDS = 32

/**
 * The attributes are bound at locations 0 (position) and 1 (texture coordinate). The position
 * reaches gl_Position unchanged, so it must already be in clip space. The texture coordinate is
 * multiplied by u_scale and then shifted by u_offset, which lets a caller select a sub-rectangle
 * of the texture. For example, with scale (0.5, 0.5) and offset (0.5, 0.0), the coordinate (1, 1)
 * becomes (1.0, 0.5). The result, v_texcoord, is the point the fragment shader snaps to grid cells
 * and measures distances from.
 */
internal const val CONTOUR_GRID_VERTEX_SHADER = """#version 300 es
layout(location = 0) in vec4 vPosition;
layout(location = 1) in vec2 vTexCoord;
uniform vec2 u_scale;
uniform vec2 u_offset;
out vec2 v_texcoord;
void main() {
    v_texcoord = vTexCoord * u_scale + u_offset;
    gl_Position = vPosition;
}"""

/**
 * Returns the fragment source, with both limits spliced into #defines through Kotlin string
 * templates. Resolution is clamped to at least 0.1, and the band cell size is base + (1 -
 * resolution)² × 0.04725. With base 0.004 and resolution 0.5, that gives 0.004 + 0.25 × 0.04725 ≈
 * 0.0158. Each band whose alpha exceeds 0.01 replaces the accumulated color, so a later band
 * overrides an earlier one. Lines are then mixed on top, first as a glow six times the core width
 * at up to 0.55 of the line alpha, then as the core. Fragments with alpha under 0.01 are
 * discarded; the rest have every channel scaled by u_opacity.
 */
internal fun buildContourGridFragmentShader(): String = """#version 300 es
#define MAX_ISO_LINES $MAX_ISO_LINES
#define MAX_ISO_BANDS $MAX_ISO_BANDS
precision highp float;

// x=value, y=thickness, z=unused, w=unused
uniform vec4 u_iso_line_params[MAX_ISO_LINES];
uniform vec4 u_iso_line_colors[MAX_ISO_LINES];
// x=min, y=max, z=unused, w=unused
uniform vec4 u_iso_band_ranges[MAX_ISO_BANDS];
uniform vec4 u_iso_band_colors[MAX_ISO_BANDS];

uniform int u_iso_line_count;
uniform int u_iso_band_count;
uniform float u_opacity;
uniform float u_resolution;
uniform float u_thickness_multiplier;
// Depends only on the texture's pixel size (256px vs 512px tiles), which is fixed for the
// lifetime of a renderer instance — computed once in Kotlin at texture-creation time
// rather than querying textureSize() and branching on it per fragment.
uniform float u_base_cell_size;
uniform sampler2D u_texture;

in vec2 v_texcoord;
out vec4 frag_color;

// Linearly interpolates along a cell edge to find where the scalar field crosses zero,
// i.e. the point between the two corners where value transitions from negative to positive.
vec2 edge_crossing_point(vec2 corner_a, vec2 corner_b, float value_a, float value_b) {
    return mix(corner_a, corner_b, value_a / (value_a - value_b));
}

float distance_to_line_segment(vec2 point, vec2 line_start, vec2 line_end) {
    vec2 to_point = point - line_start;
    vec2 segment = line_end - line_start;
    float projection = clamp(dot(to_point, segment) / dot(segment, segment), 0.0, 1.0);
    return length(to_point - segment * projection);
}

// Signed value of a corner relative to an isoband range: positive (and offset from the
// range's lower bound) when the corner falls inside [min, max], otherwise forced negative
// so the marching-squares sign tests below treat it as "outside the band".
float value_relative_to_band_range(float raw_value, vec2 band_range) {
    if (raw_value >= band_range.x && raw_value <= band_range.y) {
        return raw_value - band_range.x;
    }
    return -1.0;
}

// Some marching-squares cases classify a corner's shape with the opposite winding of
// others, so the same coverage test means "inside" for one case and "outside" for another.
// Passing keep_as_is = false flips a 0/1 coverage value to its complement to compensate.
float select_isoband_coverage(float coverage_amount, bool keep_as_is) {
    return mix(1.0 - coverage_amount, coverage_amount, float(keep_as_is));
}

float signed_distance_to_triangle(vec2 point, vec2 vertex0, vec2 vertex1, vec2 vertex2) {
    vec2 edge0 = vertex1 - vertex0;
    vec2 edge1 = vertex2 - vertex1;
    vec2 edge2 = vertex0 - vertex2;

    vec2 to_vertex0 = point - vertex0;
    vec2 to_vertex1 = point - vertex1;
    vec2 to_vertex2 = point - vertex2;

    vec2 closest_on_edge0 = to_vertex0 - edge0 * clamp(dot(to_vertex0, edge0) / dot(edge0, edge0), 0.0, 1.0);
    vec2 closest_on_edge1 = to_vertex1 - edge1 * clamp(dot(to_vertex1, edge1) / dot(edge1, edge1), 0.0, 1.0);
    vec2 closest_on_edge2 = to_vertex2 - edge2 * clamp(dot(to_vertex2, edge2) / dot(edge2, edge2), 0.0, 1.0);

    float winding_sign = edge0.x * edge2.y - edge0.y * edge2.x;
    vec2 distance_and_side = min(min(
            vec2(dot(closest_on_edge0, closest_on_edge0), winding_sign * (to_vertex0.x * edge0.y - to_vertex0.y * edge0.x)),
            vec2(dot(closest_on_edge1, closest_on_edge1), winding_sign * (to_vertex1.x * edge1.y - to_vertex1.y * edge1.x))),
            vec2(dot(closest_on_edge2, closest_on_edge2), winding_sign * (to_vertex2.x * edge2.y - to_vertex2.y * edge2.x)));

    return -sqrt(distance_and_side.x) * sign(distance_and_side.y);
}

// Accumulates the contribution of one quad edge (corner_i -> corner_j) toward the
// closest-point distance and the point-in-polygon winding test.
void accumulate_quad_edge(vec2 point, vec2 corner_i, vec2 corner_j,
                           inout float closest_distance_squared, inout float winding_sign) {
    vec2 edge = corner_j - corner_i;
    vec2 to_point = point - corner_i;
    vec2 closest_on_edge = to_point - edge * clamp(dot(to_point, edge) / dot(edge, edge), 0.0, 1.0);
    closest_distance_squared = min(closest_distance_squared, dot(closest_on_edge, closest_on_edge));

    bool above_lower_corner = point.y >= corner_i.y;
    bool below_upper_corner = point.y < corner_j.y;
    bool crosses_to_the_right = edge.x * to_point.y > edge.y * to_point.x;
    bool all_true = above_lower_corner && below_upper_corner && crosses_to_the_right;
    bool all_false = !above_lower_corner && !below_upper_corner && !crosses_to_the_right;
    if (all_true || all_false) {
        winding_sign = -winding_sign;
    }
}

float signed_distance_to_quad(vec2 point, vec2 corner0, vec2 corner1, vec2 corner2, vec2 corner3) {
    float closest_distance_squared = dot(point - corner0, point - corner0);
    float winding_sign = 1.0;
    accumulate_quad_edge(point, corner0, corner3, closest_distance_squared, winding_sign);
    accumulate_quad_edge(point, corner1, corner0, closest_distance_squared, winding_sign);
    accumulate_quad_edge(point, corner2, corner1, closest_distance_squared, winding_sign);
    accumulate_quad_edge(point, corner3, corner2, closest_distance_squared, winding_sign);
    return winding_sign * sqrt(closest_distance_squared);
}

// Packs the 4 corner signs into a 4-bit case index (bit0=bottomLeft, bit1=bottomRight,
// bit2=topLeft, bit3=topRight) — the canonical GPU marching-squares dispatch key.
int marching_squares_case_index(float bottom_left_value, float bottom_right_value,
                                 float top_left_value, float top_right_value) {
    return (bottom_left_value >= 0.0 ? 1 : 0)
         | (bottom_right_value >= 0.0 ? 2 : 0)
         | (top_left_value >= 0.0 ? 4 : 0)
         | (top_right_value >= 0.0 ? 8 : 0);
}

// Traces a single isoline threshold crossing through the marching-squares cell
// containing `point` and returns how far `point` is from that crossing.
// Returns 1000000.0 if the cell is entirely above or entirely below the threshold.
float marching_squares_line(float threshold,
                             vec2 bottom_left_corner, vec2 bottom_right_corner,
                             vec2 top_left_corner, vec2 top_right_corner,
                             float bottom_left_raw, float bottom_right_raw,
                             float top_left_raw, float top_right_raw,
                             vec2 point) {
    float bottom_left_value = bottom_left_raw - threshold;
    float bottom_right_value = bottom_right_raw - threshold;
    float top_left_value = top_left_raw - threshold;
    float top_right_value = top_right_raw - threshold;

    int case_index = marching_squares_case_index(bottom_left_value, bottom_right_value, top_left_value, top_right_value);

    switch (case_index) {
        case 1:
        case 14:
            return distance_to_line_segment(point,
                    edge_crossing_point(bottom_right_corner, bottom_left_corner, bottom_right_value, bottom_left_value),
                    edge_crossing_point(bottom_left_corner, top_left_corner, bottom_left_value, top_left_value));
        case 2:
        case 13:
            return distance_to_line_segment(point,
                    edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value),
                    edge_crossing_point(bottom_right_corner, bottom_left_corner, bottom_right_value, bottom_left_value));
        case 4:
        case 11:
            return distance_to_line_segment(point,
                    edge_crossing_point(bottom_left_corner, top_left_corner, bottom_left_value, top_left_value),
                    edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value));
        case 8:
        case 7:
            return distance_to_line_segment(point,
                    edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value),
                    edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value));
        case 9: {
            // Saddle: bottom-left & top-right agree, top-left & bottom-right agree with
            // the opposite sign — ambiguous, resolved as two segments cutting the
            // top-left and bottom-right corners off.
            vec2 left_edge_crossing = edge_crossing_point(top_left_corner, bottom_left_corner, top_left_value, bottom_left_value);
            vec2 top_edge_crossing = edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value);
            vec2 bottom_edge_crossing = edge_crossing_point(bottom_left_corner, bottom_right_corner, bottom_left_value, bottom_right_value);
            vec2 right_edge_crossing = edge_crossing_point(bottom_right_corner, top_right_corner, bottom_right_value, top_right_value);
            return min(distance_to_line_segment(point, left_edge_crossing, top_edge_crossing),
                       distance_to_line_segment(point, bottom_edge_crossing, right_edge_crossing));
        }
        case 6: {
            // Saddle: the opposite diagonal pairing of case 9.
            vec2 top_edge_crossing = edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value);
            vec2 right_edge_crossing = edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value);
            vec2 left_edge_crossing = edge_crossing_point(top_left_corner, bottom_left_corner, top_left_value, bottom_left_value);
            vec2 bottom_edge_crossing = edge_crossing_point(bottom_left_corner, bottom_right_corner, bottom_left_value, bottom_right_value);
            return min(distance_to_line_segment(point, top_edge_crossing, right_edge_crossing),
                       distance_to_line_segment(point, left_edge_crossing, bottom_edge_crossing));
        }
        case 3:
        case 12:
            // Horizontal split: top row and bottom row disagree.
            return distance_to_line_segment(point,
                    edge_crossing_point(top_left_corner, bottom_left_corner, top_left_value, bottom_left_value),
                    edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value));
        case 10:
        case 5:
            // Vertical split: left column and right column disagree.
            return distance_to_line_segment(point,
                    edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value),
                    edge_crossing_point(bottom_left_corner, bottom_right_corner, bottom_left_value, bottom_right_value));
        default:
            return 1000000.0;
    }
}

// Fills the isoband range covering the marching-squares cell containing `point` and
// returns the fill color contribution for `point` (zero if `point`'s cell is outside
// the band).
vec4 marching_squares_band(vec2 band_range, vec4 band_color,
                            vec2 bottom_left_corner, vec2 bottom_right_corner,
                            vec2 top_left_corner, vec2 top_right_corner,
                            float bottom_left_raw, float bottom_right_raw,
                            float top_left_raw, float top_right_raw,
                            vec2 point) {
    float bottom_left_value = value_relative_to_band_range(bottom_left_raw, band_range);
    float bottom_right_value = value_relative_to_band_range(bottom_right_raw, band_range);
    float top_left_value = value_relative_to_band_range(top_left_raw, band_range);
    float top_right_value = value_relative_to_band_range(top_right_raw, band_range);

    int case_index = marching_squares_case_index(bottom_left_value, bottom_right_value, top_left_value, top_right_value);

    switch (case_index) {
        case 4: {
            float coverage = signed_distance_to_triangle(point, top_left_corner,
                    edge_crossing_point(bottom_left_corner, top_left_corner, bottom_left_value, top_left_value),
                    edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value));
            return select_isoband_coverage(step(0.0, coverage), false) * band_color;
        }
        case 11: {
            float coverage = signed_distance_to_triangle(point, top_left_corner,
                    edge_crossing_point(bottom_left_corner, top_left_corner, bottom_left_value, top_left_value),
                    edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value));
            return select_isoband_coverage(step(0.0, coverage), true) * band_color;
        }
        case 8: {
            float coverage = signed_distance_to_triangle(point, top_right_corner,
                    edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value),
                    edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value));
            return select_isoband_coverage(step(0.0, coverage), false) * band_color;
        }
        case 7: {
            float coverage = signed_distance_to_triangle(point, top_right_corner,
                    edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value),
                    edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value));
            return select_isoband_coverage(step(0.0, coverage), true) * band_color;
        }
        case 2: {
            float coverage = signed_distance_to_triangle(point, bottom_right_corner,
                    edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value),
                    edge_crossing_point(bottom_right_corner, bottom_left_corner, bottom_right_value, bottom_left_value));
            return select_isoband_coverage(step(0.0, coverage), false) * band_color;
        }
        case 13: {
            float coverage = signed_distance_to_triangle(point, bottom_right_corner,
                    edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value),
                    edge_crossing_point(bottom_right_corner, bottom_left_corner, bottom_right_value, bottom_left_value));
            return select_isoband_coverage(step(0.0, coverage), true) * band_color;
        }
        case 1: {
            float coverage = signed_distance_to_triangle(point, bottom_left_corner,
                    edge_crossing_point(bottom_right_corner, bottom_left_corner, bottom_right_value, bottom_left_value),
                    edge_crossing_point(bottom_left_corner, top_left_corner, bottom_left_value, top_left_value));
            return select_isoband_coverage(step(0.0, coverage), false) * band_color;
        }
        case 14: {
            float coverage = signed_distance_to_triangle(point, bottom_left_corner,
                    edge_crossing_point(bottom_right_corner, bottom_left_corner, bottom_right_value, bottom_left_value),
                    edge_crossing_point(bottom_left_corner, top_left_corner, bottom_left_value, top_left_value));
            return select_isoband_coverage(step(0.0, coverage), true) * band_color;
        }
        case 9: {
            // Saddle: bottom-left and top-right are inside the band as two disconnected
            // triangles (mirroring the disconnected segments marching_squares_line takes
            // via min() for this same case). Combine via max(), not sum — the two
            // triangles can both cover the cell's interior, and summing their 0/1 masks
            // there would clamp-overflow to a false "always inside" result.
            vec2 left_edge_crossing = edge_crossing_point(bottom_left_corner, top_left_corner, bottom_left_value, top_left_value);
            vec2 bottom_edge_crossing = edge_crossing_point(bottom_left_corner, bottom_right_corner, bottom_left_value, bottom_right_value);
            vec2 top_edge_crossing = edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value);
            vec2 right_edge_crossing = edge_crossing_point(bottom_right_corner, top_right_corner, bottom_right_value, top_right_value);
            float bottom_left_coverage = signed_distance_to_triangle(point, bottom_left_corner, bottom_edge_crossing, left_edge_crossing);
            float top_right_coverage = signed_distance_to_triangle(point, top_right_corner, right_edge_crossing, top_edge_crossing);
            return max(select_isoband_coverage(step(0.0, bottom_left_coverage), false),
                       select_isoband_coverage(step(0.0, top_right_coverage), false)) * band_color;
        }
        case 6: {
            // Saddle: the opposite diagonal pairing of case 9 — top-left and
            // bottom-right are inside the band as two disconnected triangles.
            vec2 left_edge_crossing = edge_crossing_point(bottom_left_corner, top_left_corner, bottom_left_value, top_left_value);
            vec2 top_edge_crossing = edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value);
            vec2 right_edge_crossing = edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value);
            vec2 bottom_edge_crossing = edge_crossing_point(bottom_right_corner, bottom_left_corner, bottom_right_value, bottom_left_value);
            float top_left_coverage = signed_distance_to_triangle(point, top_left_corner, left_edge_crossing, top_edge_crossing);
            float bottom_right_coverage = signed_distance_to_triangle(point, bottom_right_corner, right_edge_crossing, bottom_edge_crossing);
            return max(select_isoband_coverage(step(0.0, top_left_coverage), false),
                       select_isoband_coverage(step(0.0, bottom_right_coverage), false)) * band_color;
        }
        case 10: {
            // Vertical split: left column below the threshold, right column above.
            vec2 top_edge_crossing = edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value);
            vec2 bottom_edge_crossing = edge_crossing_point(bottom_left_corner, bottom_right_corner, bottom_left_value, bottom_right_value);
            float coverage = signed_distance_to_quad(point, top_edge_crossing, top_right_corner, bottom_right_corner, bottom_edge_crossing);
            return select_isoband_coverage(step(0.0, coverage), false) * band_color;
        }
        case 5: {
            // Vertical split: the opposite side of case 10.
            vec2 top_edge_crossing = edge_crossing_point(top_left_corner, top_right_corner, top_left_value, top_right_value);
            vec2 bottom_edge_crossing = edge_crossing_point(bottom_left_corner, bottom_right_corner, bottom_left_value, bottom_right_value);
            float coverage = signed_distance_to_quad(point, top_left_corner, top_edge_crossing, bottom_edge_crossing, bottom_left_corner);
            return select_isoband_coverage(step(0.0, coverage), false) * band_color;
        }
        case 3: {
            // Horizontal split: top row below the threshold, bottom row above.
            vec2 left_edge_crossing = edge_crossing_point(top_left_corner, bottom_left_corner, top_left_value, bottom_left_value);
            vec2 right_edge_crossing = edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value);
            float coverage = signed_distance_to_quad(point, left_edge_crossing, right_edge_crossing, bottom_right_corner, bottom_left_corner);
            return select_isoband_coverage(step(0.0, coverage), false) * band_color;
        }
        case 12: {
            // Horizontal split: the opposite side of case 3.
            vec2 left_edge_crossing = edge_crossing_point(top_left_corner, bottom_left_corner, top_left_value, bottom_left_value);
            vec2 right_edge_crossing = edge_crossing_point(top_right_corner, bottom_right_corner, top_right_value, bottom_right_value);
            float coverage = signed_distance_to_quad(point, top_left_corner, top_right_corner, right_edge_crossing, left_edge_crossing);
            return select_isoband_coverage(step(0.0, coverage), false) * band_color;
        }
        case 15:
            return band_color;
        default:
            return vec4(0.0);
    }
}

void main() {
    float resolution = max(0.1, u_resolution);
    float base_cell_size = u_base_cell_size;
    vec4 frag_color_accum = vec4(0.0);

    // ── Isoband fill via marching squares ──────────────────────────────────
    // The band grid's cell size is the same for every isoband entry, so the 4 corner
    // positions (and their raw texture samples) are computed once and reused.
    float band_cell_size = base_cell_size + pow(1.0 - resolution, 2.0) * 0.04725;
    vec2 band_bottom_left_corner = floor(v_texcoord / band_cell_size) * band_cell_size;
    vec2 band_bottom_right_corner = band_bottom_left_corner + vec2(band_cell_size, 0.0);
    vec2 band_top_left_corner = band_bottom_left_corner + vec2(0.0, band_cell_size);
    vec2 band_top_right_corner = band_bottom_left_corner + band_cell_size;
    float band_bottom_left_raw = texture(u_texture, band_bottom_left_corner).r;
    float band_bottom_right_raw = texture(u_texture, band_bottom_right_corner).r;
    float band_top_left_raw = texture(u_texture, band_top_left_corner).r;
    float band_top_right_raw = texture(u_texture, band_top_right_corner).r;

    for (int i = 0; i < u_iso_band_count; ++i) {
        vec4 coverage_color = marching_squares_band(u_iso_band_ranges[i].xy, u_iso_band_colors[i],
                band_bottom_left_corner, band_bottom_right_corner, band_top_left_corner, band_top_right_corner,
                band_bottom_left_raw, band_bottom_right_raw, band_top_left_raw, band_top_right_raw,
                v_texcoord);
        if (coverage_color.a > 0.01) {
            frag_color_accum = coverage_color;
        }
    }

    // ── Isolines via marching squares ──────────────────────────────────────
    // Same caching trick as above: the line grid's cell size is constant across all
    // isoline entries (it only depends on u_thickness_multiplier), so its 4 corner
    // samples are also taken once, at a different cell size than the band grid.
    float line_cell_size = base_cell_size * u_thickness_multiplier + pow(1.0 - resolution, 2.0) * 0.04725;
    vec2 line_bottom_left_corner = floor(v_texcoord / line_cell_size) * line_cell_size;
    vec2 line_bottom_right_corner = line_bottom_left_corner + vec2(line_cell_size, 0.0);
    vec2 line_top_left_corner = line_bottom_left_corner + vec2(0.0, line_cell_size);
    vec2 line_top_right_corner = line_bottom_left_corner + line_cell_size;
    float line_bottom_left_raw = texture(u_texture, line_bottom_left_corner).r;
    float line_bottom_right_raw = texture(u_texture, line_bottom_right_corner).r;
    float line_top_left_raw = texture(u_texture, line_top_left_corner).r;
    float line_top_right_raw = texture(u_texture, line_top_right_corner).r;

    // Detect tile edges: far samples outside [0,1] UV clamp to the edge pixel. Ocean/
    // nodata pixels are encoded as -0.5; if the far samples are all ocean we are likely
    // near a land/ocean boundary or tile edge — skip isolines here to avoid artefacts.
    // The threshold -0.1 distinguishes ocean (-0.5) from sea-level land (0.0). Both
    // tile edges and interior coastlines can trigger this, so the far samples are taken
    // and checked for every fragment.
    bool skip_lines = false;
    {
        float far_sample_cell_multiplier = 4.0;
        vec2 bottom_right_far_point = line_bottom_left_corner + vec2(far_sample_cell_multiplier * line_cell_size, -far_sample_cell_multiplier * line_cell_size);
        vec2 top_right_far_point = line_top_right_corner + far_sample_cell_multiplier * line_cell_size;
        vec2 top_left_far_point = line_top_left_corner + vec2(-far_sample_cell_multiplier * line_cell_size, far_sample_cell_multiplier * line_cell_size);
        vec2 bottom_left_far_point = line_bottom_left_corner + vec2(-far_sample_cell_multiplier * line_cell_size, -far_sample_cell_multiplier * line_cell_size);
        float bottom_right_far_value = texture(u_texture, bottom_right_far_point).r;
        float top_right_far_value = texture(u_texture, top_right_far_point).r;
        float top_left_far_value = texture(u_texture, top_left_far_point).r;
        float bottom_left_far_value = texture(u_texture, bottom_left_far_point).r;
        if ((bottom_right_far_value < -0.1 && top_right_far_value < -0.1) ||
            (top_left_far_value < -0.1 && bottom_left_far_value < -0.1) ||
            (top_left_far_value < -0.1 && top_right_far_value < -0.1) ||
            (bottom_left_far_value < -0.1 && bottom_right_far_value < -0.1)) {
            skip_lines = true;
        }
    }

    // COSMETIC ONLY: this does not fix the underlying per-cell reconstruction gaps, it
    // hides them. Each line is drawn as a crisp core plus a much wider, soft outer glow.
    // The glow radius (glow_width_multiplier * core width) is intentionally larger than
    // the typical gap between two adjacent cells' independently-reconstructed segments,
    // so the glow from segments on either side of a gap overlaps and visually bridges it,
    // even though the crisp core still has a real gap underneath.
    float glow_width_multiplier = 6.0;
    float glow_max_alpha = 0.55;

    if (!skip_lines) {
        for (int i = 0; i < u_iso_line_count; ++i) {
            float value = u_iso_line_params[i].x;
            float thickness = u_iso_line_params[i].y;
            vec4 line_color = u_iso_line_colors[i];
            float core_half_width = 0.0001 + thickness * base_cell_size * u_thickness_multiplier;
            float glow_half_width = core_half_width * glow_width_multiplier;
            float line_distance = marching_squares_line(value,
                    line_bottom_left_corner, line_bottom_right_corner, line_top_left_corner, line_top_right_corner,
                    line_bottom_left_raw, line_bottom_right_raw, line_top_left_raw, line_top_right_raw,
                    v_texcoord);

            float glow_coverage = smoothstep(glow_half_width, 0.0, line_distance);
            frag_color_accum = mix(frag_color_accum, line_color, glow_coverage * glow_max_alpha * line_color.a);

            float core_coverage = smoothstep(core_half_width, 0.0, line_distance);
            frag_color_accum = mix(frag_color_accum, line_color, core_coverage * line_color.a);
        }
    }

    // Discard pixels that received no color (not inside any band and not on any isoline).
    if (frag_color_accum.a < 0.01) {
        discard;
    }
    frag_color = frag_color_accum * u_opacity;
}"""
