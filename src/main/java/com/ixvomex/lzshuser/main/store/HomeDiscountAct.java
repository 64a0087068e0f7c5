/*
 * A discount screen with three tabs driven by a ViewPager. initView builds three separate
 * HomeDiscountPopular fragments and three fixed titles, hands both lists to CommonPagerAdapter,
 * and links the TabLayout to the pager. The back arrow finishes the activity, and the activity
 * registers itself as the pager's page-change listener.
 */
package com.ixvomex.lzshuser.main.store;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.common.CommonPagerAdapter;
import com.ixvomex.lzshuser.main.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeDiscountAct extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_topsearch_search)
    EditText etTopsearchSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private HomeDiscountPopular homeDiscountPopular;
    private HomeDiscountPopular popularFragment1;
    private HomeDiscountPopular popularFragment2;
    private HomeDiscountPopular popularFragment3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_discount);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Fragments and titles are paired by index, so both lists must stay the same length and
        // order.
        List<Fragment> fragments = new ArrayList<>();
        popularFragment1 = new HomeDiscountPopular();
        popularFragment2 = new HomeDiscountPopular();
        popularFragment3 = new HomeDiscountPopular();
        fragments.add(popularFragment1);
        fragments.add(popularFragment2);
        fragments.add(popularFragment3);
        List<String> title = new ArrayList<>();
        title.add("超人气");
        title.add("狠优惠");
        title.add("享高端");
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(),fragments,title);
        viewPager.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText(title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(title.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(title.get(2)));
        // Fixed mode gives the three tabs equal width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the first tab.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);
    }

    @OnClick({R.id.iv_back, R.id.et_topsearch_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_topsearch_search:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
