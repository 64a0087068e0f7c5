/*
 * Fragment whose search bar opens ShopSearchAct. Its RecyclerView field and its click handler are
 * both wired by ButterKnife annotations, so they take effect only after ButterKnife binds this
 * fragment.
 */
package com.ixvomex.lzshuser.main.store;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.store.activity.ShopSearchAct;

/**
 * The classify tab as a fragment; only its binding names it.
 */
public class ClassifyFrag extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Any tap on the search bar starts the search screen. The view argument is not consulted.
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        startActivity(new Intent(getContext(), ShopSearchAct.class));
    }
}
