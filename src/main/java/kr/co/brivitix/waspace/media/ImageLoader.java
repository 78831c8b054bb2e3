/*
 * Downloads an image over HTTP and decodes it to a Bitmap, scaling it down when either side
 * exceeds the maximum texture size held in GlobalUtil. The bytes are fetched once, decoded first
 * for bounds only, then decoded in full; the limit is cached in a static field once a non-zero
 * value has been read.
 */
package kr.co.brivitix.waspace.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.brivitix.waspace.GlobalUtil;

public final class ImageLoader {

    /**
     * Cached maximum side length in pixels; while it is 0 the limit is unknown and no scaling
     * happens.
     */
    public static int maxSize = 0;

    /**
     * Filled lazily from GlobalUtil.maxTextureSize on first use. While that size is 0, it is read
     * again on every call.
     */
    private static int getMaxSize() {
        if (ImageLoader.maxSize == 0) {
            ImageLoader.maxSize = GlobalUtil.maxTextureSize;
        }
        return ImageLoader.maxSize;
    }

    public static Bitmap loadBitmap(final String url) {
        Bitmap bitmap;
        try {
            final URL aURL = new URL(url);
            final byte[] jpeg = downloadBytes(aURL);
            final int maxSize = getMaxSize();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This decode only fills outWidth and outHeight, so the size check allocates no
            // bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
            if (maxSize > 0 && (options.outHeight > maxSize || options.outWidth > maxSize)) {
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();
                if (maxSize > 0 || width > getMaxSize() || height > getMaxSize()) {
                    int newWidth;
                    int newHeight;
                    if (maxSize == 0 || maxSize > getMaxSize()) {
                        newWidth = newHeight = getMaxSize();
                    } else {
                        newWidth = newHeight = maxSize;
                    }
                    // Scale down so that the longer side fits the maximum size
                    if (width > height) {
                        // Example with a limit of 2048 and a 4000x3000 image: ratio = 2048/4000 =
                        // 0.512, so the result is 2048x1536.
                        if (newHeight < width) {
                            final float ratio = (float) newHeight / (float) width;
                            newHeight = (int) (height * ratio);
                        } else {
                            newWidth = width;
                            newHeight = height;
                        }
                    } else if (newWidth < height) {
                        // Portrait or square images scale by height instead, so 3000x4000 with the
                        // same limit becomes 1536x2048.
                        final float ratio = (float) newWidth / (float) height;
                        newWidth = (int) (width * ratio);
                    } else {
                        newWidth = width;
                        newHeight = height;
                    }
                    bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                }
            } else {
                // Within the limit, or with no known limit, the bytes are decoded again at full
                // size with default options.
                bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            }
        } catch (final IOException e) {
            // A malformed URL lands here and yields null, since download failures are caught
            // inside downloadBytes.
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * A connection or read failure here returns an empty array.
     */
    private static byte[] downloadBytes(final URL url) {
        byte[] jpeg = new byte[0];
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            final InputStream is = conn.getInputStream();
            // readBytes returns null if reading fails, in which case the empty array is kept.
            final byte[] data = StreamUtil.readBytes(is);
            if (data != null) {
                jpeg = data;
            }
            is.close();
        } catch (final IOException e) {
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return jpeg;
    }

}
