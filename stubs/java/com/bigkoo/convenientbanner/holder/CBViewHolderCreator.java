// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served by Maven Central).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<VH> {
    VH createHolder();
}
