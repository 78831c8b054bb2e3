/*
 * Loads one bitmap off the UI thread through its ImageLoader, stores the result through
 * ImageLoader.storeBitmap and then shows it on an ImageView held only weakly. The view's current
 * task is looked up again when loading ends. A view that has moved on to another task is updated
 * only when the loader's state is not CORRECT.
 */
package kr.co.brivitix.waspace;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class ImageLoadTask extends AsyncTask <String, Void, Bitmap> {
	
    private final WeakReference imageRef;
	/** @dependencies */
	final ImageLoader loader;
	
    String url;
   

    public ImageLoadTask(ImageLoader loader, ImageView imageView) {
    	this.loader = loader;
        this.imageRef = new WeakReference(imageView);
    }

    @Override
    protected final Bitmap doInBackground(String... params) {
        url = params[0];
        return loader.loadBitmap(url);
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        if (isCancelled()) {
            bitmap = null;
        }
        ImageLoader.storeBitmap(loader, url, bitmap);
        
        if (imageRef != null) {
            ImageView imageView = (ImageView)imageRef.get();
            
            if (bitmap != null && imageView != null) {
                ImageLoadTask viewTask = ImageLoader.getTaskFromView(imageView);
                
                // A match means the view is still waiting for this very task, so the bitmap is
                // shown without checking the loader's state.
                if (this == viewTask) {
                    imageView.setImageBitmap(bitmap);
                } else {
                	if(loader.loadState == ImageLoadState.CORRECT) {
                		
                	} else {
                		imageView.setImageBitmap(bitmap);
                	}
                }
            } else if (imageView != null) {
                // A null bitmap with a live view shows the noimage drawable instead.
                imageView.setImageResource(R.drawable.noimage);
            }
        }
    }
}
