/*
 * Decodes one downloaded tile's bytes into a Bitmap, checks it against the product's expected tile
 * size, and returns it as a one-element list. A failed decode or a size mismatch raises
 * ValidationException.
 */
package com.weather.animatedmapview;

import android.graphics.Bitmap;

import com.google.common.base.Preconditions;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileParser;
import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.model.tile.ProductMetaData;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Instrumented
public class BitmapTileParser implements TileParser<Bitmap> {
    @Override
    public List<Bitmap> parse(final byte[] bytes, final List<TileDownloadParameters> parameters) throws ValidationException {
        // Exactly one parameter entry is required because the metadata is read from index 0. An
        // empty or longer list throws IllegalArgumentException.
        Preconditions.checkArgument(parameters.size() == 1, "Must have exactly one downloaded tile");
        final Bitmap bitmap = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new ValidationException("Failed to decode png image");
        }
        // A 1x1 image skips the size check, so it is returned even when the product expects, say,
        // 256x256 tiles.
        if (bitmap.getWidth() == 1 && bitmap.getHeight() == 1) {
            return Collections.singletonList(bitmap);
        }
        final ProductMetaData metaData = parameters.get(0).getProductInfo().getMetaData();
        if (bitmap.getWidth() != metaData.getTileWidth() || bitmap.getHeight() != metaData.getTileHeight()) {
            throw new ValidationException(String.format(Locale.US, "Downloaded tile image was wrong size, expected %dx%d got %dx%d",
                    metaData.getTileWidth(), metaData.getTileHeight(), bitmap.getWidth(), bitmap.getHeight()));
        }
        return Collections.singletonList(bitmap);
    }
}
