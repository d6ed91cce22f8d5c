package com.torlerio.torlerio.Fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Keeps the spinner up and the WebView hidden until the page reports 100 percent.
 */
class SupersonicChromeClient extends WebChromeClient
{
   final SupersonicFragment fragment;

   SupersonicChromeClient(SupersonicFragment supersonicFragment)
   {
      this.fragment = supersonicFragment;
   }

   @Override
   public void onProgressChanged(WebView view, int progress)
   {
      if (progress < 100)
      {
         // 8 is View.GONE and 0 is View.VISIBLE.
         this.fragment.webView.setVisibility(8);
         this.fragment.progressBar.setVisibility(0);
      }
      else
      {
         this.fragment.webView.setVisibility(0);
         this.fragment.progressBar.setVisibility(8);
      }
   }
}
