/*
 * Shows one appointment that the starting intent carries as a Parcelable under Constants.KEY_DATA.
 * The screen fills the image, name, address, time, party size, status label and shop phone from
 * that single bean. The status string must parse to 0 through 3, because it indexes a fixed array
 * of four labels. The appointment time is multiplied by 1000L, so the multiplication runs in long
 * arithmetic and a value in the billions cannot overflow int.
 */
package com.ixvomex.lzshuser.main.store;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.user.bean.AppointmentBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.Utils;

/**
 * 预约详情
 */
public class AppointmentDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_appointment_detail);
        // The back button is wired before the null check, so the screen can still be left when no
        // bean arrived.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("预约详情");
        // Reads the bean straight from the intent; nothing is saved or restored across recreation
        // apart from that intent.
        AppointmentBean bean = getIntent().getParcelableExtra(Constants.KEY_DATA);
        // Every line below reads from the bean. A missing bean shows a short toast and leaves the
        // bare layout on screen.
        if (bean == null) {
            Toast.makeText(this, "获取预约信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Loads the cover with rounded corners into the thumbnail and uses the shop placeholder
        // while loading or when the cover is missing.
        ImageUtils.loadThumbCornerImg(this, bean.getCover(), findViewById(R.id.iv_img), R.drawable.img_place_holder_shop);
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_address)).setText(bean.getAddr());
        ((TextView) findViewById(R.id.tv_time)).setText("预约时间：" + Utils.getFormatDate(bean.getAppointment_time() * 1000L, "yyyy/MM/dd HH:mm"));
        ((TextView) findViewById(R.id.tv_num)).setText("预约人数：" + getResources().getString(R.string.str_person, bean.getNum()));
        ((TextView) findViewById(R.id.tv_status)).setText("预约状态：" + new String[]{"预约等待", "预约成功", "预约失败", "已取消"}[Integer.parseInt(bean.getStatus())]);
        ((TextView) findViewById(R.id.tv_tel)).setText("商家电话：" + bean.getMobile());
    }
}
