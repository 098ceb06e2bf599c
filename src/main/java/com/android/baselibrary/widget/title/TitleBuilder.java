/*
 * Looks up three text views by id inside a title view that the caller inflated, and wires the two
 * outer ones to a single click listener. It also exposes chained setters that each change one view
 * and return this, so a screen can set up the whole bar in one expression. The left view carries
 * both the label and the icon.
 */
package com.android.baselibrary.widget.title;

import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.R;

/**
 * The title bar of a screen: a left button (text and icon), a middle title and a right button.
 */
public class TitleBuilder {

    public enum TitleButton {
        LEFT, RIGHT, LEFT_BUTTON, RIGHT_BUTTON
    }

    public interface OnTitleButtonClickListener {
        void onClick(TitleButton clicked);
    }

    public View mTitleView;
    private final TextView leftText;
    private final TextView middleText;
    private final TextView rightText;

    /**
     * titleView must hold TextViews with the ids title_left, title_middle and title_right, or the
     * casts and setOnClickListener calls fail. listener must be non-null because clicks call it
     * without a check. Only LEFT and RIGHT are reported here, and the middle text gets no click
     * handler.
     */
    public TitleBuilder(View titleView, final OnTitleButtonClickListener listener) {
        mTitleView = titleView;
        leftText = (TextView) titleView.findViewById(R.id.title_left);
        middleText = (TextView) titleView.findViewById(R.id.title_middle);
        rightText = (TextView) titleView.findViewById(R.id.title_right);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(TitleButton.LEFT);
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(TitleButton.RIGHT);
            }
        });
    }

    public TitleBuilder setMiddleTitleText(String text) {
        middleText.setText(text);
        return this;
    }

    public TitleBuilder setLeftDrawable(int resId) {
        // Puts the icon at the start side at its intrinsic size and clears the other three sides;
        // resId 0 removes the icon.
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBuilder setLeftText(String text) {
        leftText.setText(text);
        return this;
    }

    public TitleBuilder setLeftTextColor(int color) {
        leftText.setTextColor(color);
        return this;
    }

    public TitleBuilder setRightText(String text) {
        rightText.setText(text);
        return this;
    }

    public TitleBuilder setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }
}
