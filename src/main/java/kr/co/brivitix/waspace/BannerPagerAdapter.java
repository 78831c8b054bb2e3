/*
 * Supplies banner pages to a ViewPager from the owning MainFragment's bannerCount and
 * bannerBitmaps. Each page is inflated from a layout and given its bitmap in instantiateItem, then
 * removed again in destroyItem. With more than one banner the page count is tripled and positions
 * wrap back to bitmaps, so the same images repeat.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

final class BannerPagerAdapter extends PagerAdapter
{
   final MainFragment owner;
   private Context context;

   public BannerPagerAdapter(MainFragment owner, Context context)
   {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public void destroyItem(View collection, int position, Object view) {
      ((ViewPager) collection).removeView((View) view);
   }

   @Override
   public void finishUpdate(View arg0) {}

   @Override
   public int getCount() {
      int count;
      // 무한스크롤을 위해 현재 아이템의 앞뒤에 1개씩
      if (owner.bannerCount > 1)
         count = owner.bannerCount * 3;
      else
         count = owner.bannerCount;
      return count;
   }

   @Override
   public Object instantiateItem(View collection, int position)
   {
      Bitmap src;
      // Maps the pager position to a bitmap index: with 4 banners, positions 0, 4 and 8 all show
      // bitmap 0, and position 11 shows bitmap 3.
      position = position % owner.bannerCount;
      src = (Bitmap) owner.bannerBitmaps.get(position);
      LayoutInflater vi = (LayoutInflater) owner.getActivity().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
      View view = vi.inflate(R.layout.main_viewpager_item, null);
      ImageView image = (ImageView) view.findViewById(R.id.iv_image);
      image.setImageBitmap(src);

      ((ViewPager) collection).addView(view, 0);

      return view;
   }

   @Override
   public boolean isViewFromObject(View view, Object object)
   {
      // Works because instantiateItem returns the inflated page view itself as the key object.
      return view == object;
   }

   @Override
   public void restoreState(Parcelable arg0, ClassLoader arg1) {}

   @Override
   public Parcelable saveState() {
      return null;
   }

   @Override
   public void startUpdate(View arg0) {}
}
