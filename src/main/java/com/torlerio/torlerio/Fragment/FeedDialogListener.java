/*
 * Receives the result of the Facebook feed dialog opened by InviteFragment.shareToFacebook and
 * reports it back to the fragment through showResultToast.
 */
package com.torlerio.torlerio.Fragment;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

	  class FeedDialogListener implements WebDialog.OnCompleteListener {
	  
	  final InviteFragment fragment;
	  FeedDialogListener(InviteFragment frag)
	  {
		  this.fragment = frag;
	  }

	        @Override
	        public void onComplete(Bundle values, FacebookException error) {
	            // Only a finished dialog whose result bundle carries post_id counts as success;
	            // closing without posting, cancelling, and any other error all show the failure
	            // toast.
	            if (error == null) {
	                // A post id means the story was posted
	                final String postId = values.getString("post_id");
	                if (postId != null) {
	                	fragment.showResultToast(true);
	                } else {
	                	fragment.showResultToast(false);
	                }
	            } else if (error instanceof FacebookOperationCanceledException) {
	            	fragment.showResultToast(false);
	            } else {
	            	fragment.showResultToast(false);
	            }            
	        }

	    }
