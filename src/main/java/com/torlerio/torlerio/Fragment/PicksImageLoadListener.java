/*
 * Image-loader callback for offer icons. A finished bitmap is wrapped in a SetBitmapTask and
 * posted to MainActivity's handler, so the ImageView is set there. A failed load puts the small
 * loading drawable on the view directly. Start and cancel events are ignored.
 */
package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;

class PicksImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{

   private final Activity activity;

   PicksImageLoadListener(Activity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onLoadingStarted(String s, View view)
   {
   }

   @Override
   public void onLoadingComplete(String s, View view, Bitmap bitmap)
   {
      // The stored activity must be a MainActivity, or this cast throws ClassCastException.
      Handler handler = ((MainActivity)activity).mHandler;
      handler.post(new SetBitmapTask(this,view,bitmap));
   }

   @Override
   public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
   {
      ((ImageView)view).setImageResource(R.drawable.loading_small);
   }

   @Override
   public void onLoadingCancelled(String s, View view)
   {
   }
}
