/*
 * Shows a static "under review" screen whose content comes entirely from its layout. The title bar
 * reads 审核中, and its left back button, labelled 我, closes the activity.
 */
package com.melrivel.ihuhu.module.person.page;

import android.os.Bundle;

import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.melrivel.ihuhu.R;

@YQApi(openAnimation = -1, swipeback = true)
public class AuditActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_audit;
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        // Only the left title button is handled, by finishing this screen; clicks on any other
        // title button are ignored.
        switch (clicked){
            case LEFT:
                finish();
                break;
        }
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        // The left drawable, text and black colour together make up the back button that
        // onTitleClickListen reacts to.
        mTitleBuilder.setMiddleTitleText("审核中")
                .setLeftDrawable(R.mipmap.icon_title_back_black)
                .setLeftText("我")
                .setLeftTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void initUiAndListener() {

    }
}
