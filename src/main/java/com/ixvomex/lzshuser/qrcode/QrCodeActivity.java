/*
 * Scans QR codes from the live camera preview and routes the decoded link. A table link opens the
 * shop menu with shop and table filled in. A shop link opens payment, or login by code when nobody
 * is logged in. The camera is opened in onResume and released in onPause or just before leaving.
 * onPreviewFrame decodes each frame while the preview runs, and lastText limits the "unrecognised"
 * toast to once per distinct text.
 */
package com.ixvomex.lzshuser.qrcode;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.order.activity.CommonPayAct;
import com.ixvomex.lzshuser.main.store.activity.StoreMenuDetail;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.main.user.activity.LoginByCode;
import com.ixvomex.lzshuser.utils.UserUtil;

/**
 * 扫码：lzsh://table?shopId=1&tableId=101&tableName=A1 点餐，lzsh://shop?shopId=1 付款
 */
public class QrCodeActivity extends BaseActivity implements Camera.PreviewCallback {

    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Preview size read when the camera opens; onPreviewFrame needs it to lay out the raw frame
     * bytes.
     */
    private Camera.Size size;
    /**
     * Last text that matched no route, so repeated frames of the same code do not toast again.
     */
    private String lastText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qr_code);
        surfaceView = findViewById(R.id.surface_view);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() takes the first back-facing camera. If there is none it returns null,
            // the next line throws, and the catch shows the toast.
            camera = Camera.open();
            size = camera.getParameters().getPreviewSize();
            // Rotation affects only the on-screen preview; the frames handed to onPreviewFrame
            // stay in sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first, so no frame reaches onPreviewFrame while the preview
            // stops and the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        String text;
        try {
            // Decodes the whole frame as luminance, with no crop and no mirroring, using the size
            // from onResume. Any decode failure, including no code in view, simply drops this
            // frame.
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
        } catch (Exception e) {
            return;
        }
        Uri uri = Uri.parse(text);
        String shopId = text.startsWith("lzsh://") ? uri.getQueryParameter("shopId") : null;
        String host = TextUtils.isEmpty(shopId) ? "" : uri.getHost();
        Intent intent = null;
        // A table link also needs a tableId; tableName may be null.
        if ("table".equals(host) && !TextUtils.isEmpty(uri.getQueryParameter("tableId"))) {
            SimpleShopInfo shopInfo = new SimpleShopInfo();
            shopInfo.setShopId(shopId);
            shopInfo.setTableId(uri.getQueryParameter("tableId"));
            shopInfo.setTableName(uri.getQueryParameter("tableName"));
            intent = new Intent(this, StoreMenuDetail.class);
            intent.putExtra(Constants.KEY_DATA, shopInfo);
        } else if ("shop".equals(host)) {
            // When logged out, LoginByCode receives the same extras; AccountTest shows that screen
            // carrying the shop id on to CommonPayAct.
            intent = new Intent(this, UserUtil.isLogin() ? CommonPayAct.class : LoginByCode.class);
            intent.putExtra(Constants.KEY_SHOP_ID, shopId);
            intent.putExtra(Constants.KEY_FLAG, 1);
        }
        // Unmatched frames arrive many times a second, so the toast appears only when the
        // unrecognised text differs from the previous one.
        if (intent == null) {
            if (!text.equals(lastText)) {
                Toast.makeText(this, "无法识别的二维码", Toast.LENGTH_SHORT).show();
            }
            lastText = text;
            return;
        }
        // Releasing the camera clears the callback, so later frames cannot start a second screen;
        // finish removes the scanner from the back stack.
        releaseCamera();
        startActivity(intent);
        finish();
    }
}
