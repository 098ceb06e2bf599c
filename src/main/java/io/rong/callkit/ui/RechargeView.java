/*
 * Inflates a recharge prompt layout into itself and forwards taps on its two controls to one
 * optional listener; taps that arrive before a listener is set are dropped.
 */
package io.rong.callkit.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.rong.callkit.R;

public class RechargeView extends RelativeLayout {

    private TextView rechangeViewBt;
    private RelativeLayout rechargeClose;

    private RechargeLisener mRechargeLisener;

    public RechargeView(Context context) {
        super(context);

        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.recharge_view,this);

        rechangeViewBt = findViewById(R.id.rechange_view_bt);
        rechargeClose = findViewById(R.id.recharge_close);

        rechangeViewBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is a no-op rather than a crash; the close control below
                // follows the same rule.
                if(mRechargeLisener != null){
                    mRechargeLisener.gotoRecharege();
                }
            }
        });

        rechargeClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mRechargeLisener != null){
                    mRechargeLisener.rechargeClose();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null silences both controls.
     */
    public void setRechargeLisener(RechargeLisener rechargeLisener){
        mRechargeLisener = rechargeLisener;
    }
}
