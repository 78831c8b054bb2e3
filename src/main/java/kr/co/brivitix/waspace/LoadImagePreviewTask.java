/*
 * Loads a bitmap from a url with ImageLoader on a background thread, then shows it in the
 * fragment's preview view, enables the preview and delete buttons and records the bitmap's size
 * for the KakaoLink image. A null bitmap clears the preview but still enables the buttons and
 * keeps the earlier size.
 */
package kr.co.brivitix.waspace;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import kr.co.brivitix.waspace.media.ImageLoader;

final class LoadImagePreviewTask extends AsyncTask
{
  final InviteFragment fragment;
  private final String imageUrl;
  
  LoadImagePreviewTask(InviteFragment inviteFragment, String imageUrl)
  {
    this.fragment = inviteFragment;
    this.imageUrl = imageUrl;
  }
  
  @Override
  protected final Object doInBackground(Object... paramVarArgs)
  {
    return ImageLoader.loadBitmap(imageUrl);
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    Bitmap bitmap = (Bitmap)result;
    fragment.previewView.setImageBitmap(bitmap);
    fragment.rootView.findViewById(R.id.btn_attchfile_preview).setEnabled(true);
    fragment.rootView.findViewById(R.id.btn_attchfile_delete).setEnabled(true);
    if (bitmap != null)
    {
      fragment.imageWidth = bitmap.getWidth();
      fragment.imageHeight = bitmap.getHeight();
    }
  }
}
