package com.weather.Weather.dfpp.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.CheckForNull;

/**
 * The beacon URLs of the beacon configuration (its XML document, read by
 * OmnitureXmlContentHandler), by beacon name. A URL's video and map macros are filled from the
 * values last set here when the URL is asked for.
 */
final class OmnitureUrlManager {
    static final String MACRO_VIDEO_CATEGORY = "%%VIDEO_CATEGORY%%";
    static final String MACRO_VIDEO_CONTENT = "%%VIDEO_CONTENT%%";
    static final String MACRO_VIDEO_ID = "%%VIDEO_ID%%";
    static final String MACRO_MAP_LAYER = "%%MAP_LAYER%%";

    private static final OmnitureUrlManager INSTANCE = new OmnitureUrlManager();

    private static volatile String videoCategory = "";
    private static volatile String videoContent = "";
    private static volatile String videoId = "";
    private static volatile String mapLayerName = "";

    private final Map<String, String> urlsByBeaconName = new ConcurrentHashMap<>();

    private OmnitureUrlManager() {
    }

    static OmnitureUrlManager getInstance() {
        return INSTANCE;
    }

    static void setVideoIdentifier(String category, String content, String id) {
        videoCategory = category == null ? "" : category;
        videoContent = content == null ? "" : content;
        videoId = id == null ? "" : id;
    }

    static void setMapLayerName(String name) {
        mapLayerName = name == null ? "" : name;
    }

    /**
     * Keeps the URL of a beacon of the configuration; a later one of the same name replaces it.
     */
    void putBeaconUrl(String beaconName, String url) {
        if (!TextUtils.isEmpty(beaconName) && !TextUtils.isEmpty(url)) {
            urlsByBeaconName.put(beaconName, url.trim());
        }
    }

    /**
     * The configured URL of the beacon, its macros filled; null if the configuration has none.
     */
    @CheckForNull
    String getUrlForBeaconName(Context context, String beaconName) {
        String url = beaconName == null ? null : urlsByBeaconName.get(beaconName);
        if (url != null) {
            url = url.replace(MACRO_VIDEO_CATEGORY, Uri.encode(videoCategory))
                    .replace(MACRO_VIDEO_CONTENT, Uri.encode(videoContent))
                    .replace(MACRO_VIDEO_ID, Uri.encode(videoId))
                    .replace(MACRO_MAP_LAYER, Uri.encode(mapLayerName));
        }
        return url;
    }
}
