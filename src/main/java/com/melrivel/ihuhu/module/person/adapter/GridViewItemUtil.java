package com.melrivel.ihuhu.module.person.adapter;

import android.widget.GridView;

import com.android.baselibrary.util.ScreenUtils;

/**
 * Cell size of a grid of square pictures.
 */
public class GridViewItemUtil {

    /** The width of one cell, less its 8 px margins, from the grid's width (the screen's before layout). */
    public static int getItemWidth(GridView gridView) {
        int columns = Math.max(1, gridView.getNumColumns());
        int width = gridView.getWidth() > 0 ? gridView.getWidth() : ScreenUtils.getScreenWidth(gridView.getContext());
        width -= gridView.getPaddingLeft() + gridView.getPaddingRight() + gridView.getHorizontalSpacing() * (columns - 1);
        return Math.max(1, width / columns - 16);
    }
}
