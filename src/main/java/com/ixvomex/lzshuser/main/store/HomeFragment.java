/*
 * Shows the store home feed: a paged RecyclerView of shop data fetched for a city id, with a title
 * bar that fades in as the list scrolls. The first request is made from inside the location
 * callback set in onCreateView, which picks cityId, publishes the coordinates on EventBus and
 * calls getHomeData. After that, the scroll listener calls getHomeData again whenever the list
 * settles at its last row, guarded by isLoading and isNoMore. Each page that contains shops
 * advances pageIndex. Header buttons open search, the QR scanner behind a camera permission check,
 * or the cart for logged-in users.
 */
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.LocationEvent;
import com.ixvomex.lzshuser.listener.OnLocateListener;
import com.ixvomex.lzshuser.listener.OnPermissionGrantedListener;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.activity.ShopSearchAct;
import com.ixvomex.lzshuser.main.store.adapter.HomeAdapter;
import com.ixvomex.lzshuser.main.store.bean.HomeBean;
import com.ixvomex.lzshuser.main.system.ShoppingCart;
import com.ixvomex.lzshuser.qrcode.QrCodeActivity;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.view_title)
    View viewTitle;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are only valid between those two calls.
     */
    Unbinder unbinder;

    private LinearLayoutManager manager;
    private HomeAdapter adapter;

    /**
     * Position of the last visible row, refreshed on every onScrolled so onScrollStateChanged can
     * tell whether the list rests at its end.
     */
    private int lastVisibleItem;
    /**
     * True while a load-more request is in flight; set by the scroll listener and cleared in both
     * callbacks of getHomeData so a later scroll can request again.
     */
    private boolean isLoading;
    /**
     * Sent as currentPage; starts at 1 and only advances after a response that carried shops, so a
     * failed page is asked for again with the same number.
     */
    private int pageIndex = 1;
    /**
     * Running sum of vertical scroll deltas in pixels, used to drive the title bar alpha.
     */
    private float scrollY = 0;
    private String cityId = "430600";

    /**
     * Set once a page comes back with no shops; from then on scrolling to the end makes no further
     * requests for this fragment instance.
     */
    private boolean isNoMore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();

        showLoading("加载中");
        getLocation();
        // The dialog shown above stays up until this callback has run and getHomeData has
        // answered, since the first data request is made here.
        setLocationListener(new OnLocateListener() {

            @Override
            public void location(AMapLocation location) {
                if (location != null) {
                    BDLocation bdLocation = new BDLocation();
                    bdLocation.setLatitude(location.getLatitude());
                    bdLocation.setLongitude(location.getLongitude());
                    // AMap coordinates are converted to Baidu's bd09ll system before being posted,
                    // and the event carries them as a "longitude,latitude" string.
                    BDLocation bdLocation01 = LocationClient.getBDLocationInCoorType(bdLocation, "bd09ll");
                    EventBus.getDefault().post(new LocationEvent(bdLocation01.getLongitude() + "," + bdLocation01.getLatitude()));

                    tvCity.setText(location.getCity());
                    // Only a city name containing 岳阳 or 深圳 selects a distinct id; any other city
                    // falls back to 430600, the same as the field's initial value.
                    if (location.getCity().contains("岳阳")) {
                        cityId = "430600";
                    } else if (location.getCity().contains("深圳")) {
                        cityId = "440300";
                    } else {
                        cityId = "430600";
                    }
                } else {
                    // With no location, EventBus subscribers get a LocationEvent holding null, and
                    // the city id and label are read from the settings preferences instead.
                    EventBus.getDefault().post(new LocationEvent(null));

                    cityId = (String) SharePreferenceUtil.get("430600", Constants.KEY_CITY_CODE, Constants.SP_SETTING);
                    tvCity.setText((String) SharePreferenceUtil.get("岳阳", Constants.KEY_CITY, Constants.SP_SETTING));
                }
                getHomeData();
            }
        });
        return view;
    }

    private void initView() {
        if (getActivity() == null) {
            return;
        }
        adapter = new HomeAdapter(getActivity());
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);

        viewTitle.setAlpha(0);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Load more only when scrolling has stopped with the final adapter row visible; with
            // 20 items, lastVisibleItem 19 gives 19 + 1 == 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                if (!isLoading) {
                    //加载更多
                    if (!isNoMore) {
                        isLoading = true;
                        getHomeData();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            lastVisibleItem = manager.findLastVisibleItemPosition();

            // Alpha works out to scrollY / 1000 and is only updated while scrollY is at most 1000:
            // at 500 px the title is at 0.5, at 1000 fully opaque, and past that the last value
            // set stays.
            scrollY += dy;
            if (scrollY <= 1000) {
                setTitleColor(scrollY / 10 / 100);
            }
        }
    };

    private void setTitleColor(float alpha) {
        viewTitle.setAlpha(alpha);
    }

    private void getHomeData() {
        ApiShop api = new ApiShop();
        Map<String, String> map = new HashMap<>();

        map.put("cityId", cityId);
        map.put("currentPage", String.valueOf(pageIndex));

        api.home(map, new CommonCallBack<BaseResponse<HomeBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<HomeBean>> call, Response<BaseResponse<HomeBean>> response) {
                // Both callbacks dismiss the dialog and clear isLoading first, so a failure still
                // lets the next scroll to the end request again.
                dismissDialog();
                isLoading = false;
                // Responses that arrive once the host activity is gone or finishing leave the
                // adapter untouched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    BaseResponse<HomeBean> base = response.body();
                    if (base != null && base.getData() != null) {
                        // An empty page ends paging whether or not shops are already shown; a
                        // non-empty page goes to setData with the whole HomeBean while the adapter
                        // has no shops yet, and to setShopData with just the shop list afterwards.
                        if (base.getData().getShopListData().size() == 0 && adapter.getItemCount() == 0) {
                            isNoMore = true;
                        } else {
                            if (base.getData().getShopListData().size() != 0) {
                                if (adapter.getShopCount() > 0) {
                                    adapter.setShopData(base.getData().getShopListData());
                                } else {
                                    adapter.setData(base.getData());
                                }
                                pageIndex++;

                            } else {
                                isNoMore = true;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<HomeBean>> call, Throwable t, Response<BaseResponse<HomeBean>> response) {
                dismissDialog();
                isLoading = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the view fields must not be used after this.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_city, R.id.ll_search, R.id.iv_scan, R.id.iv_shopping_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                break;
            case R.id.ll_search:
                startActivity(new Intent(getContext(), ShopSearchAct.class));
                break;
            case R.id.iv_scan:

                // The listener is set before the request so that a grant reported later through
                // onPermissionGranted still opens the scanner.
                setListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted(int requestCode, boolean hasPermission) {
                        // 1 is the camera permission request
                        if (requestCode == 1) {
                            startActivity(new Intent(getContext(), QrCodeActivity.class));
                        }
                    }
                });

                // When requestCameraPerm returns true the scanner opens at once without waiting
                // for the listener.
                if (requestCameraPerm()) {
                    startActivity(new Intent(getContext(), QrCodeActivity.class));
                }
                break;
            case R.id.iv_shopping_cart:
                // Opens the cart only when UserUtil.isLogin reports a logged-in user.
                if (UserUtil.isLogin(getContext(), true)) {
                    startActivity(new Intent(getActivity(), ShoppingCart.class));
                }
                break;
        }
    }
}
