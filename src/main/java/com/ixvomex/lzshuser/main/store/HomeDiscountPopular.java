/*
 * Fragment that returns a bare RecyclerView with a vertical LinearLayoutManager and a fresh
 * HomeDiscountAdapter. It passes no data, so the rows come entirely from whatever the adapter
 * builds from its context.
 */
package com.ixvomex.lzshuser.main.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.store.adapter.HomeDiscountAdapter;

/**
 * One page of HomeDiscountAct: a list drawn by HomeDiscountAdapter.
 */
public class HomeDiscountPopular extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code with no layout file. The container is ignored here, so the parent gives
        // the list its default layout params when it is attached.
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new HomeDiscountAdapter(getContext()));
        return recyclerView;
    }
}
