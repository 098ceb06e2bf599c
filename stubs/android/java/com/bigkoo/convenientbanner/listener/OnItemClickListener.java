// Stand-in for ConvenientBanner's item click callback: the clicked page's position in the data list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
