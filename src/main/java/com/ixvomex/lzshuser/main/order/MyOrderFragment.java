/*
 * My-orders screen: a tab strip over a pager with two child fragments, all orders (全部) and in
 * progress (进行中). onCreateView inflates the layout, binds the views and builds the pager and tabs;
 * onDestroyView releases the bindings.
 */
package com.ixvomex.lzshuser.main.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.common.CommonPagerAdapter;
import com.ixvomex.lzshuser.main.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：我的订单
 */
public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Holds the binding made in onCreateView; onDestroyView uses it to clear the bound views.
     */
    Unbinder unbinder;

    private void initView() {
        List<Fragment> fragList = new ArrayList<>();
        fragList.add(new OrderAllFrag());
        fragList.add(new OrderProgressingFrag());
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("进行中");
        // Pages are child fragments, so they use the child fragment manager tied to this
        // fragment's lifecycle.
        viewPager.setAdapter(new CommonPagerAdapter(getChildFragmentManager(), fragList, titleList));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 3 is larger than the two pages, so both stay created while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        // Links the tabs and the pager so selecting a tab changes the page and swiping changes the
        // selected tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_order, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the views released here are no longer used by the fragment.
        unbinder.unbind();
    }
}
