/*
 * Receives callbacks from the WeChat SDK: onCreate and onNewIntent pass the launching intent to
 * the IWXAPI, which calls back onReq or onResp. A successful login has its auth code posted on the
 * EventBus as a WeChatLoginEvent, a denied login shows a toast, and the activity closes after any
 * response.
 */
package com.ixvomex.lzshuser.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.event.WeChatLoginEvent;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private String TAG = getClass().getSimpleName();
	private IWXAPI wxAPI;
	final private int RETURN_MSG_TYPE_LOGIN = 1; //登录
	final private int RETURN_MSG_TYPE_SHARE = 2; //分享

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_handler_layout);

		wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxAPI.registerApp("YOUR_WECHAT_APP_ID");

		wxAPI.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Reuses the wxAPI built in onCreate, so this relies on onCreate having run first.
		wxAPI.handleIntent(intent, this);
		Log.d(TAG, "WXEntryActivity onNewIntent");
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d(TAG, "WXEntryActivity onReq:" + baseReq);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only type RETURN_MSG_TYPE_LOGIN is handled here; share responses (type 2) go straight to
		// finish().
		if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
					break;

				case BaseResp.ErrCode.ERR_OK:
					// The cast relies on the type check above.
					SendAuth.Resp wx = (SendAuth.Resp) resp;
					EventBus.getDefault().post(new WeChatLoginEvent(wx.code));
					break;

				case BaseResp.ErrCode.ERR_USER_CANCEL:
					break;

				default:
					break;
			}
		}

		// Runs for every response, including cancelled logins and shares.
		finish();
	}
}
