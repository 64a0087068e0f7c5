/*
 * Shows a shop's three ratings, opening hours, district, registration date, description and phone.
 * It is registered with EventBus from onCreate to onDestroy and receives the
 * ShopDetailIntroduceEvent that ShopDetailGoodsFrag posts, delivered on the main thread. An event
 * carrying base info fills the views directly. An event with null starts its own request to the
 * same shop detail endpoint, and its response fills the same views. The shop id from the arguments
 * is used only by that fallback request.
 */
package com.ixvomex.lzshuser.main.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.ShopDetailIntroduceEvent;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;
import com.ixvomex.lzshuser.utils.Utils;
import com.ixvomex.lzshuser.widght.FlexibleRatingBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ShopDetailIntroduceFrag extends BaseFragment{


    @BindView(R.id.rating_goods)
    FlexibleRatingBar ratingGoods;
    @BindView(R.id.rating_server)
    FlexibleRatingBar ratingServer;
    @BindView(R.id.rating_speed)
    FlexibleRatingBar ratingSpeed;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_shop_des)
    TextView tvShopDes;
    @BindView(R.id.tv_tel)
    TextView tvTel;

    Unbinder unbinder;
    /**
     * Stays 0 without arguments; read only by the fallback request.
     */
    private int shopId;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_shop_detail_introduce,container,false);
        unbinder = ButterKnife.bind(this,view);
        if (getArguments() != null){
            shopId = getArguments().getInt(Constants.KEY_DATA);
        }

        // No request is made here; the views stay empty until an event or the fallback response
        // fills them.
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode runs this on the main thread, so it can set views whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void introduceEvent(ShopDetailIntroduceEvent event){
        if (event.getBean()!= null){
            ratingGoods.setRating(event.getBean().getFraction_describe());
            ratingServer.setRating(event.getBean().getFraction_service());
            ratingSpeed.setRating(event.getBean().getFraction_express());
            // str_open_time is formatted with the business start and end values as its two
            // arguments.
            tvOpenTime.setText(getResources().getString(R.string.str_open_time,event.getBean().getBusiness_start(),event.getBean().getBusiness_end()));
            tvLocation.setText(event.getBean().getDistrict());
            // The L makes the product long. In int arithmetic any created_time above 2147483 would
            // overflow, since 2147483 * 1000 is already close to 2147483647.
            tvRegisterTime.setText(Utils.getFormatDate(event.getBean().getCreated_time() * 1000L,"yyyy-MM-dd"));
            tvShopDes.setText(event.getBean().getBriefIntroduce());
            tvTel.setText(event.getBean().getMobile());
        }else {
            // A null bean means the sender had no base info, so this fragment asks the server
            // itself.
            getShopDetail();
        }

    }

    /**
     * 获取商家详情
     */
    private void getShopDetail(){
        Map<String,String> map = new HashMap<>();
        map.put("shopId",String.valueOf(shopId));
        // Same endpoint and parameters that ShopDetailGoodsFrag uses, but only the base info is
        // read here.
        new ApiShop().getShopDetailGoods(map, new CommonCallBack<BaseResponse<ShopDetailGoodsBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<ShopDetailGoodsBean>> call, Response<BaseResponse<ShopDetailGoodsBean>> response) {
                // Dropped once the view is destroyed or the fragment has left its activity.
                if (getView() == null) return;
                BaseResponse<ShopDetailGoodsBean> baseResponse = response.body();
                if (baseResponse != null && baseResponse.getData() != null){
                    // Without base info the views keep whatever they showed before.
                    if (baseResponse.getData().getShopBaseInfo() != null){

                        ratingGoods.setRating(baseResponse.getData().getShopBaseInfo().getFraction_describe());
                        ratingServer.setRating(baseResponse.getData().getShopBaseInfo().getFraction_service());
                        ratingSpeed.setRating(baseResponse.getData().getShopBaseInfo().getFraction_express());
                        tvOpenTime.setText(getResources().getString(R.string.str_open_time,baseResponse.getData().getShopBaseInfo().getBusiness_start(),baseResponse.getData().getShopBaseInfo().getBusiness_end()));
                        tvLocation.setText(baseResponse.getData().getShopBaseInfo().getDistrict());
                        tvRegisterTime.setText(Utils.getFormatDate(baseResponse.getData().getShopBaseInfo().getCreated_time() *1000L,"yyyy-MM-dd"));
                        tvShopDes.setText(baseResponse.getData().getShopBaseInfo().getBriefIntroduce());
                        tvTel.setText(baseResponse.getData().getShopBaseInfo().getMobile());
                    }
                }
            }
            // Failure leaves the views unchanged.
            @Override
            public void onFail(Call<BaseResponse<ShopDetailGoodsBean>> call, Throwable t, Response<BaseResponse<ShopDetailGoodsBean>> response) {

            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Events arriving later still reach introduceEvent until onDestroy
        // unregisters.
        unbinder.unbind();
    }
}
