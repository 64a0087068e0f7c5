/*
 * Gives fragments a shared loading dialog, one-shot location on demand and a camera permission
 * request. getLocation builds the location client on first use and reuses it, reporting each fix
 * to the listener from setLocationListener, or null on error. requestCameraPerm asks with request
 * code 1, and onRequestPermissionsResult forwards that outcome to the listener from setListener.
 * onDestroy dismisses the dialog and releases the client.
 */
package com.ixvomex.lzshuser.main.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.ixvomex.lzshuser.listener.OnLocateListener;
import com.ixvomex.lzshuser.listener.OnPermissionGrantedListener;

public class BaseFragment extends Fragment {

    /**
     * Only results with this request code reach the permission listener.
     */
    private static final int RC_CAMERA_PERM = 1;

    private ProgressDialog loadingDialog;
    private AMapLocationClient locationClient;
    private OnLocateListener locateListener;
    private OnPermissionGrantedListener listener;

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            // Built with the host activity, so the first call needs the fragment attached.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissDialog() {
        // Skips dismissing once the fragment is no longer attached to an activity.
        if (getActivity() != null && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 开始定位，结果在主线程异步回调给 setLocationListener 设置的监听，失败时为 null
     */
    public void getLocation() {
        // Built once; later calls only start another one-shot locate with the same client.
        if (locationClient == null) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            // Uses the application context, so the client does not hold the fragment's activity.
            locationClient = new AMapLocationClient(getContext().getApplicationContext());
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(location -> {
                if (locateListener != null) {
                    locateListener.location(location != null && location.getErrorCode() == 0 ? location : null);
                }
            });
        }
        locationClient.startLocation();
    }

    public void setLocationListener(OnLocateListener listener) {
        locateListener = listener;
    }

    public void setListener(OnPermissionGrantedListener listener) {
        this.listener = listener;
    }

    /**
     * 已有相机权限时返回 true，否则申请权限（请求码 1），结果回调给 listener
     */
    public boolean requestCameraPerm() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Fragment.requestPermissions routes the result back to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, RC_CAMERA_PERM);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_CAMERA_PERM && listener != null) {
            // An empty grantResults, as when the request is interrupted, counts as denied; one
            // PERMISSION_GRANTED entry gives true.
            listener.onPermissionGranted(RC_CAMERA_PERM, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // Null when getLocation was never called.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
}
