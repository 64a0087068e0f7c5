/*
 * Shows a paged list of the current user's system messages, loading the first page on create and
 * the next one whenever the list rests on its last item. The scroll listener tracks the last
 * visible position and starts a load. The request callbacks clear the loading flag and advance the
 * page only on a non-empty page. They set the no-more flag on an empty page and switch the status
 * view between loading, content, empty and error.
 */
package com.ixvomex.lzshuser.main.system;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiSetting;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.system.adapter.SystemMessageAdapter;
import com.ixvomex.lzshuser.main.system.bean.SystemMessageBean;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SystemMessage extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SystemMessageAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Sent as currentPage; starts at 1 and grows by one after each page that has items.
     */
    private int pageIndex = 1;

    /**
     * Last visible adapter position, refreshed on every scroll by onScrolled.
     */
    private int lastVisibleItem;
    /**
     * Set once the server returns an empty page; after that, scrolling never requests again.
     */
    private boolean isNoMore;
    /**
     * Blocks a second request while one is in flight; set by the scroll listener and cleared by
     * both callbacks.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycler);
        ButterKnife.bind(this);

        initView();
        getSystemMessage();
    }

    private void initView() {
        tvTitle.setText("系统消息");
        adapter = new SystemMessageAdapter(this);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(scrollListener);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }

    private void getSystemMessage(){
        // Each call shows the loading state, including for later pages, until a callback switches
        // to content, empty or error.
        multipleStatusView.showLoading();
        ApiSetting apiSetting = new ApiSetting();
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(UserUtil.getUserInfo().getId()));
        map.put("currentPage", String.valueOf(pageIndex));


        apiSetting.systemMessage(map, new CommonCallBack<BaseResponse<List<SystemMessageBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<SystemMessageBean>>> call, Response<BaseResponse<List<SystemMessageBean>>> response) {
                isLoading = false;
                BaseResponse<List<SystemMessageBean>> body = response.body();
                if (body != null && body.getData() != null){
                    // An empty page with nothing listed means there are no messages, so the empty
                    // state shows; an empty page after earlier ones only ends paging.
                    if ((body.getData().size() == 0) && (adapter.getItemCount() == 0)){
                        multipleStatusView.showEmpty();
                        isNoMore = true;
                    }else if (body.getData().size() == 0){
                        multipleStatusView.showContent();
                        isNoMore = true;
                    }else{
                        multipleStatusView.showContent();
                        adapter.setData(body.getData());
                        // Example: after page 1 returns items, pageIndex becomes 2, so the next
                        // load asks for currentPage 2.
                        pageIndex ++;
                    }
                }else {
                    // With a null body or data, an existing list stays visible and the error state
                    // appears only when nothing has loaded.
                    if (adapter.getItemCount() != 0){
                        multipleStatusView.showContent();
                    }else {
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<SystemMessageBean>>> call, Throwable t, Response<BaseResponse<List<SystemMessageBean>>> response) {
                isLoading = false;
               // Once the activity is finishing, a failure leaves the status view untouched.
               if (!isFinishing()){
                   if (adapter.getItemCount() == 0){
                       multipleStatusView.showError();
                   }else {
                       multipleStatusView.showContent();
                   }
               }
            }
        });
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Example: with 20 items, last visible position 19 gives 19 + 1 == 20, so an idle list
            // at the bottom loads the next page unless a load is running or paging has ended.
            if (newState == RecyclerView.SCROLL_STATE_IDLE  //静止
                    && (lastVisibleItem + 1 == adapter.getItemCount()) //滑到最后一条
                    && !isLoading && !isNoMore){
                isLoading = true;
                getSystemMessage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = manager.findLastVisibleItemPosition();

        }
    };
}
