/*
 * Shows the user's saved favourites as two swipeable pages, shops first and goods second, with a
 * tab strip above them and a back button that closes the screen.
 */
package com.ixvomex.lzshuser.main.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.common.CommonPagerAdapter;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.store.GoodsCollectionFrag;
import com.ixvomex.lzshuser.main.store.ShopCollectionFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 我的收藏
 */
public class MyCollectionAct extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_collection);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Fragments and titles are built in matching order, shop then goods, and handed together
        // to the adapter.
        List<Fragment> fragmentList=new ArrayList<>();
        fragmentList.add(new ShopCollectionFrag());
        fragmentList.add(new GoodsCollectionFrag());
        List<String> tabList=new ArrayList<>();
        tabList.add("店铺收藏");
        tabList.add("商品收藏");
        CommonPagerAdapter pagerAdapter=new CommonPagerAdapter(getSupportFragmentManager(),fragmentList,tabList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addTab(tabLayout.newTab().setText(tabList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabList.get(1)));
        // Fixed mode spreads the two tabs across the full width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Linking the tabs after the adapter is set keeps the selected tab and the visible page in
        // step in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view){
        if(view.getId()==R.id.iv_back){
            finish();
        }
    }
}
