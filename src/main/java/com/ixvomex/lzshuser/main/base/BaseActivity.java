/*
 * Gives activities a shared loading dialog, keyboard hiding and one-shot location lookup.
 * initLocation creates the location client, so it must run before startLocation. Each fix goes to
 * the listener from setLocationListener, as null on error. onDestroy dismisses the dialog and
 * stops and releases the client.
 */
package com.ixvomex.lzshuser.main.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.ixvomex.lzshuser.listener.OnLocateListener;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;
    private AMapLocationClient locationClient;
    private OnLocateListener locateListener;

    public void showLoading(String msg) {
        // Created once and reused; later calls only change the message and show it again.
        if (loadingDialog == null) {
            //标签页中的子界面用父界面显示对话框
            loadingDialog = new ProgressDialog(getParent() != null ? getParent() : this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passes the decor view's window token, so the call does not need the view that holds
        // focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 初始化定位，已有定位权限时开始一次定位
     */
    public void initLocation() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once-only mode: each startLocation yields a single fix and then stops.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(option);
        //单次定位：每次 startLocation 在主线程回调一次，失败时回调 null
        locationClient.setLocationListener(location -> {
            if (locateListener != null) {
                // Treats any error code other than 0 as failure, so the listener gets either a
                // good fix or null.
                locateListener.location(location != null && location.getErrorCode() == 0 ? location : null);
            }
        });
        // Starts nothing without coarse location permission; a later startLocation call starts it.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            locationClient.startLocation();
        }
    }

    public void setLocationListener(OnLocateListener listener) {
        // Read at callback time, so the listener may be set before or after initLocation.
        locateListener = listener;
    }

    public void startLocation() {
        // Throws NullPointerException if initLocation has not run yet, since locationClient is
        // still null.
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // The null check covers activities that never called initLocation.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
}
