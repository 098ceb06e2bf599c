/*
 * Builds its content in onCreate from strings given to the constructor, so the texts reach the
 * views on the first show. Both buttons only call the listener with the dialog and a button code.
 * The dialog cannot be cancelled, so it stays open until the listener dismisses it.
 */
package com.android.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.baselibrary.R;

/**
 * The app's two-button dialog: a title, a message, cancel (which 0) and confirm (which 1). The
 * listener gets every tap and dismisses the dialog itself.
 */
public class CustomMainDialog extends Dialog {

    public interface CustomMainDialogButtonClickLisener {
        void click(CustomMainDialog dialog, int which);
    }

    private final String title;
    private final String msg;
    private final String ok;
    private final CustomMainDialogButtonClickLisener lisener;

    public CustomMainDialog(Context context, String title, String msg, String ok, CustomMainDialogButtonClickLisener lisener) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.ok = ok;
        this.lisener = lisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_main);
        // The back key and taps outside do not close it, which leaves the listener as the only way
        // out.
        setCancelable(false);
        ((TextView) findViewById(R.id.custom_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.custom_dialog_msg)).setText(msg);
        TextView okButton = (TextView) findViewById(R.id.custom_dialog_ok);
        okButton.setText(ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisener.click(CustomMainDialog.this, 1);
            }
        });
        // The cancel button keeps its text from the layout; only the confirm label comes from ok.
        findViewById(R.id.custom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisener.click(CustomMainDialog.this, 0);
            }
        });
    }
}
