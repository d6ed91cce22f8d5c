/*
 * Progress callback for SupersonicFragment's web view. Below 100 percent it hides the fragment's
 * web view and shows its progress bar, and at 100 it swaps the two back.
 */
package com.torlerio.torlerio.Fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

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
      // Every value from 0 to 99 counts as loading; only 100 reveals the page.
      if (progress < 100)
      {
         this.fragment.webView.setVisibility(View.GONE);
         this.fragment.progressBar.setVisibility(View.VISIBLE);
      }
      else
      {
         this.fragment.webView.setVisibility(View.VISIBLE);
         this.fragment.progressBar.setVisibility(View.GONE);
      }
   }
}
