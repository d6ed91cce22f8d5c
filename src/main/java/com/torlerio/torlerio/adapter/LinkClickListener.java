/*
 * Opens LinkWebViewActivity with a row's destination URL when the row is clicked, reading the URL
 * from its ContentValues at click time.
 */
package com.torlerio.torlerio.adapter;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.torlerio.torlerio.Activity.LinkWebViewActivity;

import java.util.Locale;

class LinkClickListener implements View.OnClickListener {
    final TorlerioListAdapter adapter;
    private final ContentValues values;

    LinkClickListener(TorlerioListAdapter adapter, ContentValues values) {
        this.adapter = adapter;
        this.values = values;
    }

    @Override
    public void onClick(View v) {
        String desUrl = values.getAsString("DESTINATION_URL");
        // The {country} placeholder becomes the default locale's country code, so a URL ending in
        // c={country} turns into c=US on a US-locale device.
        desUrl = desUrl.replace("{country}", Locale.getDefault().getCountry());
        Intent i = new Intent(adapter.context, LinkWebViewActivity.class);
        i.putExtra("url", desUrl);
        adapter.getContext().startActivity(i);
    }

}
