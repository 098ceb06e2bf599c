/*
 * Feeds a GridView with square thumbnails of local image files, one cell per path in the list,
 * each cell with its own delete control. The list comes from the constructor or from setData,
 * which replaces it and redraws the grid. A DeleteImageListener must be set before any delete
 * control is tapped, because the click handler calls it directly.
 */
package com.melrivel.ihuhu.module.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.melrivel.ihuhu.R;

import java.util.ArrayList;
import java.util.List;

public class CertGridAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Holds the caller's own list. setData swaps this reference and ignores null, so the last
     * non-null list stays on screen.
     */
    private List<String> imgPtah = new ArrayList<String>();
    private DeleteImageListener deleteImageListener;
    private Context mContext;

    public CertGridAdapter(Context context, List<String> imgPtah) {
        this.mInflater = LayoutInflater.from(context);
        this.imgPtah = imgPtah;
        this.mContext = context;
    }

    public void setData( List<String> imgPtah ){
        if( imgPtah != null ){
            this.imgPtah = imgPtah;
            this.notifyDataSetChanged();
        }
    }

    public void setDeleteImageListener(DeleteImageListener deleteImageListener) {
        this.deleteImageListener = deleteImageListener;
    }

    @Override
    public int getCount() {
        // The grid shows one cell per stored path.
        return this.imgPtah.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CertGridViewHolder viewHolder = null;
        // Views are inflated and looked up only when the grid offers no recycled cell. A recycled
        // cell already carries its holder in its tag.
        if (convertView == null) {
            viewHolder = new CertGridViewHolder();
            convertView = mInflater.inflate(R.layout.item_published_grida, parent, false);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.item_grida_image);
            viewHolder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.more_img_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CertGridViewHolder) convertView.getTag();
        }
        // Each cell is square, with a side equal to the width GridViewItemUtil computes for this
        // grid, so parent must be a GridView or the cast throws.
        int itemWidth = GridViewItemUtil.getItemWidth((GridView) parent);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        // Margins here are in pixels, not density-independent units.
        lp.setMargins(8,8,8,8);
        viewHolder.iv.setLayoutParams(lp);
        viewHolder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if( this.imgPtah.size() > 0 ){
            Glide.with(mContext).load("file://" + imgPtah.get(position)).placeholder(R.mipmap.touxiang).into(viewHolder.iv);
        }
        // The listener is rebound on every call so that a recycled cell reports its current
        // position, not the position it was first built for.
        viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImageListener.deleteImage(position);
            }
        });
        return convertView;
    }

    private class CertGridViewHolder {
        ImageView iv;
        RelativeLayout deleteLayout;
    }

    /**
     * Receives the grid position whose delete control was tapped. The adapter does not remove the
     * path itself.
     */
    public interface DeleteImageListener {
        public void deleteImage(int position);
    }

}
