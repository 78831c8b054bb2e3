package kr.co.brivitix.waspace;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows an image from a URL in an ImageView. The download and decoding run in an ImageLoadTask
 * (through media.ImageLoader, which scales to the device's largest texture); the view holds a
 * TaskDrawable for the task until the bitmap arrives. Bitmaps stay in a cache of the last 10
 * (BitmapLruCache), older ones in softCache, and both are emptied when no image was asked for
 * during PURGE_DELAY ms (CachePurgeRunnable).
 */
final class ImageLoader {

    private static final int PURGE_DELAY = 10000;

    /** 강한 참조 캐시에서 밀려난 비트맵 */
    static final Map<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(5);

    final BitmapLruCache hardCache = new BitmapLruCache(this);

    /** 다른 작업이 뷰를 넘겨받았을 때 끝난 작업의 비트맵을 버릴지(CORRECT) 정한다 */
    ImageLoadState loadState = ImageLoadState.CORRECT;

    private final Handler purgeHandler = new Handler();

    private final Runnable purger = new CachePurgeRunnable(this);

    public ImageLoader() {
    }

    public void display(String url, ImageView view) {
        purgeHandler.removeCallbacks(purger);
        purgeHandler.postDelayed(purger, PURGE_DELAY);

        // 이 뷰에 걸려 있던 이전 작업은 취소한다
        ImageLoadTask previous = getTaskFromView(view);
        if (previous != null) {
            previous.cancel(true);
        }

        Bitmap bitmap = getCachedBitmap(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            ImageLoadTask task = new ImageLoadTask(this, view);
            view.setImageDrawable(new TaskDrawable(task));
            task.execute(url);
        }
    }

    /** Runs on the task's thread: downloads and decodes; null when that fails. */
    Bitmap loadBitmap(String url) {
        return kr.co.brivitix.waspace.media.ImageLoader.loadBitmap(url);
    }

    static void storeBitmap(ImageLoader loader, String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            synchronized (loader.hardCache) {
                loader.hardCache.put(url, bitmap);
            }
        }
    }

    /** The task whose TaskDrawable the view shows, or null. */
    static ImageLoadTask getTaskFromView(ImageView view) {
        if (view != null) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof TaskDrawable) {
                return ((TaskDrawable) drawable).getTask();
            }
        }
        return null;
    }

    private Bitmap getCachedBitmap(String url) {
        synchronized (hardCache) {
            Bitmap bitmap = hardCache.get(url);
            if (bitmap != null) {
                return bitmap;
            }
        }
        SoftReference<Bitmap> ref = softCache.get(url);
        if (ref != null) {
            Bitmap bitmap = ref.get();
            if (bitmap != null) {
                return bitmap;
            }
            softCache.remove(url);
        }
        return null;
    }

    /** 캐시를 비운다 (마지막 display 뒤 PURGE_DELAY 동안 요청이 없을 때) */
    void clearCache() {
        synchronized (hardCache) {
            hardCache.clear();
        }
        softCache.clear();
    }
}
