// Stand-in for ConvenientBanner's holder factory: one new holder per page view.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
