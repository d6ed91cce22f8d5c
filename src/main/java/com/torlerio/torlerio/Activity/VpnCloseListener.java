package com.torlerio.torlerio.Activity;

import android.view.View;

/**
 * Closes VpnActivity on click without setting a result, the same as VpnBackListener.
 */
class VpnCloseListener implements View.OnClickListener
{
    final VpnActivity host;

    VpnCloseListener(VpnActivity host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        host.finish();
    }
};
