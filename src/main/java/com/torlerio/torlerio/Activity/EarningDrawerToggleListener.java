package com.torlerio.torlerio.Activity;

import android.view.View;

// Opens or closes the drawer view according to its status.
class EarningDrawerToggleListener implements View.OnClickListener
{
    final EarningActivity host;

    EarningDrawerToggleListener(EarningActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        // Calls openDrawer when isDrawerOpen returns false, otherwise closeDrawer; unlike EarningTouchHelper, the current page
        // does not matter.
        if (!host.drawerLayout.isDrawerOpen(host.drawerView))
        {
            host.drawerLayout.openDrawer(host.drawerView);
        } else
        {
            host.drawerLayout.closeDrawer(host.drawerView);
        }
    }
};
