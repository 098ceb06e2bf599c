/*
 * Counts call duration in seconds and, on each tick, tells a listener to update the time or that a
 * charge, check or upload is due. A Timer posts the tick runnable to a Handler, so counting and
 * callbacks run on the Handler's thread. The stored user type decides the callbacks: normal users
 * get cost calls, others get checks and video frame uploads.
 */
package io.rong.callkit.manager;

import android.os.Handler;
import android.os.Message;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.util.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器
 */

public class CallTimeManager {

    private CallTimeLisener mCallTimeLisener;

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs this manager.
     */
    private CallHandler mCallHandler =new CallHandler();

    private static class CallHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

            }
        }

    }

    //通话用时
    private long callTime;
    //定时器
    private Timer timer;


    //第一次校验 图片的上传
    private boolean uploadVideoFrameSuccess;


    /**
     * One tick: adds a second, reports it, then applies the user-type rules below. Every callback
     * is skipped while no listener is set.
     */
    private class UpdateTimeRunnable implements Runnable {
        @Override
        public void run() {
            callTime++;
            if(mCallTimeLisener!=null) {
                mCallTimeLisener.callUpdateTime(callTime);
            }
            // Whole minutes elapsed, e.g. callTime 125 gives 2.
            int hasMinis=(int)callTime/60;
            if(UserStorage.getInstance().getUserType()== UserType.NOMAL_USER){
                //第5到10秒内首次扣费
                if(callTime>=5&&callTime<=10&&mCallTimeLisener!=null){

                    //已记录的扣费时间在5秒之前才扣费
                    if(SPUtils.get("SUB_TIME_ID","")!=null){
                        // SUB_TIME_ID holds a stored second count. If it is empty, the charge runs
                        // at once; otherwise it runs only while that count is below 5.
                        String beforeTimeStr=String.valueOf(SPUtils.get("SUB_TIME_ID",""));
                        if(beforeTimeStr.length()>0){
                            int beforeTime= Integer.parseInt(beforeTimeStr);
                            if( beforeTime<5){
                                mCallTimeLisener.callUserFirstCost(callTime);
                            }
                        }else{
                            mCallTimeLisener.callUserFirstCost(callTime);
                        }
                    }else{
                        mCallTimeLisener.callUserFirstCost(callTime);
                    }
                }


                // 每分钟的最后一秒扣费
                if((callTime>=((hasMinis+1)*60-1)&&callTime<=(((hasMinis+1)*60-1)+4))&&mCallTimeLisener!=null){

                    // For example, at callTime 119 hasMinis is 1, so the window is 119 to 123 and
                    // matches; the stored count must then be below 119.
                    if(SPUtils.get("SUB_TIME_ID","")!=null){
                        String beforeTimeStr=String.valueOf(SPUtils.get("SUB_TIME_ID",""));
                        if(beforeTimeStr.length()>0){
                            int beforeTime= Integer.parseInt(beforeTimeStr);
                            if( beforeTime<((hasMinis+1)*60-1)){
                                mCallTimeLisener.callUserFirstCost(callTime);
                            }
                        }else{
                            mCallTimeLisener.callUserFirstCost(callTime);
                        }
                    }else{
                        mCallTimeLisener.callUserFirstCost(callTime);
                    }
                }

            }else{


                // Other user types get no callbacks for the first 9 seconds, and the first check
                // comes at second 10.
                if(callTime>9){
                    //主播第一次校验
                    if(callTime==10&&mCallTimeLisener!=null){
                        mCallTimeLisener.callGirlFirstCheck(callTime);
                    }


                    // Five seconds into each minute. Because of the guard above, the first match
                    // is 65, then 125, 185 and so on.
                    if(callTime== (hasMinis)*60+5&&mCallTimeLisener!=null){
                        mCallTimeLisener.callGirlMoreCheck(callTime);
                    }


                    //满一分钟后 未上传成功则上传视频帧
                    if(hasMinis>=1&&!uploadVideoFrameSuccess&&(mCallTimeLisener!=null)){
                        // From second 60 this fires on every tick until
                        // setUploadVideoFrameSuccess(true) is called.
                        mCallTimeLisener.callGirlUploadVideoFrame(callTime);
                    }



                }

            }


        }
    }

    private Runnable updateTimeRunnable;

    public CallTimeManager(){
        if(updateTimeRunnable!=null){
            mCallHandler.removeCallbacks(updateTimeRunnable);
        }
        updateTimeRunnable = new CallTimeManager.UpdateTimeRunnable();
    }
    /**
     * Resets the count and removes any queued tick, so a restart always begins from zero.
     */
    public void startCall(){
        callTime=0;
        if(mCallHandler==null)
        {
            mCallHandler= new CallTimeManager.CallHandler();
        }

        if(updateTimeRunnable!=null){
            mCallHandler.removeCallbacks(updateTimeRunnable);
        }else {
            updateTimeRunnable = new CallTimeManager.UpdateTimeRunnable();
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mCallHandler.post(updateTimeRunnable);
            }
        };

        // A timer left running by an earlier start is cancelled, so only one task counts.
        if(timer!=null){
            timer.cancel();
        }
        timer=new Timer();
        // The first tick runs immediately, so callTime becomes 1 at once, then rises every 1000
        // ms.
        timer.schedule(timerTask,0,1000);
    }
    /**
     * Stops ticking but leaves callTime as it is, so getCallTime still returns the final duration.
     */
    public void stopCall(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mCallHandler != null) {
            if (updateTimeRunnable != null) {
                mCallHandler.removeCallbacks(updateTimeRunnable);
            }
        }
    }

    /**
     * 设置监听
     */
    public void setCallTimeManagerLisener(CallTimeLisener callTimeLisener){
        mCallTimeLisener=callTimeLisener;
    }

    public void unCallTimeManagerLisener(){
        mCallTimeLisener=null;
    }

    public long getCallTime() {
        return callTime;
    }

    /**
     * Ticking continues from the value set here, which shifts every threshold above.
     */
    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public boolean getUploadVideoFrameSuccess() {
        return uploadVideoFrameSuccess;
    }

    public void setUploadVideoFrameSuccess(boolean uploadVideoFrameSuccess) {
        this.uploadVideoFrameSuccess = uploadVideoFrameSuccess;
    }
}
