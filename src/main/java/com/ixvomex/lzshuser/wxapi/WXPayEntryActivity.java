/*
 * Receives WeChat Pay results. The WeChat SDK hands them over in the intent that starts or
 * re-delivers this activity, and handleIntent calls back onResp. onResp posts the error code on
 * EventBus as a PayResultEvent and closes the screen. Requests from WeChat are ignored.
 */
package com.ixvomex.lzshuser.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.PayResultEvent;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI wxAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result_handler_layout);

		// wxAPI is created here, and onNewIntent relies on it existing.
		wxAPI = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		wxAPI.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A result that arrives while this activity already exists comes through here and is
		// handled the same way.
		wxAPI.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 0 成功，-1 失败，-2 取消，由支付页面处理
		EventBus.getDefault().post(new PayResultEvent(resp.errCode));
		// Closes right after posting, so only the event carries the result onward.
		finish();
	}
}
