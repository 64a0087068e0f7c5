/*
 * Provides a fragment base whose subclasses supply their view, their event wiring and a load step
 * that waits for visibility. The load runs once the fragment both has a view and is visible to the
 * user, whichever of view creation or a visibility-hint change happens last. Destroying the view
 * resets the flag, so a recreated view loads again.
 */
package com.ixvomex.lzshuser.main.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment that defers loading until it is first visible to the user.
 */

public abstract class BaseLazyLoadFragment extends BaseFragment {

    /**
     * True only between view creation and the first lazy load of that view. Both onCreateView and
     * setUserVisibleHint check it, so the load runs at most once per created view.
     */
    private boolean isFirstLoad = false;
    Unbinder unbinder;

    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initEvent();

    public abstract void onLazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        initEvent();
        // Set only after binding and event wiring, so a later visibility change finds a ready
        // view. If the fragment is already visible, it loads at once.
        isFirstLoad = true;
        if (getUserVisibleHint()) {
            onLazyLoad();
            isFirstLoad = false;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isFirstLoad = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            onLazyLoad();
            isFirstLoad = false;
        }
    }
}
