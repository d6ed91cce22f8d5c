package com.torlerio.torlerio.Activity;

import android.view.View;

/**
 * Calls openDrawer on drawerView when isDrawerOpen returns false, otherwise closeDrawer; nothing else happens.
 */
class TutorialToggleClickListener implements View.OnClickListener
{
    final TutorialActivity host;

    TutorialToggleClickListener(TutorialActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        //Open or close drawerview according to drawerview's status.
        if (!host.drawerLayout.isDrawerOpen(host.drawerView))
        {
            host.drawerLayout.openDrawer(host.drawerView);
        } else
        {
            host.drawerLayout.closeDrawer(host.drawerView);
        }
    }
};
