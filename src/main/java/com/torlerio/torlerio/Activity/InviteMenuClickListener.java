package com.torlerio.torlerio.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Drawer rows of the invite screen: row 3 opens the exchange screen and row 4, this screen, only
 * closes the drawer; every other row does what it does on the exchange screen.
 */
class InviteMenuClickListener implements AdapterView.OnItemClickListener {

	final InviteActivity activity;
	final ExchangeMenuClickListener exchangeMenu;

	InviteMenuClickListener(InviteActivity activity) {
		this.activity = activity;
		exchangeMenu = new ExchangeMenuClickListener(activity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 3) {
			activity.drawerLayout.closeDrawer(activity.drawerView);
			final Intent intent = new Intent(activity.getApplicationContext(), ExchageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			activity.startActivity(intent);
			activity.finish();
		} else if (position == 4) {
			activity.drawerLayout.closeDrawer(activity.drawerView);
		} else {
			exchangeMenu.onItemClick(parent, view, position, id);
		}
	}
}
