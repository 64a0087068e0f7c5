/*
 * Wraps a ShopDetailGoodsBean.ShopBaseInfoBean as an event payload, returning the same object
 * reference from getBean.
 */
package com.ixvomex.lzshuser.event;

import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;

public class ShopDetailIntroduceEvent {
    private ShopDetailGoodsBean.ShopBaseInfoBean bean;

    public ShopDetailIntroduceEvent(ShopDetailGoodsBean.ShopBaseInfoBean bean) {
        this.bean = bean;
    }

    public ShopDetailGoodsBean.ShopBaseInfoBean getBean() {
        return bean;
    }
}
