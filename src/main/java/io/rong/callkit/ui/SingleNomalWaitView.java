/*
 * Waiting-screen view that inflates its layout once, then lets the caller fill in a nickname and a
 * portrait and show or hide a tag text. Null values leave the current content untouched.
 */
package io.rong.callkit.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.rong.callkit.R;
import io.rong.imkit.widget.AsyncImageView;

public class SingleNomalWaitView extends FrameLayout {

    private AsyncImageView asyncImageView;
    private TextView userNameTextView;
    private TextView randomTextView;

    public SingleNomalWaitView(@NonNull Context context) {
        super(context);


        LayoutInflater.from(context).inflate(R.layout.single_nomal_wait_layout, this);

        // These casts assume the layout holds views of these types under these ids; a mismatch
        // throws while the view is being constructed.
        asyncImageView = (AsyncImageView) findViewById(R.id.single_nomal_wait_portrait);
        userNameTextView = (TextView)findViewById(R.id.single_nomal_wait_name);
        randomTextView = (TextView)findViewById(R.id.single_nomal_wait_random_text);
    }

    /**
     * 设置用户昵称
     * @param userName
     */
    public void setUserName(String userName){
        if (userName != null){
            userNameTextView.setText(userName);
        }
    }

    /**
     * 设置用户头像
     * @param imageUri
     */
    public void setImageUri(String imageUri){
        if (imageUri != null){
            asyncImageView.setResource(imageUri, R.drawable.rc_default_portrait);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden tag gives up its space in the layout.
     */
    public void showRandomTag(boolean isShow){
        if(isShow){
            randomTextView.setVisibility(VISIBLE);
        }else {
            randomTextView.setVisibility(GONE);
        }
    }
}
