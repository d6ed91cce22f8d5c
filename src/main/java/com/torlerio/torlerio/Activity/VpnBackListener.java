package com.torlerio.torlerio.Activity;

import android.view.View;

/**
 * Closes VpnActivity on click, with no result set; VpnCloseListener does the same.
 */
class VpnBackListener implements View.OnClickListener
{
    final VpnActivity host;

    VpnBackListener(VpnActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        host.finish();
    }
};
