/*
 * Posted by ImageLoader.display with a delay; when it runs, both bitmap caches are emptied through
 * clearCache.
 */
package kr.co.brivitix.waspace;

final class CachePurgeRunnable implements Runnable {
	/** @dependencies */
	final ImageLoader loader;
	
	/**
	 * @constructor
	 * @param loader
	 */
	CachePurgeRunnable(ImageLoader loader) {
		this.loader = loader;
	}

    @Override
    public final void run() {
    	loader.clearCache();
    }
}
