package com.ixvomex.lzshuser.main.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiClassify;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.activity.ShopSearchAct;
import com.ixvomex.lzshuser.main.store.adapter.ClassifyAdapter;
import com.ixvomex.lzshuser.main.store.bean.ClassifyBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The classify tab as a fragment: the same job as ClassifyAct.
 */
public class ClassifyFrag extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private ClassifyAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_classify, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new ClassifyAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        getClassify();
        return view;
    }

    private void getClassify() {
        ApiClassify api = new ApiClassify();
        api.classify(null, new CommonCallBack<BaseResponse<List<ClassifyBean>>>(false) {

            @Override
            public void onSuccessful(Call<BaseResponse<List<ClassifyBean>>> call, Response<BaseResponse<List<ClassifyBean>>> response) {
                BaseResponse<List<ClassifyBean>> data = response.body();
                if (getActivity() == null || data == null || data.getData() == null) {
                    return;
                }
                adapter.setData(data.getData());
            }

            @Override
            public void onFail(Call<BaseResponse<List<ClassifyBean>>> call, Throwable error, Response<BaseResponse<List<ClassifyBean>>> response) {

            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        startActivity(new Intent(getContext(), ShopSearchAct.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
