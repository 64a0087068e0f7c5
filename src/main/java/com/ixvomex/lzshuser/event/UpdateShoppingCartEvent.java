/*
 * Carries a ShopMenuDetailBean.ShopGoodsBean and a clear flag, both fixed at construction.
 */
package com.ixvomex.lzshuser.event;

import com.ixvomex.lzshuser.main.store.bean.ShopMenuDetailBean;

public class UpdateShoppingCartEvent {
    private ShopMenuDetailBean.ShopGoodsBean goods;
    private boolean clear;

    public UpdateShoppingCartEvent(ShopMenuDetailBean.ShopGoodsBean goods, boolean clear) {
        this.goods = goods;
        this.clear = clear;
    }
}
