/*
 * Main-thread step posted by PicksImageLoadListener that puts the loaded bitmap on its view. The
 * view must be an ImageView, or the cast throws.
 */
package com.torlerio.torlerio.Fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class SetBitmapTask implements Runnable
{

   final PicksImageLoadListener listener;
   private final Bitmap bitmap;
   private final View view;

   SetBitmapTask(PicksImageLoadListener listener, View view, Bitmap bitmap)
   {
      this.listener = listener;
      this.view = view;
      this.bitmap = bitmap;
   }

   @Override
   public void run()
   {
      ((ImageView)view).setImageBitmap(bitmap);
   }
}
