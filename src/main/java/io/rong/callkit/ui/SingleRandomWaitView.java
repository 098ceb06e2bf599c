/*
 * Waiting view with an animated GIF and a cancel button. The view itself is the click handler and
 * forwards a cancel tap to the registered call listener, if one is set.
 */
package io.rong.callkit.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.rong.callkit.R;

import pl.droidsonroids.gif.GifImageView;

public class SingleRandomWaitView extends FrameLayout implements View.OnClickListener {

    private RelativeLayout randomView;
    private Button randonCancelButton;
    private SingleCallLisener mSingleCallLisener;

    public SingleRandomWaitView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.single_random_wait_layout, this);

        GifImageView gifView = findViewById(R.id.wait_git_view);

        // Set through GifImageView so the resource plays as an animation rather than showing a
        // single still frame.
        gifView.setImageResource(R.mipmap.waiting);

        randomView = (RelativeLayout)findViewById(R.id.random_view);
        randonCancelButton = (Button)findViewById(R.id.random_cancel_button);



        randonCancelButton.setOnClickListener(this);
    }

    public void setOnSingleLisener(SingleCallLisener singleLisener){
        mSingleCallLisener = singleLisener;
    }


    @Override
    public void onClick(View v){

        // The id check keeps this shared handler correct if it is attached to more views; only the
        // cancel button is wired to it now.
        if (v.getId() == R.id.random_cancel_button){
            if(mSingleCallLisener != null){
                mSingleCallLisener.singleRandomCancel();
            }
        }

    }


}
