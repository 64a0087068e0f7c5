/*
 * Shows the current user's point record as a paged list. onCreate binds the views, sets up the
 * list and asks for page 1. A scroll listener asks for the next page when scrolling stops on the
 * last row. Each response goes through one callback, which switches the status view between
 * loading, content, empty and error and moves the page counter on. The fields pageIndex, isLoading
 * and isNoMore are shared by the listener and that callback, and together they decide whether
 * another request may start.
 */
package com.ixvomex.lzshuser.main.user;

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
import com.ixvomex.lzshuser.api.ApiMyWallet;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.user.adapter.PointRecordAdapter;
import com.ixvomex.lzshuser.main.user.bean.PointRecordBean;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 积分记录
 */

public class PointRecord extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    private PointRecordAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Position of the last row on screen. It is refreshed on every scroll callback and compared
     * with the adapter's item count when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Set once the server returns an empty page; from then on the scroll listener asks for nothing
     * more.
     */
    private boolean isNoMore;
    /**
     * Set by the scroll listener before a request and cleared at the start of both callbacks, so
     * another idle event during a request starts no second load.
     */
    private boolean isLoading;
    /**
     * Next page to request, starting at 1. It grows only after a non-empty page, so a failed
     * request leaves it unchanged and the next attempt asks for the same page.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_point_record);
        ButterKnife.bind(this);

        initView();

        getPointRecord();
    }

    private void initView() {
        tvTitle.setText("积分记录");
        adapter = new PointRecordAdapter(this);
        manager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // scrollListener is a field set up when the activity object is built, so it already exists
        // when initView runs.
        recyclerView.addOnScrollListener(scrollListener);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Loads only when scrolling has stopped and the last visible row is the last item:
            // with 10 items and lastVisibleItem 9, 9 + 1 == 10 passes, while 8 + 1 does not.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading&&!isNoMore) {
                isLoading = true;
                getPointRecord();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = manager.findLastVisibleItemPosition();
        }
    };

    @OnClick(R.id.iv_back)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getPointRecord() {
        // The loading view is shown for every page, not only the first; each callback later
        // replaces it with content, empty or error.
        multipleStatusView.showLoading();
        ApiMyWallet apiMyWallet = new ApiMyWallet();
        Map<String, String> args = new HashMap<>();
        args.put("userId", String.valueOf(UserUtil.getUserInfo().getId()));
        args.put("currentPage", String.valueOf(pageIndex));
        apiMyWallet.pointRecord(args, new CommonCallBack<BaseResponse<List<PointRecordBean>>>(false) {


            @Override
            public void onSuccessful(Call<BaseResponse<List<PointRecordBean>>> call, Response<BaseResponse<List<PointRecordBean>>> response) {
                isLoading = false;

                // isLoading is cleared before this check so the flag is never left set, yet views
                // are not touched once the activity is finishing.
                if (isFinishing()) return;

                BaseResponse<List<PointRecordBean>> body = response.body();
                if (null != body) {

                    // An empty page with an empty list shows the empty view; an empty page after
                    // earlier rows keeps the rows and ends paging; a non-empty page is handed to
                    // the adapter and pageIndex advances.
                    if (body.getData().size() == 0 && adapter.getItemCount() == 0) {
                        multipleStatusView.showEmpty();
                        isNoMore = true;
                    } else if (body.getData().size() == 0) {
                        multipleStatusView.showContent();
                        isNoMore = true;
                    } else {
                        multipleStatusView.showContent();
                        adapter.setData(body.getData());
                        pageIndex++;
                    }
                } else {
                    // With no body, rows already loaded stay visible and only an empty list turns
                    // into the error view.
                    if (adapter.getItemCount() != 0) {
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<PointRecordBean>>> call, Throwable t, Response<BaseResponse<List<PointRecordBean>>> response) {
                isLoading = false;
                if (isFinishing()) return;

                // A failed request follows the same rule as a missing body: error only when
                // nothing has been loaded yet.
                if(adapter.getItemCount()==0){
                    multipleStatusView.showError();
                }else {
                    multipleStatusView.showContent();
                }

            }
        });

    }
}
