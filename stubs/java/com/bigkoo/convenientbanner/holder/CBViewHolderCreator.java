// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner.holder.CBViewHolderCreator), which no
// registry serves: makes one page holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
