package com.torlerio.torlerio.Activity;

import android.view.View;

/**
 * Calls h on drawerView when j returns false, otherwise i; nothing else happens.
 */
class TutorialAutoPlayToggleListener implements View.OnClickListener
{
    final TutorialActivity host;

    TutorialAutoPlayToggleListener(TutorialActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        //Open or close drawerview according to drawerview's status.
        if (!host.drawerLayout.j(host.drawerView))
        {
            host.drawerLayout.h(host.drawerView);
        } else
        {
            host.drawerLayout.i(host.drawerView);
        }
    }
};
