/*
 * Requests the next user stream page when the list is scrolled to its end and no request is in
 * flight.
 */
package com.torlerio.torlerio.Fragment;

import android.widget.AbsListView;

class UserStreamScrollListener implements AbsListView.OnScrollListener {

	final UserStreamFragment owner;

	UserStreamScrollListener(UserStreamFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView listView,
									 int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

		// True once the last item is visible: with 30 items, 8 visible and first index 22, 22 >=
		// 30 - 8. totalItemCount includes the loading footer.
		if ((firstVisibleItem >= totalItemCount - visibleItemCount) && (totalItemCount != 0)) {
			if (
					!owner.loading
							&& owner.adapter.getRow(owner.adapter.getCount()-1).getAsInteger("USER_STREAM_SEQ") != null) {
				// The last adapter row's sequence becomes the cursor, so the next page starts
				// after it.
				owner.lastUserStreamSeq = owner.adapter.getRow(owner.adapter.getCount()-1).getAsInteger("USER_STREAM_SEQ");
				owner.loadUserStream();
			}
		}
	}
}
