/*
 * Shows a paged list of nearby shops with a search entry and three filters (delivery, sort order,
 * category), whose options appear in a panel that slides in and out. On create it binds views,
 * fetches the category list and starts resolving a location. The first page request then comes
 * from the location callback, from the permission result, or directly when there is no parent
 * activity to ask for permission. Picking a filter option updates serverFilter, rangeFilter or
 * classifyId and restarts paging from page 0. Scrolling to the last row requests the next page.
 * pageIndex, isLoading, isNoMore and isClearData are shared by the listeners and the request
 * callback, and together decide whether a response replaces or appends rows.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiClassify;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.listener.OnLocateListener;
import com.ixvomex.lzshuser.listener.OnPermissionGrantedListener;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.base.MainActivity;
import com.ixvomex.lzshuser.main.store.adapter.MenuAdapter;
import com.ixvomex.lzshuser.main.store.adapter.NearbyStoreAdapter;
import com.ixvomex.lzshuser.main.store.bean.ClassifyBean;
import com.ixvomex.lzshuser.main.store.bean.ShopBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 附近商家 新
 */
public class NearbyActNew extends BaseActivity {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.ll_range)
    LinearLayout llRange;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    /**
     * llMenu is the panel that showAnim slides. listView shows, through menuAdapter, the options
     * of whichever filter header was tapped last.
     */
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.list_view)
    ListView listView;
    private ApiShop apiShop;

    private MenuAdapter menuAdapter;
    private NearbyStoreAdapter adapter;
    private LinearLayoutManager manager;

    /**
     * Only permission results carrying this request code are acted on in the parent's callback.
     */
    private static final int RC_LOCATION_PERM = 124;
    /**
     * Updated on every scroll event and read once scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * isLoading blocks a second page request while one is in flight. isNoMore is set once an empty
     * page arrives. isMenuShow decides which way showAnim moves the panel. isClearData makes the
     * next successful response replace the rows instead of appending to them.
     */
    private boolean isLoading, isNoMore, isMenuShow, isClearData;

    /**
     * Menu labels, with a fixed first entry added in initView, so menu position p maps to
     * classifyBeans index p - 1.
     */
    private List<String> classifyList;
    private List<ClassifyBean> classifyBeans;

    /**
     * Order matters: onItemClick maps menu positions of these arrays to request values by index.
     */
    private String[] servers = {"不限", "可配送"};
    private String[] ranges = {"距离", "销量", "评价"};
    /**
     * Sent as is_take_out ("" or "Y") and sortValue ("distance", "consumer" or "score").
     */
    private String serverFilter = "";
    private String rangeFilter = "distance";
    /**
     * Format is "longitude,latitude", the same order as built from a fix. It is kept when no
     * location or permission is obtained.
     */
    private String loc = "113.139831,29.363676"; //默认定位坐标
    /**
     * 0 means no category filter. The first value comes from the launching intent.
     */
    private int classifyId;
    /**
     * -1 until a header is tapped, then 0 for delivery, 1 for sort and 2 for category, which picks
     * the branch in onItemClick.
     */
    private int filterType = -1;
    /**
     * Page number sent as currentPage. Starts at 0 and grows by one after each non-empty page.
     */
    private int pageIndex = 0;

    /**
     * Header of the open menu, set in onViewClicked before the panel appears, so onItemClick can
     * restyle it.
     */
    private TextView selectedMenu;
    private Drawable downArrow, upArrow;

    /**
     * Loads the next page when scrolling stops with the last row visible. For example, with 20
     * rows, lastVisibleItem 19 gives 19 + 1 == 20, which triggers a request unless one is running
     * or paging has ended.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading) {
                if (!isNoMore) {
                    isLoading = true;
                    getNearbyShop();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = manager.findLastVisibleItemPosition();
        }
    };

    /**
     * Restyles the open header, closes the panel, stores the chosen filter and reloads the list
     * from page 0.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

            if (position == 0) {
                // first item resets the menu title to its default text
                selectedMenu.setText((String) selectedMenu.getTag());
                selectedMenu.setTextColor(getResources().getColor(R.color.black_33));
                selectedMenu.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
            } else {
                selectedMenu.setText((String) menuAdapter.getItem(position));
                selectedMenu.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectedMenu.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
            }

            // The panel is open at this point, so this toggle slides it away.
            showAnim();
            switch (filterType) {
                case 0:
                    // Position 1 requests delivery shops only. Position 0 clears the filter.
                    serverFilter = position == 1 ? "Y" : "";
                    break;
                case 1:
                    switch (position) {
                        case 0:
                            rangeFilter = "distance";
                            break;
                        case 1:
                            rangeFilter = "consumer";
                            break;
                        case 2:
                            rangeFilter = "score";
                            break;
                    }
                    break;
                case 2:
                    // Offset by one for the fixed first entry: position 3 selects
                    // classifyBeans.get(2).
                    if (position == 0)
                        classifyId = 0;
                    else
                        classifyId = classifyBeans.get(position - 1).getId();
                    break;
            }
            // These flags are set before the request so that the response replaces the rows and
            // paging restarts at 0.
            isClearData = true;
            initData();
            showLoading("加载中...");
            getNearbyShop();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nearby);
        ButterKnife.bind(this);
        initView();
        getTypeList();
        initLoc();
    }

    private void initView() {
        // A nonzero extra preselects a category for the first request; getTypeList restyles the
        // header to match.
        classifyId = getIntent().getIntExtra(Constants.KEY_DATA, 0);
        apiShop = new ApiShop();
        classifyList = new ArrayList<>();
        classifyList.add("全部");
        menuAdapter = new MenuAdapter(this);
        adapter = new NearbyStoreAdapter(this);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(itemClickListener);

        manager = new LinearLayoutManager(this);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        upArrow = getResources().getDrawable(R.drawable.ic_arrow_red_up);
        downArrow = getResources().getDrawable(R.drawable.ic_arrow_gray_down);


        // Retry resets paging the same way as a filter change, then reloads page 0.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading("加载中");
                isClearData = true;
                initData();
                getNearbyShop();
            }
        });

    }

    /**
     * Resets paging only. Callers set isClearData themselves when the rows must be replaced.
     */
    private void initData() {
        pageIndex = 0;
        isNoMore = false;
    }

    /**
     * Sends the current filter state as request parameters. With the defaults, the first call
     * sends currentPage "0", the intent's classifyId, loc, an empty is_take_out and sortValue
     * "distance". The callback then interprets the page against the current rows.
     */
    private void getNearbyShop() {
        final Map params = new HashMap();

        params.put("currentPage", String.valueOf(pageIndex));
        params.put("dafenleiId", String.valueOf(classifyId));
        params.put("location", loc);
        params.put("is_take_out", serverFilter);
        params.put("sortValue", rangeFilter);

        apiShop.nearbyShop(params, new CommonCallBack<BaseResponse<List<ShopBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ShopBean>>> call, Response<BaseResponse<List<ShopBean>>> response) {
                // Responses arriving after the activity is finishing are dropped.
                if (isFinishing())
                    return;
                isLoading = false;
                dismissDialog();
                BaseResponse<List<ShopBean>> baseResponse = response.body();
                if (baseResponse != null && baseResponse.getData() != null) {
                    //clear data
                    if (isClearData) {
                        // Replace path: an empty result shows the empty view and stops paging.
                        // Otherwise the rows are swapped, the list returns to the top and
                        // pageIndex becomes 1.
                        pageIndex = 0;
                        adapter.clearData();
                        isClearData = false;
                        if (baseResponse.getData().size() == 0) {
                            multipleStatusView.showEmpty();
                            isNoMore = true;
                        } else {
                            multipleStatusView.showContent();
                            adapter.setData(baseResponse.getData());
                            recyclerView.scrollToPosition(0);
                            pageIndex++;
                        }
                        isClearData = false;
                        return;
                    }

                    // Append path: an empty page with no rows on screen means there is nothing at
                    // all to show.
                    if (baseResponse.getData().size() == 0 && adapter.getItemCount() == 0) {
                        multipleStatusView.showEmpty();
                        isNoMore = true;
                        return;
                    }

                    // An empty page after existing rows keeps them visible and stops further page
                    // requests.
                    if (baseResponse.getData().size() == 0) {
                        multipleStatusView.showContent();
                        isNoMore = true;
                        return;
                    }

                    multipleStatusView.showContent();
                    if (isClearData) {
                        adapter.clearData();
                        adapter.setData(baseResponse.getData());//refresh data
                        recyclerView.scrollToPosition(0);//reset position when adapter data refresh
                        isClearData = false;
                    } else
                        adapter.setData(baseResponse.getData());
                    // After appending pages 0 and 1, pageIndex is 2.
                    pageIndex++;
                } else {
                    // A body or data of null keeps existing rows on screen. The error view appears
                    // only when the list is empty.
                    if (adapter.getItemCount() != 0) {
                        multipleStatusView.showContent();
                        return;
                    }

                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<ShopBean>>> call, Throwable t, Response<BaseResponse<List<ShopBean>>> response) {
                if (isFinishing())
                    return;
                isLoading = false;
                dismissDialog();
                if (adapter.getItemCount() == 0)
                    multipleStatusView.showError();
                else
                    multipleStatusView.showContent();
                Toast.makeText(NearbyActNew.this, "获取店铺列表失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Appends category names to classifyList after its fixed first entry and keeps the beans so
     * that menu positions can be mapped back to ids. If a category came with the intent, its
     * header shows the intent's KEY_TYPE label in the selected style. On failure nothing changes,
     * so the category menu keeps only its first entry.
     */
    private void getTypeList() {
        new ApiClassify().classify(null, new CommonCallBack<BaseResponse<List<ClassifyBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ClassifyBean>>> call, Response<BaseResponse<List<ClassifyBean>>> response) {
                if (isFinishing())
                    return;
                BaseResponse<List<ClassifyBean>> baseResponse = response.body();
                if (baseResponse != null && baseResponse.getData() != null) {
                    classifyBeans = baseResponse.getData();
                    for (ClassifyBean classifyBean : baseResponse.getData()) {
                        classifyList.add(classifyBean.getNAME());
                    }
                    if (classifyId != 0) {
                        tvClassify.setText(getIntent().getStringExtra(Constants.KEY_TYPE));
                        tvClassify.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tvClassify.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<ClassifyBean>>> call, Throwable t, Response<BaseResponse<List<ClassifyBean>>> response) {

            }
        });
    }

    /**
     * Each header loads its options into menuAdapter and records selectedMenu and filterType
     * before toggling the panel, so tapping the same header again slides the panel away.
     */
    @OnClick({R.id.ll_search, R.id.ll_classify, R.id.ll_server, R.id.ll_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(this, ShopSearchAct.class));
                break;
            case R.id.ll_classify:
                menuAdapter.setItems(classifyList);
                selectedMenu = tvClassify;
                filterType = 2;
                showAnim();
                break;
            case R.id.ll_server:
                menuAdapter.setItems(Arrays.asList(servers));
                selectedMenu = tvServer;
                filterType = 0;
                showAnim();
                break;
            case R.id.ll_range:
                menuAdapter.setItems(Arrays.asList(ranges));
                selectedMenu = tvRange;
                filterType = 1;
                showAnim();
                break;
        }
    }

    /**
     * Opening animates translationY from -height to 0 over 300 ms; closing does the reverse. With
     * a height of 400, that is -400 to 0. The panel stays VISIBLE after closing and is only
     * shifted up.
     */
    private void showAnim() {
        llMenu.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llMenu, "translationY", isMenuShow ? 0 : -llMenu.getHeight(), isMenuShow ? -llMenu.getHeight() : 0);
        animator.setDuration(300);
        animator.start();
        isMenuShow = !isMenuShow;
    }

    /**
     * The loading view is shown and the listener is registered before any location or permission
     * call, so the first page request always has a handler.
     */
    private void initLoc() {
        showLoading("加载中...");
        initLocation();
        setLocationListener(new OnLocateListener() {
            @Override
            public void location(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // convert the located coordinate to Baidu bd09ll
                    BDLocation sourceLoc = new BDLocation();
                    sourceLoc.setLatitude(aMapLocation.getLatitude());
                    sourceLoc.setLongitude(aMapLocation.getLongitude());
                    BDLocation bdLoc = LocationClient.getBDLocationInCoorType(sourceLoc, "bd09ll");
                    // Stores longitude first, matching the default loc format.
                    loc = bdLoc.getLongitude() +","  + bdLoc.getLatitude() ;
                }
                // Runs even without a fix, using the current loc.
                getNearbyShop();//请求地址分页数据
            }
        });

        // Without permission and without a parent activity, page 0 is requested at once with the
        // default coordinate. Inside MainActivity, the parent is asked for permission instead.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        } else if (getParent() == null) {
            getNearbyShop();
        } else {
            MainActivity mainActivity = (MainActivity) getParent();
            mainActivity.requestLocationPerm();
            mainActivity.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted(int requestCode, boolean isGranted) {
                    // A granted permission starts location, whose callback sends the request. A
                    // denial requests with the default coordinate.
                    if (requestCode == RC_LOCATION_PERM) {
                        if (isGranted)
                            startLocation();
                        else
                            getNearbyShop();
                    }
                }
            });
        }
    }

}
