package com.torlerio.torlerio.Activity;

import android.content.ContentValues;

import java.util.Comparator;

/**
 * Orders offers by payout, highest first.
 */
class RewardComparator implements Comparator {
    final TorlerioPicksUpdater owner;

    RewardComparator(TorlerioPicksUpdater torlerioPicksUpdater) {
        owner = torlerioPicksUpdater;
    }

//    리워드가 높은 순으로 정렬

    public int compareReward(ContentValues ov1, ContentValues ov2) {

        float RewardOfOne;

        float RewardOfTwo;

        // Float.compare keeps even the smallest gap, so the order stays consistent. For example,
        // ov1 = 1.25 and ov2 = 1.5 give 1250 and 1500, so ov2 sorts first.
        RewardOfOne = owner.activity.calculatePayout(owner.activity, ov1)*1000;

        RewardOfTwo = owner.activity.calculatePayout(owner.activity, ov2)*1000;

        return Float.compare(RewardOfTwo, RewardOfOne);
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareReward((ContentValues) obj, (ContentValues) obj2);
    }
}
