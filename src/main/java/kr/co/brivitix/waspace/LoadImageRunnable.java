package kr.co.brivitix.waspace;

final class LoadImageRunnable implements Runnable {
	/** @dependencies */
	final ImageLoader loader;
	
	/**
	 * @constructor
	 * @param loader
	 */
	LoadImageRunnable(ImageLoader loader) {
		this.loader = loader;
	}

    @Override
    public final void run() {
    	loader.processQueue();
    }
}
