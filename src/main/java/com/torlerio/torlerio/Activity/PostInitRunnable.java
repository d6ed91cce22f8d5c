/*
 * Posted to the main handler by AdIdFetchRunnable. It then requests the product list and the
 * sponsorpay offers, in that order.
 */
package com.torlerio.torlerio.Activity;

class PostInitRunnable implements Runnable {
    final AdIdFetchRunnable owner;

    PostInitRunnable(AdIdFetchRunnable adIdFetchRunnable) {
        owner = adIdFetchRunnable;
    }

    @Override
    public void run() {
        owner.activity.requestProductList();
        owner.activity.requestSponsorpayOffers();
    }
}
