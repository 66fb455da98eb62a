package com.weather.Weather.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shares a picture of the screen: the view is drawn into a JPEG in the app's cache folder
 * ("share/", served to the receiving app by the app's FileProvider), and the share intent carries it.
 */
public final class ShareUtil {

    private static final String TAG = "ShareUtil";
    private static final String SHARE_FOLDER = "share";

    private ShareUtil() {
    }

    /** The app's FileProvider (res/xml/share_paths.xml). */
    private static String authority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    private static File shareFile(Context context, String fileName) {
        return new File(new File(context.getCacheDir(), SHARE_FOLDER), fileName);
    }

    /**
     * Draws {@code view} as it is now into the JPEG {@code fileName}; false (nothing saved) when the
     * view has no size or the file can't be written.
     */
    public static boolean saveBitmapFromView(Context context, View view, String fileName) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return false;
        }
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = shareFile(context, fileName);
            File folder = file.getParentFile();
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception | OutOfMemoryError e) {
            Log.w(TAG, "saveBitmapFromView failed: " + e);
            return false;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * A send intent with the picture saved by {@link #saveBitmapFromView} and {@code subject}.
     */
    public static Intent buildShareIntent(Context context, String fileName, String subject) {
        Uri uri = FileProvider.getUriForFile(context, authority(context), shareFile(context, fileName));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, subject);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
