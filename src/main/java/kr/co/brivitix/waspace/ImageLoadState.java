/*
 * Load states; ImageLoadTask checks a loader's state against CORRECT.
 */
package kr.co.brivitix.waspace;

public enum ImageLoadState {
	NO_ASYNC_TASK, NO_DOWNLOADED_DRAWABLE, CORRECT
}
