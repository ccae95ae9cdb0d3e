/*
 * Pauses or ends live streaming and video calls while the phone is in use. Each broadcast fetches
 * the open LiveActivity, LiveVideoActivity and VideoCallActivity from MiApplication, any of which
 * may be null. An outgoing call or an answered call stops the live stream, stops and closes the
 * live video screen and hangs up the video call. A return to idle restarts LiveActivity's stream.
 * The incoming flag and number are static, so they outlive any single receiver instance.
 */
package com.elvavik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.elvavik.MiApplication;
import com.elvavik.utils.Logger;
import com.daltavia.activity.LiveActivity;
import com.daltavia.activity.LiveVideoActivity;
import com.daltavia.activity.VideoCallActivity;
import com.daltavia.model.live.VideoRoom;

/**
 * 广播接收者,来电去电广播接收者
 */
public class PhoneReceiver extends BroadcastReceiver {

    private static final String TAG = PhoneReceiver.class.getSimpleName();

    /**
     * 第一次进来,挂断去电的时候会进来.不作任何处理
     */
    private boolean isFirstIdle = true;
    /**
     * 存放来电状态,true 是来电中,false非来电
     */
    private static boolean mIncomingFlag = false;
    /**
     * 存放来电人号码
     */
    private static String mIncomingNumber = null;

    /**
     * Refreshed from LiveVideoActivity whenever that screen is open; otherwise it keeps whatever
     * an earlier broadcast on this same instance stored.
     */
    private VideoRoom videoRoom;

    @Override
    public void onReceive(Context context, Intent intent) {

    	
    	// 主播上麦后，对主播进行自动挂断处理
		LiveActivity liveActivity = ((MiApplication) context.getApplicationContext())
				.getActivity(LiveActivity.class);
		LiveVideoActivity liveVideoActivity = ((MiApplication) context.getApplicationContext())
				.getActivity(LiveVideoActivity.class);
		VideoCallActivity videoCallActivity = ((MiApplication) context.getApplicationContext())
				.getActivity(VideoCallActivity.class);
		if (liveVideoActivity != null) {
			videoRoom = liveVideoActivity.getVideoRoom();
		}

        // 如果是拨打电话
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
        	// 拨打电话的时候,清除来电状态

            mIncomingFlag = false;
            // 得到拨打的电话号码
            String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Logger.writeLog(TAG, "call OUT:" + phoneNumber);
            if(liveActivity != null)
            	liveActivity.stopLive();
            if (liveVideoActivity != null) {
            	liveVideoActivity.stopLive();
            	liveVideoActivity.finish();
            	Logger.writeLog(TAG, "call OUT:" + phoneNumber);
			}
            if(videoCallActivity != null)
            	videoCallActivity.hangUpVideoCall("");
        } else {
        	
            // 得到系统的电话服务
            TelephonyManager tManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Any broadcast other than an outgoing call is handled by reading the current call
            // state from TelephonyManager rather than by the intent's action.
            switch (tManager.getCallState()) {
                // 电话挂断
                case TelephonyManager.CALL_STATE_IDLE: {
                    
                	// isFirstIdle flips on every idle state, so on one instance the stream
                	// restarts only on alternate idle broadcasts: the first is skipped, the second
                	// restarts, the third is skipped again.
                	if(!isFirstIdle && (liveActivity != null)){// 第一次进来,挂断拨出电话的时候不作处理
                		liveActivity.startLive();
                	}
                	isFirstIdle = !isFirstIdle;
                    break;
                }
                // 电话响铃
                case TelephonyManager.CALL_STATE_RINGING: {
                    // Ringing alone stops nothing; streams are stopped only once the call is
                    // answered and the state becomes OFFHOOK.
                    mIncomingNumber = intent.getStringExtra("incoming_number");
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    // 电话接通
                    if (liveActivity != null) {
                    	liveActivity.stopLive();
                    }
                    if (liveVideoActivity != null) {
                    	liveVideoActivity.stopLive();
                    	liveVideoActivity.finish();
                    	Logger.writeLog(TAG, "incoming ACCEPT :" );
                    }
                    if(videoCallActivity != null)
                    	videoCallActivity.hangUpVideoCall("");
                    break;
                }
            }
        }

    }

}
