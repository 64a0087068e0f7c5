/*
 * Shows a paged list of nearby shops that can be filtered by category and sorted by distance,
 * rating or sales. onCreate binds the views, sets up the list and its scroll listener, starts
 * locating and loads the category list. The first shop page is requested once a location result
 * arrives, or once location permission is refused. getNearbyShop sends the current filters, page
 * index and location string, and its callbacks update the list, the status view and the paging
 * flags. Choosing an item in either drop-down menu resets paging and reloads, while scrolling to
 * the last row fetches the next page.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.listener.OnLocateListener;
import com.ixvomex.lzshuser.listener.OnPermissionGrantedListener;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.base.MainActivity;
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

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class NearbyAct extends BaseActivity {
    /**
     * Categories from the server; null until getTypeList succeeds, and the category menu will not
     * open while it is null or empty.
     */
    private List<ClassifyBean> classifyBeans;
    /**
     * Menu labels: an all entry followed by each category name, so label index i above 0 matches
     * classifyBeans index i - 1.
     */
    private List<String> classifyList;
    private int classifyId;//分类
    /**
     * Sent as 0 or 1; the sort menu keeps at most one of ratingId and saleId at 1.
     */
    private int ratingId;//评分
    private int saleId;//销量

    private ApiShop apiShop;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.ll_range)
    LinearLayout llRange;

    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_range)
    TextView tvRange;

    private LinearLayoutManager manager;
    private DropDownMenuItemAdapter itemAdapter;
    private NearbyStoreAdapter storeAdapter;
    /**
     * Sent as currentPage. It starts at 0, rises by one after each non-empty page and returns to 0
     * whenever a menu item is chosen.
     */
    private int pageIndex = 0;
    /**
     * Set only by the scroll listener before it requests a page and cleared by both callbacks, so
     * scrolling starts one load at a time.
     */
    private boolean isLoading;
    /**
     * True from a menu choice until a page or an empty result arrives; it tells onSuccessful to
     * replace the current rows instead of adding to them.
     */
    private boolean isReload;
    /**
     * Set when a page comes back empty, and blocks scroll loading until a menu choice clears it.
     */
    private boolean isNoMore;
    /**
     * Adapter position of the last visible row, refreshed on every scroll.
     */
    private int lastVisibleItem;
    private Drawable upArrow, downArrow;
    /**
     * Sort menu entries; positions 1 to 3 are handled in the menu listener and position 0 clears
     * both sort flags.
     */
    private String[] ranges = {"不限", "距离", "评价", "销量"};

    private int type;//哪种下拉菜单 0：分类 1：排序

    private static final int RC_LOCATION_PERM = 124;//定位权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_nearby);
        ButterKnife.bind(NearbyAct.this);
        showLoading("加载中");
        // initView must run after ButterKnife.bind, which fills recyclerView, and before initLoc,
        // because a location callback calls getNearbyShop, which needs apiShop and storeAdapter.
        initView();
        initLoc();
        getTypeList();
    }

    /**
     * Longitude and latitude joined by a comma, as sent in the location parameter. This starting
     * value is sent until a location result replaces it, and stays if permission is refused or the
     * result is null.
     */
    private String loc = "113.139831,29.363676";

    /**
     * The listener is registered before any location is requested, so the first result is handled;
     * every callback, with or without a location, triggers a shop request.
     */
    private void initLoc() {
        initLocation();
        setLocationListener(new OnLocateListener() {
            @Override
            public void location(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    BDLocation bdLocation = new BDLocation();
                    bdLocation.setLatitude(aMapLocation.getLatitude());
                    bdLocation.setLongitude(aMapLocation.getLongitude());
                    // Converts the coordinates to the Baidu SDK's bd09ll type before building loc;
                    // for example, longitude 100.5 and latitude 20.25 give "100.5,20.25".
                    BDLocation location = LocationClient.getBDLocationInCoorType(bdLocation, "bd09ll");
                    loc = location.getLongitude() + "," + location.getLatitude();
                }
                getNearbyShop();
            }
        });
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        } else {
            // Without the permission, the request goes through the parent activity, which must be
            // a MainActivity. Its permission callback is then filtered by this class's request
            // code.
            MainActivity mainActivity = (MainActivity) getParent();
            mainActivity.requestLocationPerm();
            mainActivity.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted(int requestCode, boolean isGranted) {
                    if (requestCode == RC_LOCATION_PERM) {
                        // When isGranted is false, shops are fetched without starting location,
                        // using loc as it stands.
                        if (isGranted) {
                            startLocation();
                        } else {
                            getNearbyShop();
                        }
                    }
                }
            });
        }
    }

    /**
     * The list keeps the stored manager so the scroll listener can read the last visible position
     * from it.
     */
    private void initView() {
        apiShop = new ApiShop();
        classifyList = new ArrayList<>();
        storeAdapter = new NearbyStoreAdapter(this);
        itemAdapter = new DropDownMenuItemAdapter(this);
        manager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(storeAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        //下拉图标
        upArrow = getResources().getDrawable(R.drawable.ic_arrow_red_up);
        downArrow = getResources().getDrawable(R.drawable.ic_arrow_gray_down);
    }

    /**
     * Builds the query from the current filter fields, page and loc. For example, after choosing
     * rating sort, the first request holds currentPage 0, shopScore 1, consumer 0 and dafenleiId 0
     * unless a category is set.
     */
    private void getNearbyShop() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", (String) SharePreferenceUtil.get("430600", Constants.KEY_CITY_CODE, Constants.SP_SETTING));
        map.put("currentPage", String.valueOf(pageIndex));
        map.put("consumer", String.valueOf(saleId));
        map.put("shopScore", String.valueOf(ratingId));
        map.put("dafenleiId", String.valueOf(classifyId));
        map.put("location", loc);
        apiShop.nearbyShop(map, new CommonCallBack<BaseResponse<List<ShopBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ShopBean>>> call, Response<BaseResponse<List<ShopBean>>> response) {
                // Responses that arrive after the activity has started finishing are dropped
                // before any view is touched.
                if (isFinishing()) {
                    return;
                }
                isLoading = false;
                dismissDialog();
                BaseResponse<List<ShopBean>> baseResponse = response.body();
                if (baseResponse != null && baseResponse.getData() != null) {
                    // An empty page on an empty list, or as a new filter's first page, means there
                    // are no shops, and the old rows go. On a non-empty list it means the end was
                    // reached. Both cases stop scroll loading until a menu choice resets isNoMore.
                    if (baseResponse.getData().size() == 0 && (isReload || storeAdapter.getItemCount() == 0)) {
                        storeAdapter.clearData();
                        storeAdapter.notifyDataSetChanged();
                        multipleStatusView.showEmpty();
                        isNoMore = true;
                        isReload = false;
                        return;
                    } else if (baseResponse.getData().size() == 0) {
                        multipleStatusView.showContent();
                        isNoMore = true;
                        return;
                    } else {
                        multipleStatusView.showContent();
                        // On a reload the old rows are cleared before setData, so a new filter's
                        // first page does not follow the previous results.
                        if (isReload) {
                            storeAdapter.clearData();
                        }
                        storeAdapter.setData(baseResponse.getData());
                        // Only a non-empty page moves paging forward: after pages 0 and 1 load,
                        // pageIndex is 2 and the next scroll asks for page 2.
                        pageIndex++;
                        isReload = false;
                        return;
                    }
                } else {
                    // A missing body or data keeps existing rows visible and shows the error view
                    // only when the list is empty; paging flags stay as they were.
                    if (storeAdapter.getItemCount() != 0) {
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showError();
                    }
                    return;
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<ShopBean>>> call, Throwable t, Response<BaseResponse<List<ShopBean>>> response) {
                if (isFinishing()) {
                    return;
                }
                isLoading = false;
                dismissDialog();
                // Like a missing body, a failed request shows the error view only on an empty
                // list, and a toast reports the failure either way.
                if (storeAdapter.getItemCount() == 0) {
                    multipleStatusView.showError();
                } else {
                    multipleStatusView.showContent();
                }
                Toast.makeText(NearbyAct.this, "获取店铺列表失败", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * 下拉菜单
     */
    private void showPopupWindow(TextView tvSelect, View clickView, List<String> data) {
        // Fills the shared itemAdapter with data and shows it in a popup below clickView. The
        // width is taken from llClassify for both menus, and the height is half the screen, so a
        // 1920-pixel-high screen gives a 960-pixel popup.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_menu, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setData(data);
        int popupWidth = llClassify.getWidth();
        PopupWindow popupWindow = new PopupWindow(view, popupWidth, (int) (SystemUtil.getScreen().heightPixels * 0.5));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable and outside-touchable, with the background set, let a touch outside close the
        // popup, which then runs onDismiss.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
                tvSelect.setTextColor(getResources().getColor(R.color.black_33));
            }
        });
        popupWindow.update();
        popupWindow.showAsDropDown(clickView, 0, 3);
        // The up arrow and red text mark the menu as open; onDismiss turns them back to the down
        // arrow and black text.
        tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
        tvSelect.setTextColor(getResources().getColor(R.color.red));
        itemAdapter.setListener(new OnButtonClickListener() {
            @Override
            public void onClick(int parentPos, int childPos, View v) {
                popupWindow.dismiss();
                // Any choice resets paging so the request below fetches page 0 and replaces the
                // list.
                pageIndex = 0;
                isReload = true;
                isNoMore = false;
                if (childPos == 0) {//全部
                    // Position 0 restores the default label stored as the view's tag and clears
                    // only the filter that belongs to the open menu, chosen by type.
                    tvSelect.setText((String) tvSelect.getTag());
                    tvSelect.setTextColor(getResources().getColor(R.color.black_33));
                    switch (type) {
                        case 0:
                            classifyId = 0;
                            break;
                        case 1:
                            saleId = 0;
                            ratingId = 0;
                            break;
                    }
                } else {
                    tvSelect.setText(data.get(childPos));
                    // dismiss at the top of this handler has already turned the text black, so
                    // this keeps an active filter's label red.
                    tvSelect.setTextColor(getResources().getColor(R.color.red));
                    switch (type) {
                        case 0://0：分类
                            // classifyList starts with "全部", so menu position childPos maps to
                            // classifyBeans index childPos - 1.
                            classifyId = classifyBeans.get(childPos - 1).getId();
                            break;
                        case 1://1：排序
                            // Positions 2 and 3 of ranges select rating or sales ordering, and
                            // position 1 (distance) clears both. The two flags are kept mutually
                            // exclusive, so at most one of them is sent as 1.
                            switch (childPos) {
                                case 1://距离
                                    ratingId = 0;
                                    saleId = 0;
                                    break;
                                case 2://评价
                                    ratingId = 1;
                                    saleId = 0;
                                    break;
                                case 3://销量
                                    saleId = 1;
                                    ratingId = 0;
                                    break;
                            }
                            break;
                    }
                }
                getNearbyShop();//重新请求
            }
        });
    }

    /**
     * Loads the categories. A failure or empty body leaves classifyBeans null, so the category
     * menu never opens. For example, categories A and B give labels all, A, B, and picking
     * position 2 sets classifyId to B's id.
     */
    private void getTypeList() {
        new ApiClassify().classify(null, new CommonCallBack<BaseResponse<List<ClassifyBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ClassifyBean>>> call, Response<BaseResponse<List<ClassifyBean>>> response) {
                BaseResponse<List<ClassifyBean>> baseResponse = response.body();
                if (baseResponse != null) {
                    if (baseResponse.getData() != null) {
                        classifyBeans = baseResponse.getData();
                        classifyList.add("全部");
                        for (ClassifyBean bean :
                                baseResponse.getData()) {
                            classifyList.add(bean.getNAME());
                        }
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<ClassifyBean>>> call, Throwable t, Response<BaseResponse<List<ClassifyBean>>> response) {

            }
        });
    }

    @OnClick({R.id.ll_search, R.id.ll_classify, R.id.ll_range})
    public void onViewClicked(View view) {
        // type records which menu is open, so the shared menu listener knows which filter to
        // change. It is set before showPopupWindow.
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(this, ShopSearchAct.class));
                break;
            case R.id.ll_classify:
                if (classifyBeans != null && classifyBeans.size() > 0) {
                    type = 0;
                    // The tag holds the default label that is restored when position 0 is chosen.
                    tvClassify.setTag("分类");
                    showPopupWindow(tvClassify, llClassify, classifyList);
                }
                break;
            case R.id.ll_range:
                type = 1;
                tvRange.setTag("排序");
                showPopupWindow(tvRange, llRange, Arrays.asList(ranges));
                break;
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //停止滚动且已滑到最后一项时加载下一页
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem + 1 == storeAdapter.getItemCount()) {
                // With 10 rows and lastVisibleItem 9, the check above passes. These guards then
                // stop a second request while one is in flight and stop paging after an empty
                // page.
                if (!isLoading && !isNoMore) {
                    isLoading = true;
                    getNearbyShop();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Recorded on every scroll so onScrollStateChanged can compare it with the row count
            // when scrolling stops.
            lastVisibleItem = manager.findLastVisibleItemPosition();
        }
    };

}
