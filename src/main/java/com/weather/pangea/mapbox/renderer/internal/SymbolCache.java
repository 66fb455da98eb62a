/*
 * Maps each Icon to an image id in a Mapbox style. The first request for an icon renders it to a
 * bitmap and adds that bitmap to the style under a new id. When the cache disposes an entry, its
 * image is removed from the style. Both loading and disposal act on the style passed to the most
 * recent getImage call.
 */
package com.weather.pangea.mapbox.renderer.internal;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.util.internal.WeakLoadingCache;

import java.util.UUID;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;

@RestrictTo(LIBRARY)
public class SymbolCache {

    private Style mapboxStyle;

    private final WeakLoadingCache<Icon, String> cache = new WeakLoadingCache<Icon, String>() {
            @Override
            protected void dispose(String val) {
                mapboxStyle.removeImage(val);
            }

            @Override
            protected String loadData(Icon key) {
                final Bitmap iconBitmap = key.render();
                // A random UUID gives every rendered icon its own image id, so two icons never
                // overwrite each other's image in the style.
                String imageId = UUID.randomUUID() + "_image";
                mapboxStyle.addImage(imageId, iconBitmap);
                return imageId;
            }
        };

    public void destroy() {
        cache.destroy();
    }

    public String getImage(Icon key, @NonNull Style style) {
        // The style must be stored before the lookup because loadData reads mapboxStyle. Setting
        // it afterwards would make a first load use the previous style, or null.
        mapboxStyle = style;
        return cache.getOrLoad(key).second;
    }

    /**
     * The style reference is dropped here, so the next getImage call must supply a style again
     * before anything loads.
     */
    public void reset() {
        mapboxStyle = null;
        cache.reset();
    }
}
