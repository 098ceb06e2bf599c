/*
 * Receives WeChat SDK callbacks for this app. Both onCreate and onNewIntent pass the current
 * intent to the IWXAPI, which calls back onResp. For a successful auth response, the code is
 * posted on the EventBus under a tag chosen by the shared WxStateInstance state. Denied or
 * cancelled responses of type 2 show a toast. Each non-null response ends by closing the activity.
 * EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.melrivel.ihuhu.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.baselibrary.thirdpart.MallRequest;
import com.android.baselibrary.thirdpart.RetrofitManager;
import com.android.baselibrary.userinfo.LoginBean;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.event.BindWeiXinEvent;
import com.melrivel.ihuhu.event.WeiXinGetUserinfoEvent;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private Context mContext = WXEntryActivity.this;


	String token;
	String uid;
	LoginBean user;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must stay paired with the unregister in onDestroy, so the activity is not left
		// registered after it is destroyed.
		EventBus.getDefault().register(this);
		try {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
			// handleIntent parses the intent and delivers the result to onReq or onResp on this
			// handler.
			api.handleIntent(getIntent(), this);
		} catch (NullPointerException e) {
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (null != resp) {
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					if (resp.getType() == 1) {//ConstantsAPI.COMMAND_SENDAUTH
						try {
							SendAuth.Resp sp = ((SendAuth.Resp) resp);
							if (sp != null) {
								String code = sp.code;
								// The shared state picks the receiver. "LOGIN" posts the code
								// under the tag "WeiXinGetUserinfoEvent" and "BIND" under
								// "BindWeiXinEvent". Any other state posts nothing. A cast or
								// lookup failure lands in the catch, which closes the activity.
								if(WxStateInstance.getInstance().getState().equals("LOGIN")){
									EventBus.getDefault().post(new WeiXinGetUserinfoEvent(code),"WeiXinGetUserinfoEvent");
								}else if(WxStateInstance.getInstance().getState().equals("BIND")){
									EventBus.getDefault().post(new BindWeiXinEvent(code),"BindWeiXinEvent");
								}
							}
						}catch (Exception e){
							finish();

						}
					}
					// Runs on every successful response, whether or not a code was posted. After
					// the catch path, finish is simply called a second time.
					finish();
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					// Only responses of type 2 get the error toast; all other types close
					// silently.
					if (resp.getType() == 2) {
						ToastUtil.showToast(mContext.getString(R.string.share_error));
					}
					finish();
					break;

				case BaseResp.ErrCode.ERR_USER_CANCEL:
					// As with denial, the cancel toast is limited to type 2, and every type still
					// closes the activity.
					if (resp.getType() == 2) {
						ToastUtil.showToast(mContext.getString(R.string.share_cancel));
					}
					finish();
					break;
				// Any other error code closes the activity with no message.
				default:
					finish();
					break;
			}
		}
	}

	private void getAccess_token(final String code) {
		Logger.e("**********getAccess_token*********" + "code=" + code);
		RetrofitManager instance = RetrofitManager.getInstance("https://api.weixin.qq.com/sns/");
		Retrofit retrofit = instance.getRetrofit();
		Call<String> call = retrofit.create(MallRequest.class).getAdvertResult("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code,
				"authorization_code");
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				try {
					JSONObject object = new JSONObject(response.body().toString());
					String access_token = object.getString("access_token");
					String openid = object.getString("openid");
					getUserMesg(access_token, openid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Logger.e("************t=" + t.getMessage());
			}
		});
	}

	private void getUserMesg(final String token, String openid) {
		Logger.e("**********getUserMesg*********");
		RetrofitManager instance = RetrofitManager.getInstance("https://api.weixin.qq.com/sns/");
		Retrofit retrofit = instance.getRetrofit();
		MallRequest mMallRequest = retrofit.create(MallRequest.class);
		Call<String> call = mMallRequest.getUserMesg(token, openid);

		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				try {
					Logger.e(response.body());
					JSONObject object = new JSONObject(response.body().toString());
					String name = object.getString("nickname");
					String picUrl = object.getString("headimgurl");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Logger.e("************t=" + t.getMessage());
				ToastUtil.showToast("获取用户信息失败");
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration made in onCreate.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so getIntent returns the new one; otherwise handleIntent
		// would reprocess the intent the activity was created with.
		setIntent(intent);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}
}
