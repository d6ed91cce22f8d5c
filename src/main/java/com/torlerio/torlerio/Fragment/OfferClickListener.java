/*
 * Handles a tap on an offer-provider row in OtherPicksFragment's list. After a login check, it
 * reads the row's label from fragment.items at the tapped position and opens the matching offer
 * source. The three sources are a Publisher activity given the login key as trackId,
 * OtherPicksActivity with index 2, or the Metaps offer wall, which is set up with an OfferReceiver
 * before it is launched. Labels other than those three do nothing.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.radiumone.Publisher;
import com.torlerio.torlerio.Activity.OtherPicksActivity;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.Auth.LoginPopup;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.PrefsHelper;

import net.metaps.sdk.Factory;

class OfferClickListener implements AdapterView.OnItemClickListener {
  final OtherPicksFragment fragment;

  OfferClickListener(OtherPicksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // Reloads the preferences on every tap and stores the handle on the fragment, so the
    // fragment's own code reads this same handle afterwards.
    fragment.prefs = fragment.getActivity().getSharedPreferences("myPrifle",
        Context.MODE_PRIVATE);

    // When checkLogin returns false, the tap is ignored completely.
    if (LoginPopup.checkLogin(fragment.getActivity())) {
      String currentItem = fragment.items.get(position);
      // Labels are matched exactly and case-sensitively, so a label that differs only in case
      // falls through every branch.
      if (currentItem.equals("RADIUM ONE")) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(fragment.getActivity());
        float radiumOnePoints = prefsHelper.readFloatPref("radiumone_point");
        fragment.showMoneyRatio(radiumOnePoints);

        Intent intent = new Intent(fragment.getActivity(), Publisher.class);
        intent.putExtra("trackId",
            LoginInfo.getLoginKey(fragment.getActivity()));
        fragment.startActivity(intent);

      } else if (currentItem.equals("LanraNia")) {

        Intent intent = new Intent(fragment.getActivity(),
            OtherPicksActivity.class);
        intent.putExtra("otherpicks_index", 2);
        fragment.startActivity(intent);

      } else if (currentItem.equals("METAPS")) {
        // initialize must run before launchOfferWall on the same activity; the toast shows the
        // message with a price formatted from 0.01.
        Factory.initialize(fragment.getActivity(), new OfferReceiver(this),
            "METAPS_APP_ID", 0);
        Factory.launchOfferWall(fragment.getActivity(),
            LoginInfo.getLoginKey(fragment.getActivity()), "Default");
        Toast.makeText(
            fragment.getActivity(),
            fragment.getActivity().getString(
                R.string.metaps_msg,
                CurrencyFormatter.formatPrice(fragment.getActivity(),
                    0.01F)), Toast.LENGTH_LONG).show();
      }
    }
  }
};
