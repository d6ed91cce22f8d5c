package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Sets the loaded bitmap when run on the UI thread. The view must be an ImageView or the cast
 * fails.
 */
class SetBitmapTask implements Runnable
{

   final PicksImageLoadListener listener;
   private final Bitmap bitmap;
   private final View view;

   SetBitmapTask(PicksImageLoadListener pickimageloadlistener, View view1, Bitmap bitmap1)
   {
      listener = pickimageloadlistener;
      view = view1;
      bitmap = bitmap1;
   }

   @Override
   public void run()
   {
      ((ImageView)view).setImageBitmap(bitmap);
   }
}
