// Stand-in for the RongCloud IM kit's portrait view: an ImageView that shows a default and loads a URL with Glide.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAvatar(String url, int defaultRes) {
        load(url, defaultRes);
    }

    public void setResource(String uri, int defaultResId) {
        load(uri, defaultResId);
    }

    private void load(String url, int defaultRes) {
        Glide.clear(this);
        if (defaultRes != 0) {
            setImageResource(defaultRes);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        Glide.with(getContext()).load(url).placeholder(defaultRes).error(defaultRes).into(this);
    }
}
