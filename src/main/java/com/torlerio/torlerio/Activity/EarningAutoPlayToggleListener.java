package com.torlerio.torlerio.Activity;

import android.view.View;

// Opens or closes the drawer view according to its status.
class EarningAutoPlayToggleListener implements View.OnClickListener
{
    final EarningActivity host;

    EarningAutoPlayToggleListener(EarningActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        // Calls h when j returns false, otherwise i; unlike EarningTouchHelper, the current page
        // does not matter.
        if (!host.drawerLayout.j(host.drawerView))
        {
            host.drawerLayout.h(host.drawerView);
        } else
        {
            host.drawerLayout.i(host.drawerView);
        }
    }
};
