package kr.co.brivitix.waspace;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 최근 사용 순서로 최대 10개의 비트맵을 강한 참조로 유지하는 캐시
 * - 10개를 넘으면 가장 오래된 항목을 소프트 레퍼런스 캐시로 옮김
 */
final class BitmapLruCache extends LinkedHashMap <String, Bitmap> {
    
    /** @dependencies */
	final ImageLoader loader;    
    
    /**
     * @constructor
     */ 
    BitmapLruCache(ImageLoader imageLoader) {
        super(5, 0.75F , true);
        this.loader = imageLoader;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry <String, Bitmap> eldest) {
        if (size() > 10) {
        	ImageLoader.softCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
            return true;
        } else {
            return false;
        }
    }
}
