/*
 * Shows a form for a delivery address and saves it to the server. When the intent carries an
 * AddressBean, the form is filled from it and saving calls updateAddress with that bean's id;
 * without one, saving calls addAddress. The phone number is checked before any request is made,
 * and the screen closes only when the request succeeds.
 */
package com.ixvomex.lzshuser.main.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiSetting;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.system.bean.AddressBean;
import com.ixvomex.lzshuser.utils.CheckUtils;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新增或编辑收货地址（KEY_DATA 为要编辑的 AddressBean）
 */
public class AddAddressAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_address);
        AddressBean bean = getIntent().getParcelableExtra(Constants.KEY_DATA);
        ((TextView) findViewById(R.id.tv_title)).setText(bean == null ? "新增收货地址" : "编辑收货地址");
        EditText etConsignee = findViewById(R.id.et_consignee);
        EditText etMobile = findViewById(R.id.et_mobile);
        EditText etProvinces = findViewById(R.id.et_provinces);
        EditText etAddr = findViewById(R.id.et_addr);
        RadioGroup rgSex = findViewById(R.id.rg_sex);
        CheckBox cbDefault = findViewById(R.id.cb_default);
        if (bean != null) {
            etConsignee.setText(bean.getConsignee());
            etMobile.setText(bean.getMobile());
            etProvinces.setText(bean.getProvinces());
            etAddr.setText(bean.getAddr());
            // Sex 2 selects female; any other value shows male. Only a defaultt of 1 ticks the
            // default box.
            rgSex.check(bean.getSex() == 2 ? R.id.rb_female : R.id.rb_male);
            cbDefault.setChecked(bean.getDefaultt() == 1);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // A non-empty result from checkTel is shown as the error and stops the save; a null or
            // empty result lets the save continue.
            String errorMsg = CheckUtils.checkTel(etMobile.getText().toString());
            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                return;
            }
            // All values are sent as strings. sex is "2" or "1" and defaultt is "1" or "0", the
            // same codes the form reads back from an AddressBean.
            Map<String, String> map = new HashMap<>();
            map.put("uid", UserUtil.getUserId());
            map.put("consignee", etConsignee.getText().toString());
            map.put("sex", rgSex.getCheckedRadioButtonId() == R.id.rb_female ? "2" : "1");
            map.put("mobile", etMobile.getText().toString());
            map.put("provinces", etProvinces.getText().toString());
            map.put("addr", etAddr.getText().toString());
            map.put("defaultt", cbDefault.isChecked() ? "1" : "0");
            // onFail does nothing, so after a failed request the form stays open with the user's
            // input.
            CommonCallBack<BaseResponse> callBack = new CommonCallBack<BaseResponse>(true) {
                @Override
                public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                    finish();
                }

                @Override
                public void onFail(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {
                }
            };
            if (bean == null) {
                new ApiSetting().addAddress(map, callBack);
            } else {
                // Only the edit path adds id, taken from the bean that filled the form.
                map.put("id", String.valueOf(bean.getId()));
                new ApiSetting().updateAddress(map, callBack);
            }
        });
    }
}
