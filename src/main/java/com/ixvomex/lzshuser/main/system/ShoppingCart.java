/*
 * Fetches the user's shopping cart from the server once, when the activity is created, and passes
 * the lines to the cart adapter. A loading dialog opens before the request and is dismissed in
 * both callbacks, unless the activity is already finishing by then. An empty or missing list only
 * shows a toast.
 */
package com.ixvomex.lzshuser.main.system;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.system.adapter.ShoppingCartAdapter2;
import com.ixvomex.lzshuser.main.system.bean.ShoppingCartBean;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 购物车
 */
public class ShoppingCart extends BaseActivity {

    /**
     * ButterKnife.bind fills these fields in onCreate, so they are null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    private ShoppingCartAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shopping_cart);
        // Must run after setContentView, so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        tvTitle.setText("购物车");
        adapter = new ShoppingCartAdapter2(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getShopCart();
    }

    private void getShopCart() {
        showLoading("加载中...");
        ApiShop apiShop = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        apiShop.shopCartList(map, new CommonCallBack<BaseResponse<List<ShoppingCartBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ShoppingCartBean>>> call, Response<BaseResponse<List<ShoppingCartBean>>> response) {
                // A response that arrives after the activity has started finishing is ignored, so
                // no dialog or toast is touched after finish.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                List<ShoppingCartBean> data = response.body().getData();
                // Null and size zero are handled the same way: only a toast is shown, and the
                // adapter keeps what it had, which is nothing on the first load.
                if (data == null || data.size() == 0) {
                    Toast.makeText(ShoppingCart.this, "购物车是空的", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.setData(data);
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<ShoppingCartBean>>> call, Throwable t, Response<BaseResponse<List<ShoppingCartBean>>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
            }
        });
    }

    /**
     * The back icon only closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
