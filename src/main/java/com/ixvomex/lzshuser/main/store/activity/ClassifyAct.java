/*
 * Shows a vertical list of categories fetched once when the screen is created, plus a search entry
 * that opens the shop search screen. onCreate binds the views before initView so recyclerView is
 * non-null, and initView installs the adapter before getClassify runs so the network callback
 * always has an adapter to fill.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiClassify;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.adapter.ClassifyAdapter;
import com.ixvomex.lzshuser.main.store.bean.ClassifyBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ClassifyAct extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ClassifyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_classify);
        ButterKnife.bind(this);
        initView();
        getClassify();
    }

    private void initView() {
        adapter = new ClassifyAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    private void getClassify() {
        ApiClassify api = new ApiClassify();
        // The request carries no parameters, and the result is handled in the callback, so the
        // list stays empty until the response arrives.
        api.classify(null, new CommonCallBack<BaseResponse<List<ClassifyBean>>>(false) {

            @Override
            public void onSuccessful(Call<BaseResponse<List<ClassifyBean>>> call, Response<BaseResponse<List<ClassifyBean>>> response) {
                BaseResponse<List<ClassifyBean>> data = response.body();
                // A missing body or a missing data list leaves the adapter untouched, so the list
                // keeps its current rows, which are none on the first load.
                if (data == null || data.getData() == null) {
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
        // The switch handles only ll_search, the single id listed in the annotation.
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(this, ShopSearchAct.class));
                break;
        }
    }
}
