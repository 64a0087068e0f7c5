/*
 * Wraps a Retrofit callback and sorts every reply into success or failure. A body whose code is
 * 200 goes to onSuccessful; a missing body, any other code or a transport error goes to onFail.
 * Optional toasts show the server's msg or a fixed network-error text through the application
 * context.
 */
package com.ixvomex.lzshuser.common;

import android.widget.Toast;

import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.base.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CommonCallBack<T> implements Callback<T> {
    private boolean showSuccessMsg;
    private boolean showFailMsg;

    /**
     * By default success stays silent and failures are toasted.
     */
    public CommonCallBack() {
        this(false, true);
    }

    public CommonCallBack(boolean showSuccessMsg) {
        this(showSuccessMsg, true);
    }

    public CommonCallBack(boolean showSuccessMsg, boolean showFailMsg) {
        this.showSuccessMsg = showSuccessMsg;
        this.showFailMsg = showFailMsg;
    }

    public abstract void onSuccessful(Call<T> call, Response<T> response);

    public abstract void onFail(Call<T> call, Throwable t, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Casts the body to BaseResponse, so T must be a BaseResponse type; e.g. code 500 toasts
        // the server's msg and calls onFail with a null Throwable and the response.
        BaseResponse body = (BaseResponse) response.body();
        if (body != null && body.getCode() == 200) {
            if (showSuccessMsg) {
                showToast(body.getMsg());
            }
            onSuccessful(call, response);
        } else {
            if (showFailMsg) {
                // With no body, as on a non-2xx HTTP status, the fixed network-error text is shown
                // instead.
                showToast(body != null ? body.getMsg() : "网络异常，请稍后重试");
            }
            onFail(call, null, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (showFailMsg) {
            showToast("网络异常，请稍后重试");
        }
        // A transport failure has no response, so onFail receives the Throwable and a null
        // response.
        onFail(call, t, null);
    }

    private void showToast(String msg) {
        // A null or empty message shows no toast at all.
        if (msg != null && msg.length() > 0) {
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
