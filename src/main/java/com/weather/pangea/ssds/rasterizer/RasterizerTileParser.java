/*
 * Decodes one downloaded PNG tile into a native pixel buffer. parse requires exactly one download
 * entry and decodes the bytes with BitmapFactory. It returns a zero-length buffer for a 1x1 image;
 * otherwise it checks the image against the tile width and height in the product metadata and
 * copies the pixels into a buffer of matching size. Both branches get their buffer from
 * allocateBuffer.
 */
package com.weather.pangea.ssds.rasterizer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileParser;
import com.weather.pangea.dal.ValidationException;
import com.weather.pangea.graphics.NativeBuffer;
import com.google.common.base.Preconditions;
import com.weather.pangea.model.ProductMetaData;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class RasterizerTileParser implements TileParser {

    RasterizerTileParser() {
    }

    @Override
    public List<NativeBuffer> parse(byte[] data, List<TileDownloadParameters> tilesDownloaded) throws IllegalArgumentException, ValidationException {
        // The list must be non-null and hold one entry, whose product info supplies the expected
        // tile size.
        Preconditions.checkArgument(tilesDownloaded.size() == 1, "Must have exactly one downloaded tile");

        final TileDownloadParameters tileDownloadParams = tilesDownloaded.get(0);

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        // decodeByteArray returns null when the bytes cannot be decoded as an image, and that case
        // becomes a ValidationException.
        if (bitmap == null) {
            throw new ValidationException("Failed to decode png image");
        }

        final List<NativeBuffer> tiles;

        //Special case for the empty tile
        if (bitmap.getWidth() == 1 && bitmap.getHeight() == 1) {
            // The 1x1 case is checked before the metadata, so such an image passes whatever tile
            // size the product declares.
            tiles = Collections.singletonList(allocateBuffer(0));
        } else {
            final ProductMetaData metaData = tileDownloadParams.getProductInfo().getMetaData();
            checkValidTileSize(bitmap, metaData);

            tiles = new ArrayList<>(1);
            // The size counts every row with any row padding, so copyPixelsToBuffer fills it
            // exactly: 1024 row bytes times height 256 gives 262144 bytes.
            final int sizeInBytes = bitmap.getRowBytes() * bitmap.getHeight();
            final NativeBuffer tileBuffer = allocateBuffer(sizeInBytes);

            ByteBuffer byteBuffer = tileBuffer.getBuffer();
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
            // copyPixelsToBuffer advances the position, so the next line resets it to 0 and
            // readers start at the first pixel. The cast makes the call bind to Buffer.position,
            // which links on runtimes where ByteBuffer has no override of it.
            bitmap.copyPixelsToBuffer(byteBuffer);
            ((Buffer) byteBuffer).position(0);

            tiles.add(tileBuffer);
        }
        return tiles;
    }


    /**
     * Throws when either dimension differs from the metadata, reporting the expected and the
     * actual size as widthxheight.
     */
    private void checkValidTileSize(Bitmap bitmap, ProductMetaData metaData) throws ValidationException {
        final int tileWidth = metaData.getTileWidth();
        final int tileHeight = metaData.getTileHeight();
        if (bitmap.getWidth() != tileWidth || bitmap.getHeight() != tileHeight) {
            throw new ValidationException(String.format(Locale.US,
                    "Downloaded tile image was wrong size, expected %dx%d got %dx%d",
                    tileWidth, tileHeight, bitmap.getWidth(), bitmap.getHeight()));
        }
    }


    //Allocates a native buffer of the given size
    NativeBuffer allocateBuffer(int size) {
        return NativeBuffer.allocate(size);
    }
}
