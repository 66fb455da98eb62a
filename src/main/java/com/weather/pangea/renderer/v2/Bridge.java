/*
 * Binds the native PangeaRenderer2 library through JNA: each abstract method maps by name to an
 * exported C function. Handles travel as Pointer, and out-parameters as PointerByReference,
 * IntByReference or by-reference structs. Every function returns an int status that callers pass
 * to checkError, which turns any non-success code into a RuntimeException. Objects come from
 * create calls that write a new handle into a reference and are released through the matching
 * destroy call; most operations on them also take a command queue handle.
 */
package com.weather.pangea.renderer.v2;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.Arrays;
import java.util.List;

/**
 * Package-private, so only classes in this package, such as Camera, reach the native functions
 * directly.
 */
interface Bridge extends Library {
    /**
     * Loaded when the interface is initialized, which the first use of INSTANCE or a call to
     * checkError triggers; if the library cannot be loaded, that first use fails.
     */
    static final Bridge INSTANCE = Native.loadLibrary("PangeaRenderer2", Bridge.class);

    /**
     * checkError treats only PANGEA_SUCCESS as success, so these two codes and any other nonzero
     * value, positive or negative, raise.
     */
    int PANGEA_FAILURE = -1;
    int PANGEA_INVALID_ARGUMENT = -2;
    int PANGEA_SUCCESS = 0;

    /**
     * For code -2 and the message "could not set camera viewport", the thrown text is "could not
     * set camera viewport, got error code -2".
     */
    static void checkError(int errorCode, String errorMessage) {
        if (errorCode != PANGEA_SUCCESS) {
            throw new RuntimeException(errorMessage + ", got error code " + errorCode);
        }
    }

    /**
     * Each camera function takes the camera handle first and a command queue second;
     * query_visible_tiles delivers its result through the tiles query object, since the return
     * value is only a status.
     */
    int pangea_camera_query_visible_tiles(Pointer camera, Pointer commandQueue, Pointer tilesQuery);
    int pangea_camera_set_density(Pointer camera, Pointer commandQueue, double density);
    int pangea_camera_set_location(Pointer camera, Pointer commandQueue, double latitude, double longitude, double zoom);
    int pangea_camera_set_pixels_per_point(Pointer camera, Pointer commandQueue, double pixelsPerPoint);
    int pangea_camera_set_viewport(Pointer camera, Pointer commandQueue, int width, int height);
    int pangea_camera_set_zoom_constraint(Pointer camera, Pointer commandQueue, double minZoom, double maxZoom);
    int pangea_camera_set_zoom_offset(Pointer camera, Pointer commandQueue, double zoomOffset);
    int pangea_camera_update(Pointer camera, Pointer commandQueue, double locationX, double locationY, double density, double angle, double time);

    /**
     * Each cast takes one concrete filter handle and writes a generic tile filter handle into the
     * reference, which is the form the set_tile_filter functions of both layer kinds accept.
     */
    int pangea_cast_bounded_tile_filter_to_tile_filter(Pointer boundedTileFilter, PointerByReference tileFilter);
    int pangea_cast_null_tile_filter_to_tile_filter(Pointer nullTileFilter, PointerByReference tileFilter);
    int pangea_cast_zoom_tile_filter_to_tile_filter(Pointer zoomTileFilter, PointerByReference tileFilter);

    int pangea_client_side_rendering_layer_add_empty_tile(Pointer clientSideRenderingLayer, Pointer commandQueue, int x, int y, int z);
    /**
     * Unlike the server-side add_tile, this variant also takes a size argument for the data
     * buffer; add_empty_tile takes only a position and no buffer.
     */
    int pangea_client_side_rendering_layer_add_tile(Pointer clientSideRenderingLayer, Pointer commandQueue, Pointer data, size_t width, size_t height, size_t size, int x, int y, int z, int format, int tileSize);
    int pangea_client_side_rendering_layer_draw(Pointer clientSideRenderingLayer, Pointer commandQueue, Pointer renderTarget);
    int pangea_client_side_rendering_layer_enable_tile_data_filtering(Pointer clientSideRenderingLayer, Pointer commandQueue, boolean enable);
    /**
     * value is an output: the caller supplies the memory and the function fills it.
     */
    int pangea_client_side_rendering_layer_get_value_at(Pointer clientSideRenderingLayer, Pointer commandQueue, Pointer tileList, double latitude, double longitude, Pointer value);
    int pangea_client_side_rendering_layer_query_missing_tiles(Pointer clientSideRenderingLayer, Pointer commandQueue, Pointer tileList, Pointer tilesQuery);
    /**
     * JNA passes name as a NUL-terminated native string; nameLength is sent as a separate
     * argument, and this binding does not derive it from name.
     */
    int pangea_client_side_rendering_layer_set_name(Pointer clientSideRenderingLayer, Pointer commandQueue, String name, size_t nameLength);
    int pangea_client_side_rendering_layer_set_opacity(Pointer clientSideRenderingLayer, Pointer commandQueue, float opacity);
    int pangea_client_side_rendering_layer_set_palette(Pointer clientSideRenderingLayer, Pointer commandQueue, Pointer palette);
    int pangea_client_side_rendering_layer_set_shader_program(Pointer clientSideRenderingLayer, Pointer commandQueue, Pointer shaderProgram);
    int pangea_client_side_rendering_layer_set_tile_data_range(Pointer clientSideRenderingLayer, Pointer commandQueue, float min, float max);
    int pangea_client_side_rendering_layer_set_tile_filter(Pointer clientSideRenderingLayer, Pointer commandQueue, Pointer tileFilter);

    /**
     * The command queue and the sync renderer are created with no parent handle, while every
     * pangea_renderer_create_* call needs the renderer.
     */
    int pangea_create_renderer_command_queue(PointerByReference commandQueue);
    int pangea_create_sync_renderer(PointerByReference renderer);
    int pangea_destroy_renderer_command_queue(PointerByReference commandQueue);
    int pangea_destroy_sync_renderer(PointerByReference renderer);

    int pangea_palette_change_kind(Pointer palette, Pointer commandQueue, int kind);
    /**
     * entries points at the first of count consecutive PaletteEntry structs; for a three-stop
     * palette, count is 3 and the block spans 60 bytes at 20 bytes each.
     */
    int pangea_palette_set_entries(Pointer palette, Pointer commandQueue, PaletteEntryByReference entries, size_t count);

    int pangea_plog_set_level(int level);

    int pangea_renderer_context_lost(Pointer renderer);
    int pangea_renderer_create_bounded_tile_filter(Pointer renderer, PointerByReference boundedTileFilter, double topLeftLatitude, double topLeftLongitude, double bottomRightLatitude, double bottomRightLongitude);
    int pangea_renderer_create_camera(Pointer renderer, PointerByReference camera);
    /**
     * bufferCapacity is fixed when the layer is created; both rendering layer kinds take it, and
     * no setter here changes it later.
     */
    int pangea_renderer_create_client_side_rendering_layer(Pointer renderer, PointerByReference clientSideRenderingLayer, size_t bufferCapacity);
    int pangea_renderer_create_null_tile_filter(Pointer renderer, PointerByReference nullTileFilter);
    int pangea_renderer_create_palette(Pointer renderer, PointerByReference palette, int version);
    int pangea_renderer_create_server_side_rendering_layer(Pointer renderer, PointerByReference serverSideRenderingLayer, size_t bufferCapacity);
    int pangea_renderer_create_sink(Pointer renderer, PointerByReference sink);
    int pangea_renderer_create_tiles_query(Pointer renderer, PointerByReference tilesQuery);
    int pangea_renderer_create_windstream_v1(Pointer renderer, PointerByReference windstream, String name, size_t nameLength);
    int pangea_renderer_create_zoom_tile_filter(Pointer renderer, PointerByReference zoomTileFilter, int minZoomLevel, int maxZoomLevel);
    /**
     * Each destroy takes a reference to the handle; Camera.destroy wraps its handle in a fresh
     * PointerByReference, so anything the native side writes back never reaches the stored field.
     */
    int pangea_renderer_destroy_bounded_tile_filter(PointerByReference boundedTileFilter);
    int pangea_renderer_destroy_camera(PointerByReference camera);
    int pangea_renderer_destroy_client_side_rendering_layer(PointerByReference clientSideRenderingLayer);
    int pangea_renderer_destroy_null_tile_filter(PointerByReference nullTileFilter);
    int pangea_renderer_destroy_palette(PointerByReference palette);
    int pangea_renderer_destroy_server_side_rendering_layer(PointerByReference serverSideRenderingLayer);
    int pangea_renderer_destroy_sink(PointerByReference sink);
    int pangea_renderer_destroy_tiles_query(PointerByReference tilesQuery);
    int pangea_renderer_destroy_windstream_v1(PointerByReference windstream);
    int pangea_renderer_destroy_zoom_tile_filter(PointerByReference zoomTileFilter);
    /**
     * enqueue pairs a command queue with a renderer, whereas submit takes only the queue.
     */
    int pangea_renderer_enqueue(Pointer renderer, Pointer commandQueue);
    int pangea_renderer_submit(Pointer commandQueue);

    int pangea_server_side_rendering_layer_add_empty_tile(Pointer serverSideRenderingLayer, Pointer commandQueue, int x, int y, int z);
    int pangea_server_side_rendering_layer_add_tile(Pointer serverSideRenderingLayer, Pointer commandQueue, Pointer data, size_t width, size_t height, int x, int y, int z, int format, int tileSize);
    int pangea_server_side_rendering_layer_draw(Pointer serverSideRenderingLayer, Pointer commandQueue, Pointer renderTarget);
    int pangea_server_side_rendering_layer_get_value_at(Pointer serverSideRenderingLayer, Pointer commandQueue, Pointer tileList, double latitude, double longitude, Pointer value);
    int pangea_server_side_rendering_layer_query_missing_tiles(Pointer serverSideRenderingLayer, Pointer commandQueue, Pointer tileList, Pointer tilesQuery);
    int pangea_server_side_rendering_layer_set_name(Pointer serverSideRenderingLayer, Pointer commandQueue, String name, size_t nameLength);
    int pangea_server_side_rendering_layer_set_opacity(Pointer serverSideRenderingLayer, Pointer commandQueue, float opacity);
    int pangea_server_side_rendering_layer_set_tile_filter(Pointer serverSideRenderingLayer, Pointer commandQueue, Pointer tileFilter);

    int pangea_sink_get_file_descriptor(Pointer sink, IntByReference fileDescriptor);

    /**
     * status is compared against PANGEA_QUERY_PENDING and PANGEA_QUERY_COMPLETED, declared below.
     */
    int pangea_tiles_query_get_status(Pointer tilesQuery, IntByReference status);
    int pangea_tiles_query_get_tile_count(Pointer tilesQuery, size_t.ByReference tileCount);
    /**
     * tileCapacity tells the native side how many TilePosition entries the block behind tiles can
     * hold; the count itself is read through a size_t.ByReference.
     */
    int pangea_tiles_query_get_tiles(Pointer tilesQuery, TilePositionByReference tiles, size_t tileCapacity);

    int pangea_windstream_v1_draw(Pointer windstream, Pointer commandQueue, Pointer renderTarget);
    int pangea_windstream_v1_enable_clipping(Pointer windstream, Pointer commandQueue, boolean enable);
    int pangea_windstream_v1_set_clip_region(Pointer windstream, Pointer commandQueue, double topLeftLatitude, double topLeftLongitude, double bottomRightLatitude, double bottomRightLongitude);
    int pangea_windstream_v1_set_color_source(Pointer windstream, Pointer commandQueue, int colorSource);
    /**
     * The four doubles give the corners of the grid, top-left then bottom-right, with latitude
     * before longitude in each pair; the clip region, UVT region and bounded tile filter calls use
     * the same order.
     */
    int pangea_windstream_v1_set_data(Pointer windstream, Pointer commandQueue, int dataFormat, Pointer data, size_t width, size_t height, double topLeftLatitude, double topLeftLongitude, double bottomRightLatitude, double bottomRightLongitude);
    int pangea_windstream_v1_set_duration_scale(Pointer windstream, Pointer commandQueue, double minDurationScale);
    int pangea_windstream_v1_set_emission_rate(Pointer windstream, Pointer commandQueue, double emissionRate);
    /**
     * Fade-in and fade-out take a particle count and a minimum opacity rather than a duration.
     */
    int pangea_windstream_v1_set_fade_in(Pointer windstream, Pointer commandQueue, double numberOfParticles, double minOpacity);
    int pangea_windstream_v1_set_fade_out(Pointer windstream, Pointer commandQueue, double numberOfParticles, double minOpacity);
    int pangea_windstream_v1_set_lines_quality(Pointer windstream, Pointer commandQueue, int quality);
    int pangea_windstream_v1_set_max_duration(Pointer windstream, Pointer commandQueue, double maxDuration);
    int pangea_windstream_v1_set_max_particle_count(Pointer windstream, Pointer commandQueue, size_t maxParticleCount);
    int pangea_windstream_v1_set_opacity(Pointer windstream, Pointer commandQueue, double opacity);
    int pangea_windstream_v1_set_palette(Pointer windstream, Pointer commandQueue, size_t offset, size_t count, Pointer data, size_t size);
    /**
     * maxSpeed comes before minSpeed, the reverse of set_tile_data_range and set_zoom_constraint.
     */
    int pangea_windstream_v1_set_speed_range(Pointer windstream, Pointer commandQueue, double maxSpeed, double minSpeed);
    int pangea_windstream_v1_set_sprite_sheet(Pointer windstream, Pointer commandQueue, size_t width, size_t height, Pointer data, size_t size);
    int pangea_windstream_v1_set_sprite_size(Pointer windstream, Pointer commandQueue, double spriteWidth, double spriteHeight);
    int pangea_windstream_v1_set_uvt(Pointer windstream, Pointer commandQueue, size_t width, size_t height, Pointer data, size_t size);
    int pangea_windstream_v1_set_uvt_region(Pointer windstream, Pointer commandQueue, double topLeftLatitude, double topLeftLongitude, double bottomRightLatitude, double bottomRightLongitude);

    /**
     * By-reference form of TilePosition, so a parameter of this type is passed as a pointer to the
     * struct, which lets get_tiles fill memory the caller owns.
     */
    public static class TilePositionByReference extends TilePosition implements Structure.ByReference {
    }

    public static class TilePosition extends Structure {
        public int x, y, z;

        /**
         * getFieldOrder must list the fields in native layout order; three 4-byte ints give a
         * 12-byte struct laid out x, y, z.
         */
        private static String[] FIELD_ORDER = new String[] {"x", "y", "z"};

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(FIELD_ORDER);
        }
    }

    /**
     * Gets by-reference passing from PaletteEntry, which itself implements Structure.ByReference.
     */
    public static class PaletteEntryByReference extends PaletteEntry {
    }

    public static class PaletteEntry extends Structure implements Structure.ByReference {
        public float step;
        public float r, g, b, a;

        /**
         * Five 4-byte floats, step then red, green, blue and alpha, so each entry spans 20 bytes.
         */
        private static String[] FIELD_ORDER = new String[] {"step", "r", "g", "b", "a"};

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(FIELD_ORDER);
        }
    }

    int PANGEA_PIXEL_FORMAT_RGBA = 1;

    int PANGEA_DATA_FORMAT_FLOAT_LE = 0;
    int PANGEA_DATA_FORMAT_FLOAT_BE = 0;

    int PANGEA_LOW_QUALITY_LINES = 0;
    int PANGEA_HIGH_QUALITY_LINES = 1;

    int PANGEA_TILE_SIZE_SMALL = 0;
    int PANGEA_TILE_SIZE_LARGE = 1;

    int PANGEA_QUERY_PENDING =  0;
    int PANGEA_QUERY_COMPLETED =  1;

    /**
     * ColorSource has only SPEED and TEMPERATURE, which match codes 3 and 2 by name; NONE and
     * PROGRESS have no enum counterpart.
     */
    int WIND_COLOR_SOURCE_NONE = 0;
    int WIND_COLOR_SOURCE_PROGRESS = 1;
    int WIND_COLOR_SOURCE_TEMPERATURE = 2;
    int WIND_COLOR_SOURCE_SPEED = 3;

    int WIND_FORMAT_U_V_TEMPERATURE = 0;
    int WIND_FORMAT_SPEED_DIRECTION_TEMPERATURE = 1;
}
