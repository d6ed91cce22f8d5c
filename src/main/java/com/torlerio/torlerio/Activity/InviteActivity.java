package com.torlerio.torlerio.Activity;

import android.os.Bundle;
import android.widget.ListView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter2.InvitePagerAdapter;

/**
 * Invite screen: the exchange screen's frame (action bar, drawer, lock toggle, tabs and login state,
 * with their listeners) showing the invite pages under the title menu_list[4].
 */
public class InviteActivity extends ExchageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Replaced before the pager's first layout, so no exchange page is built; it opens on the
		// invite page (0).
		viewPager.setAdapter(new InvitePagerAdapter(fragmentManager, this));
		iconText.setText(getResources().getStringArray(R.array.menu_list)[4]);
		((ListView)drawerView.findViewById(R.id.listView)).setOnItemClickListener(new InviteMenuClickListener(this));
	}
}
