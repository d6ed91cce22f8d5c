/*
 * Receives Metaps offer-wall callbacks for OfferClickListener. Both callbacks ignore their
 * arguments and return false, and nothing here reads the stored listener.
 */
package com.torlerio.torlerio.Fragment;

import net.metaps.sdk.Offer;
import net.metaps.sdk.Receiver;

class OfferReceiver implements Receiver {
  final OfferClickListener listener;

  OfferReceiver(OfferClickListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean retrieve(int amount, Offer offer) {
    return false;
  }

  @Override
  public boolean finalizeOnError(Offer offer) {
    return false;
  }
}
