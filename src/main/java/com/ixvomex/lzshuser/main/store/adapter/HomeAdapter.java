/*
 * Feeds a RecyclerView with an optional header row followed by one row per shop in a HomeBean. The
 * header exists only when the bean has at least one category. It then holds a banner, a
 * five-column category grid, a flipper of news lines and four ad images, all drawn from the bean's
 * entries, which are told apart by their code ("banner", "news", "ad"). Shop rows turn adapter
 * positions back into shop indexes by subtracting the header offset, both when binding and when a
 * tap opens ShopDetailAct. setData replaces the bean, setShopData appends shops, and clearData
 * resets the bean and the cached ad state.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.store.ShopDetailAct;
import com.ixvomex.lzshuser.main.store.bean.HomeBean;
import com.ixvomex.lzshuser.utils.GlideImageLoader;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.widght.FlexibleRatingBar;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType; HEADER is used only for position 0, and only when
     * categories exist.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 1;

    private Activity activity;
    private LayoutInflater inflater;
    private HomeBean bean;
    /**
     * The header's four ad ImageViews, taken from the header holder that is bound while this list
     * is empty, and reused on later binds until clearData empties it.
     */
    private List<ImageView> imgs;
    /**
     * Ad image URLs from entries coded "ad", filled on the first header bind after the list is
     * empty; their order decides which ad slot each URL goes to.
     */
    private List<String> ads;

    /**
     * Replaces the whole bean, so header and shop rows are both rebuilt; the cached ads are kept,
     * so new ad URLs appear only after clearData has emptied them.
     */
    public void setData(HomeBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current bean's shop list instead of replacing it, so the new shops appear
     * below those already shown while the header stays as it was.
     */
    public void setShopData(List<HomeBean.ShopListDataBean> list) {
        this.bean.getShopListData().addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Resets to an empty HomeBean and drops the cached ad views and URLs without notifying, so old
     * rows stay on screen until setData or setShopData redraws; emptying ads here is what makes
     * the next header bind read them from the new bean.
     */
    public void clearData() {
        bean = new HomeBean();
        imgs.clear();
        ads.clear();
    }

    /**
     * Number of shops held, not the number of rows; when there is a header, the row count is one
     * higher.
     */
    public int getShopCount() {
        return this.bean.getShopListData().size();
    }

    public HomeAdapter(Activity activity) {
        // When the activity is already finishing, the constructor returns before any field is set,
        // so the inflater, bean and both lists stay null.
        if (activity.isFinishing()) return;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.bean = new HomeBean();
        imgs = new ArrayList<>();
        ads = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than HEADER gets a shop row, matching getItemViewType, which returns
        // only HEADER or ITEM.
        if (viewType == HEADER) {
            return new ViewHolderHeader(inflater.inflate(R.layout.item_home_header, parent, false));
        } else {
            return new ViewHolderItem(inflater.inflate(R.layout.item_home, parent, false));
        }
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder {
        private Banner banner;
        private RecyclerView rvColumn;
        private ViewFlipper viewFlipper;

        private ImageView ivAd1, ivAd2, ivAd3, ivAd4;

        private ImageView ivScan;
        private LinearLayout llSearch;
        private TextView tvCity;

        ViewHolderHeader(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            rvColumn = itemView.findViewById(R.id.recycler_view_column);
            viewFlipper = itemView.findViewById(R.id.view_flipper);
            ivAd1 = itemView.findViewById(R.id.iv_ad1);
            ivAd2 = itemView.findViewById(R.id.iv_ad2);
            ivAd3 = itemView.findViewById(R.id.iv_ad3);
            ivAd4 = itemView.findViewById(R.id.iv_ad4);
            ivScan = itemView.findViewById(R.id.iv_scan);
            llSearch = itemView.findViewById(R.id.ll_search);
            tvCity = itemView.findViewById(R.id.tv_city);
        }
    }

    class ViewHolderItem extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvDistance;
        private TextView tvAddress;
        private TextView tvSale;
        private FlexibleRatingBar ratingBar;
        private LinearLayout llDeliver;
        private ImageView ivDeliverStatus;
        private TextView tvDeliverStatus;

        ViewHolderItem(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDistance = itemView.findViewById(R.id.tv_distance);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvSale = itemView.findViewById(R.id.tv_sale);
            ratingBar = itemView.findViewById(R.id.rating);
            llDeliver = itemView.findViewById(R.id.ll_deliver);
            ivDeliverStatus = itemView.findViewById(R.id.iv_deliver_status);
            tvDeliverStatus = itemView.findViewById(R.id.tv_deliver_status);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header branch rebuilds on each bind: the banner gets a fresh image list and is
        // restarted, and the category grid gets a new adapter over the bean's current category
        // list.
        if (holder instanceof ViewHolderHeader) {
            ((ViewHolderHeader) holder).banner.setImageLoader(new GlideImageLoader());
            ((ViewHolderHeader) holder).banner.setImages(getBannerImg());
            ((ViewHolderHeader) holder).banner.start();

            // Five columns, so for example eight categories lay out as one full row of five and a
            // second row of three.
            HomeItemColumnAdapter adapter = new HomeItemColumnAdapter(activity, bean.getManageCategoryData());
            ((ViewHolderHeader) holder).rvColumn.setLayoutManager(new GridLayoutManager(activity, 5));
            ((ViewHolderHeader) holder).rvColumn.setAdapter(adapter);

            ((ViewHolderHeader) holder).viewFlipper.removeAllViews();
            // Only entries coded "news" become flipper lines; the flipper was emptied just before,
            // so rebinding the header does not stack duplicate lines.
            for (HomeBean.BannerAndNewsAndAdDataBean item : bean.getBannerAndNewsAndAdData()) {
                if ("news".equals(item.getCode())) {
                    TextView textView = new TextView(activity);
                    textView.setTextColor(activity.getResources().getColor(R.color.black_33));
                    textView.setText(item.getValue());
                    ((ViewHolderHeader) holder).viewFlipper.addView(textView);
                }
            }
            ((ViewHolderHeader) holder).viewFlipper.startFlipping();


            // Ad views are captured once, in ivAd1 to ivAd4 order, so the i-th ad URL always
            // targets the i-th ad slot.
            if (imgs.size() == 0) {
                imgs.add(((ViewHolderHeader) holder).ivAd1);
                imgs.add(((ViewHolderHeader) holder).ivAd2);
                imgs.add(((ViewHolderHeader) holder).ivAd3);
                imgs.add(((ViewHolderHeader) holder).ivAd4);
            }

            // Ads are read from the bean only while the cache is empty, so later header binds
            // reuse the same URLs.
            if (ads.size() == 0) {
                getAds();
            }
            // Loads ad i into slot i only while i is a valid index into ads; with two ad entries,
            // ivAd1 and ivAd2 get images and ivAd3 and ivAd4 are left as they were.
            for (int i = 0; i < imgs.size(); i++) {
                if (i <= ads.size() - 1) {
                    ImageUtils.loadOriginalImg(activity, ads.get(i),
                            imgs.get(i), R.drawable.img_place_holder_shop);
                }
            }

        } else if (holder instanceof ViewHolderItem) {
            // shop items follow the header only when the header is shown
            final int index = holder.getAdapterPosition() - (getItemViewType(0) == HEADER ? 1 : 0);

            // Uses the header-adjusted index: with a header, adapter position 1 is shop 0 and
            // position 5 is shop 4; without a header, the position is the index.
            ImageUtils.loadThumbCornerImg(activity, bean.getShopListData().get(index).getCover(),
                    ((ViewHolderItem) holder).ivImg, R.drawable.img_place_holder_shop);

            ((ViewHolderItem) holder).tvTitle.setText(bean.getShopListData().get(index).getName());
            ((ViewHolderItem) holder).tvAddress.setText(bean.getShopListData().get(index).getAddress());
            ((ViewHolderItem) holder).tvSale.setText("销量：");
            ((ViewHolderItem) holder).tvSale.append(String.valueOf(bean.getShopListData().get(index).getConsumer()));
            ((ViewHolderItem) holder).ratingBar.setRating(bean.getShopListData().get(index).getShop_score());

            // isCanDeliver is an int code: 0 hides the delivery line, 1 shows the off icon with
            // text meaning not delivering for now, and 2 shows the on icon with text meaning
            // delivery to home; any other value leaves the line as a recycled row last set it.
            switch (bean.getShopListData().get(index).isCanDeliver()) {
                case 0:
                    ((ViewHolderItem) holder).llDeliver.setVisibility(View.GONE);
                    break;
                case 1:
                    ((ViewHolderItem) holder).llDeliver.setVisibility(View.VISIBLE);
                    ((ViewHolderItem) holder).ivDeliverStatus.setBackgroundResource(R.drawable.ic_deliver_off);
                    ((ViewHolderItem) holder).tvDeliverStatus.setText("暂不配送");
                    break;
                case 2:
                    ((ViewHolderItem) holder).llDeliver.setVisibility(View.VISIBLE);
                    ((ViewHolderItem) holder).ivDeliverStatus.setBackgroundResource(R.drawable.ic_deliver_on);
                    ((ViewHolderItem) holder).tvDeliverStatus.setText("配送到家");
                    break;
            }
            // The index is recomputed inside the listener from the holder's current adapter
            // position, since rows may have moved since this bind; that row's shop id goes to
            // ShopDetailAct under KEY_SHOP_ID.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int index = holder.getAdapterPosition() - (getItemViewType(0) == HEADER ? 1 : 0);
                    Intent intent = new Intent(activity, ShopDetailAct.class);
                    intent.putExtra(Constants.KEY_SHOP_ID, bean.getShopListData().get(index).getId());
                    activity.startActivity(intent);
                }
            });

        }
    }


    /**
     * Appends the value of every entry coded "ad", in the bean's order; it adds to the existing
     * list, which is why the caller calls it only when ads is empty.
     */
    private void getAds() {
        for (HomeBean.BannerAndNewsAndAdDataBean item : bean.getBannerAndNewsAndAdData()) {
            if ("ad".equals(item.getCode())) {
                ads.add(item.getValue());
            }
        }
    }

    /**
     * Builds a new list on each call from the values of entries coded "banner", in the bean's
     * order, and hands it to the banner.
     */
    private List<String> getBannerImg() {
        List<String> list = new ArrayList<>();
        for (HomeBean.BannerAndNewsAndAdDataBean item : bean.getBannerAndNewsAndAdData()) {
            if ("banner".equals(item.getCode())) {
                list.add(item.getValue());
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header exactly when the category list is non-null and non-empty;
        // for example, 3 categories and 10 shops give 11 rows, while no categories and 10 shops
        // give 10.
        if (bean.getManageCategoryData() != null && bean.getManageCategoryData().size() > 0) {
            return bean.getShopListData().size() + 1;
        } else {
            return bean.getShopListData().size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must use the same header test as getItemCount and the index offset in onBindViewHolder;
        // otherwise positions and shop indexes are off by one.
        if (bean.getManageCategoryData() != null && bean.getManageCategoryData().size() > 0) {
            if (position == 0) return HEADER;
            else return ITEM;
        } else {
            return ITEM;
        }
    }

}
