/*
 * Shows a paged list of nearby shops that the user can filter by category and sort order, loading
 * more pages as the list is scrolled to its end. Every load goes through getNearbyShop, which
 * builds its query from the shared fields pageIndex, classifyId, ratingId, saleId and loc, and
 * whose reply updates the adapter and the status view. A location event, a scroll to the last row
 * or a pick in a drop-down menu starts a load. A menu pick first resets paging and sets isReload,
 * so the next reply replaces the rows. Category names come from a separate request made when the
 * view is created, and the category menu stays closed until they arrive.
 */
package com.ixvomex.lzshuser.main.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiClassify;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.LocationEvent;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.activity.ShopSearchAct;
import com.ixvomex.lzshuser.main.store.adapter.DropDownMenuItemAdapter;
import com.ixvomex.lzshuser.main.store.adapter.NearbyStoreAdapter;
import com.ixvomex.lzshuser.main.store.bean.ClassifyBean;
import com.ixvomex.lzshuser.main.store.bean.ShopBean;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * View binding and event-bus registration happen in onCreateView; the bindings are released in
 * onDestroyView, but the bus registration lasts until onDestroy.
 */
public class NearByFragment extends BaseFragment {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.ll_range)
    LinearLayout llRange;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    Unbinder unbinder;

    /**
     * Location sent with every shop request until a location event supplies a non-empty one; it is
     * passed on unchanged as one comma-separated string.
     */
    private String loc = "113.139831,29.363676";
    private NearbyStoreAdapter storeAdapter;
    /**
     * Zero-based page number sent as currentPage; it advances only after a non-empty page arrives
     * and returns to 0 when a menu entry is picked.
     */
    private int pageIndex = 0;
    /**
     * Counts shop requests, so that a reply to a request that a later one replaced is dropped.
     */
    private int requestSeq;
    private ApiShop apiShop;
    private LinearLayoutManager manager;
    /**
     * Adapter position of the last row on screen, refreshed on every scroll callback and read when
     * scrolling stops.
     */
    private int lastVisibleItem;

    /**
     * Sort menu entries; index 0 clears the sort, and indices 1 to 3 set the ratingId and saleId
     * flags in the menu listener.
     */
    private String[] ranges = new String[]{"不限", "距离", "评价", "销量"};
    /**
     * Category menu entries: a leading reset entry, then one name per ClassifyBean, so menu
     * position p maps to classifyBeans index p - 1.
     */
    private List<String> classifyList;

    /**
     * Set when a scroll starts a page load and cleared when the current request replies, so
     * reaching the end again cannot start a second load while one is pending.
     */
    private boolean isLoading;
    /**
     * Set when a reply holds no shops; it stops scroll loading until a menu pick clears it.
     */
    private boolean isNoMore;
    /**
     * Makes the next response clear the old list first, so old rows stay visible until the new
     * filter's first page arrives.
     */
    private boolean isReload;

    private List<ClassifyBean> classifyBeans;

    /**
     * 0 while the category menu is in use and 1 for the sort menu; set in onViewClicked before
     * showPopupWindow and read by the shared item listener.
     */
    private int type;  // 记录分类  几点按钮的操作
    /**
     * Filters sent as dafenleiId, shopScore and consumer; 0 means no filter, and at most one of
     * ratingId and saleId is 1 at any time.
     */
    private int classifyId;
    private int ratingId;
    private int saleId;

    private DropDownMenuItemAdapter itemAdapter;
    private Drawable downArrow, upArrow;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_nearby, container, false);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if a subscriber registers twice, and the fragment stays registered while
        // its view is recreated, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // No shop load starts here; loads come from a LocationEvent, a scroll to the end or a menu
        // pick.
        getTypeList();
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread so it can touch views. An empty location keeps the previous loc but
     * still reloads, and pageIndex is not reset, so the request uses the current page number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(LocationEvent locationEvent) {
        if (!TextUtils.isEmpty(locationEvent.getLocation())) {
            loc = locationEvent.getLocation();
        }
        getNearbyShop();
    }

    private void initView() {
        apiShop = new ApiShop();
        classifyList = new ArrayList<>();
        storeAdapter = new NearbyStoreAdapter(getActivity());
        itemAdapter = new DropDownMenuItemAdapter(getContext());
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(storeAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        // Loaded once and reused by every popup to show whether a menu is open.
        upArrow = getResources().getDrawable(R.drawable.ic_arrow_red_up);
        downArrow = getResources().getDrawable(R.drawable.ic_arrow_gray_down);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads the next page only when scrolling stops with the final adapter row visible;
            // with 20 rows that means lastVisibleItem is 19.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == storeAdapter.getItemCount()) {
                if (!isLoading && !isNoMore) { //不在加载 且 还有更多数据加载
                    isLoading = true;
                    getNearbyShop();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Cached here because onScrollStateChanged reports only the scroll state, not
            // positions.
            lastVisibleItem = manager.findLastVisibleItemPosition();
        }
    };

    // 获取附近位置的门店
    private void getNearbyShop() {
        // Every value is sent as a string, so a cleared filter goes out as "0".
        Map<String, String> params = new HashMap<>();
        params.put("cid", (String) SharePreferenceUtil.get("430600", Constants.KEY_CITY_CODE, Constants.SP_SETTING));
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("consumer", String.valueOf(saleId));
        params.put("shopScore", String.valueOf(ratingId));
        params.put("dafenleiId", String.valueOf(classifyId));
        params.put("location", loc);
        // Each call takes a new number, and both callbacks compare it with requestSeq, so only the
        // newest request changes state or the screen. Example: a scroll sends request 4, then a
        // menu pick sends 5; if 4 replies last, it is ignored.
        final int seq = ++requestSeq;
        apiShop.nearbyShop(params, new CommonCallBack<BaseResponse<List<ShopBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ShopBean>>> call, Response<BaseResponse<List<ShopBean>>> response) {
                if (seq != requestSeq) return;
                isLoading = false;
                // The reply can arrive after the fragment has left its activity or lost its view.
                // isLoading is cleared before this return, so a later scroll can retry.
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) return;
                BaseResponse<List<ShopBean>> body = response.body();
                if (body != null && body.getData() != null) {
                    // An empty page shows the empty view when nothing is listed yet or a new
                    // filter starts. Either way it ends scroll loading.
                    if (body.getData().size() == 0 && (isReload || storeAdapter.getItemCount() == 0)) {
                        storeAdapter.clearData();
                        storeAdapter.notifyDataSetChanged();
                        multipleStatusView.showEmpty();
                        isNoMore = true;
                        isReload = false;
                    } else if (body.getData().size() == 0) {
                        multipleStatusView.showContent();
                        isNoMore = true;
                    } else {
                        multipleStatusView.showContent();
                        if (isReload) {
                            storeAdapter.clearData();
                        }
                        storeAdapter.setData(body.getData());
                        // Advances only after a non-empty page, so an empty or failed reply leaves
                        // the next request on the same page.
                        pageIndex++;
                        isReload = false;
                    }
                } else {
                    // No body or no data: rows already shown stay visible. pageIndex is
                    // unchanged, so the next scroll asks for the same page again.
                    if (storeAdapter.getItemCount() != 0) {
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<ShopBean>>> call, Throwable t, Response<BaseResponse<List<ShopBean>>> response) {
                if (seq != requestSeq) return;
                isLoading = false;
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) return;
                // Same status rule as a missing body: the error view only when nothing is listed;
                // the toast shows in both cases.
                if (storeAdapter.getItemCount() == 0) {
                    multipleStatusView.showError();
                } else {
                    multipleStatusView.showContent();
                }
                Toast.makeText(getActivity(), "获取店铺列表失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 请求分类列表数据
    private void getTypeList() {
        // Called once per view creation; initView has just made a fresh classifyList, so entries
        // from an earlier view are not repeated.
        new ApiClassify().classify(null, new CommonCallBack<BaseResponse<List<ClassifyBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ClassifyBean>>> call, Response<BaseResponse<List<ClassifyBean>>> response) {
                BaseResponse<List<ClassifyBean>> body = response.body();
                // Without data both lists stay empty or null, and onViewClicked then refuses to
                // open the category menu.
                if (body == null || body.getData() == null) return;
                classifyBeans = body.getData();
                // The reset entry at index 0 shifts every name by one, matching the position - 1
                // lookup in the menu listener.
                classifyList.add("全部");
                for (ClassifyBean bean : body.getData()) {
                    classifyList.add(bean.getNAME());
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<ClassifyBean>>> call, Throwable t, Response<BaseResponse<List<ClassifyBean>>> response) {

            }
        });
    }

    // 显示下拉菜单PopupWindow
    private void showPopupWindow(TextView tvSelect, View anchor, List<String> data) {
        // Both menus share one itemAdapter; each opening replaces its data and its listener, so
        // the listener sees the current menu's data and the type the caller set.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_menu, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setData(data);
        // Both menus take the category bar's width and half the screen height; a screen 1920
        // pixels tall gives 960.
        int measuredWidth = llClassify.getWidth();
        int measuredHeight = (int) (SystemUtil.getScreen().heightPixels * 0.5);
        // 创建PopupWindow
        PopupWindow mPopupWindow = new PopupWindow(contentView, measuredWidth, measuredHeight);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being focusable and outside-touchable lets a touch outside or the back key dismiss the
        // menu, which runs the dismiss listener.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including after a pick; the pick handler dismisses
                // first and then sets the colour again for a real selection.
                tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
                tvSelect.setTextColor(getResources().getColor(R.color.black_33));
            }
        });
        mPopupWindow.update();
        // Shown 3 pixels below the anchor; while it is open the label turns red with an up arrow.
        mPopupWindow.showAsDropDown(anchor, 0, 3);
        tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
        tvSelect.setTextColor(getResources().getColor(R.color.red));
        itemAdapter.setListener(new OnButtonClickListener() {
            @Override
            public void onClick(int groupPosition, int position, View v) {
                mPopupWindow.dismiss();
                // Any pick, including the reset entry, restarts paging from page 0 and lets scroll
                // loading resume.
                pageIndex = 0;
                isReload = true;
                isNoMore = false;
                if (position == 0) {
                    // The tag holds the menu's default label, set in onViewClicked just before the
                    // menu opened.
                    tvSelect.setText((String) tvSelect.getTag());
                    tvSelect.setTextColor(getResources().getColor(R.color.black_33));
                    // The reset entry clears only the filters that belong to the open menu.
                    switch (type) {
                        case 0:
                            classifyId = 0;
                            break;
                        case 1:
                            ratingId = 0;
                            saleId = 0;
                            break;
                    }
                } else {
                    tvSelect.setText(data.get(position));
                    tvSelect.setTextColor(getResources().getColor(R.color.red));
                    switch (type) {
                        case 0:
                            // Example: picking position 2 reads classifyBeans.get(1), the second
                            // category.
                            classifyId = classifyBeans.get(position - 1).getId();
                            break;
                        case 1:
                            // Position 1 sorts by distance, 2 by rating and 3 by sales.
                            switch (position) {
                                case 1:
                                    // Distance gives the same values as the reset entry; only the
                                    // label differs.
                                    ratingId = 0;
                                    saleId = 0;
                                    break;
                                case 2:
                                    ratingId = 1;
                                    saleId = 0;
                                    break;
                                case 3:
                                    ratingId = 0;
                                    saleId = 1;
                                    break;
                            }
                            break;
                    }
                }
                // Sent without setting isLoading; through requestSeq it replaces any scroll load
                // still pending.
                getNearbyShop();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases view references; shop replies arriving afterwards are stopped by the getView()
        // check in the callbacks.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_search, R.id.ll_classify, R.id.ll_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search: // 进入搜索界面
                startActivity(new Intent(getContext(), ShopSearchAct.class));
                break;
            case R.id.ll_classify: // 筛选菜单列表
                // The category menu opens only after getTypeList has stored a non-empty list.
                if (classifyBeans == null || classifyBeans.size() <= 0) break;
                type = 0;
                // The tag records the default label that the reset entry restores.
                tvClassify.setTag("分类");
                showPopupWindow(tvClassify, llClassify, classifyList);
                break;
            case R.id.ll_range: // 排序菜单列表
                type = 1;
                tvRange.setTag("排序");
                // Arrays.asList gives a fixed-size list backed by ranges, which the menu only
                // reads.
                showPopupWindow(tvRange, llRange, Arrays.asList(ranges));
        }
    }
}
