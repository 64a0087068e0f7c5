/*
 * Drives a shop search screen: a query typed in the search box, or a tapped history chip, goes
 * through search(), which posts the shop name to the API and shows the error, empty or content
 * state with the returned shops. Queries that get a response are added to an in-memory history
 * list that backs the chip adapter and is written to shared preferences in onDestroy. Tapping one
 * of the three filter headers fills the shared drop-down list with options, records which header
 * is open in selectedMenu and filterType, and slides the menu in. Picking an option restyles that
 * header and stores the choice.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiSetting;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.listener.ClickListener;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.adapter.MenuAdapter;
import com.ixvomex.lzshuser.main.store.adapter.SearchHistoryAdapter;
import com.ixvomex.lzshuser.main.store.adapter.ShopSearchAdapter;
import com.ixvomex.lzshuser.main.system.bean.ShopSearchBean;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShopSearchAct extends BaseActivity {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;

    /**
     * Option lists for the drop-down menu; index 0 of each is the entry that resets a header to
     * its tag text, and it equals the initial value of serverFilter and rangeFilter.
     */
    private String[] servers = new String[]{"不限", "可配送"};
    private String[] ranges = new String[]{"不限", "距离", "销量", "评价"};
    private MenuAdapter menuAdapter;
    private TextView selectedMenu;
    private Drawable upArrow;
    private Drawable downArrow;
    private ShopSearchAdapter adapter;
    /**
     * Which header opened the menu: -1 before any header is tapped, 0 for server, 1 for range and
     * 2 for classify; the item listener reads it to decide which filter to store.
     */
    private int filterType = -1;
    private String serverFilter = "不限";
    private String rangeFilter = "不限";
    /**
     * Search history shared by the chip adapter, search() and onDestroy; it is mutated in place
     * and then the adapter is notified.
     */
    private List<String> searchTemp;
    private SearchHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_search);
        ButterKnife.bind(this);
        initView();
        initSearch();
    }

    /**
     * Must run after initView, so the focus listener already exists when requestFocus fires and
     * the history panel is shown on open.
     */
    private void initSearch() {
        SharedPreferences preferences = getSharedPreferences(Constants.SP_TEMP, Context.MODE_PRIVATE);
        // Copies the stored set into a list so it can be ordered and trimmed; after a restart the
        // order is the set's iteration order, not the order of searching.
        searchTemp = new ArrayList<>(preferences.getStringSet(Constants.KEY_SEARCH_HISTROY, new HashSet<String>()));
        historyAdapter = new SearchHistoryAdapter(searchTemp);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerSearch.setLayoutManager(layoutManager);
        recyclerSearch.setAdapter(historyAdapter);

        historyAdapter.setListener(new ClickListener() {
            @Override
            public void onClick(Object object, int position) {
                search((String) object);
            }
        });

        etSearch.requestFocus();
    }

    private void initView() {
        upArrow = getResources().getDrawable(R.drawable.ic_arrow_red_up);
        downArrow = getResources().getDrawable(R.drawable.ic_arrow_gray_down);
        menuAdapter = new MenuAdapter(this);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new ShopSearchAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returning true consumes the search key; any other action falls through to
                    // default handling.
                    String searchName = v.getText().toString().trim();
                    search(searchName);
                    return true;
                }
                return false;
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llSearchHistory.setVisibility(View.VISIBLE);
                } else {
                    llSearchHistory.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Empty or blank input only shows a toast. Otherwise it hides the history panel by clearing
     * focus, shows a loading dialog and sends the name as the single shopName parameter.
     */
    private void search(String name) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        etSearch.clearFocus();
        showLoading("加载中...");
        ApiSetting setting = new ApiSetting();
        Map<String, String> map = new HashMap<>();
        map.put("shopName", name);
        setting.shopSearch(map, new CommonCallBack<BaseResponse<List<ShopSearchBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ShopSearchBean>>> call, Response<BaseResponse<List<ShopSearchBean>>> response) {
                // The reply can arrive after the activity is closing, so views and the dialog are
                // left alone then.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                BaseResponse<List<ShopSearchBean>> body = response.body();
                // A missing body or data list shows the error state, an empty list shows the empty
                // state, and only a non-empty list reaches the adapter.
                if (body == null || body.getData() == null) {
                    multipleStatusView.showError();
                } else if (body.getData().size() == 0) {
                    multipleStatusView.showEmpty();
                } else {
                    multipleStatusView.showContent();
                    adapter.setData(body.getData());
                }

                // History is updated whenever onSuccessful runs, even when the error state was
                // shown; a repeated name keeps its first position.
                if (searchTemp.contains(name)) {
                    return;
                }
                // Trims the oldest entry only when more than 15 are held: at 16 entries one is
                // removed and one added, so the list stays at 16.
                if (searchTemp.size() > 15) {
                    searchTemp.remove(0);
                }
                searchTemp.add(name);
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Call<BaseResponse<List<ShopSearchBean>>> call, Throwable t, Response<BaseResponse<List<ShopSearchBean>>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                multipleStatusView.showError();
            }
        });
    }

    @Override
    protected void onDestroy() {
        //保存搜索历史
        SharePreferenceUtil.save(new HashSet<>(searchTemp), Constants.KEY_SEARCH_HISTROY, Constants.SP_TEMP);
        super.onDestroy();
    }

    /**
     * Tracks whether the drop-down is logically open; showAnim reads it to pick the slide
     * direction and then flips it.
     */
    private boolean isMenuShow;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 resets the header to the text stored in its tag with grey colour and down
            // arrow; any other row shows the chosen text highlighted with the up arrow.
            if (position == 0) {
                selectedMenu.setText((String) selectedMenu.getTag());
                selectedMenu.setTextColor(getResources().getColor(R.color.black_33));
                selectedMenu.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
            } else {
                selectedMenu.setText((String) menuAdapter.getItem(position));
                selectedMenu.setTextColor(getResources().getColor(R.color.colorPrimary));
                selectedMenu.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
            }

            // Each pick also closes the menu.
            showAnim();
            // Stores the raw menu text for the server or range header; type 2 and -1 store
            // nothing.
            switch (filterType) {
                case 0:
                    serverFilter = (String) menuAdapter.getItem(position);
                    break;
                case 1:
                    rangeFilter = (String) menuAdapter.getItem(position);
                    break;
            }
            Toast.makeText(ShopSearchAct.this, serverFilter + "---" + rangeFilter, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Toggles the menu: when closed it slides from one height above (-getHeight()) down to 0, when
     * open it slides back up. The layout stays VISIBLE after closing and only moves out of place.
     */
    private void showAnim() {
        llMenu.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llMenu, "translationY",
                isMenuShow ? 0 : -llMenu.getHeight(), isMenuShow ? -llMenu.getHeight() : 0);
        animator.setDuration(300);
        animator.start();
        // Flipped at once rather than when the 300 ms animation ends, so a tap during the slide
        // reverses direction from the start position.
        isMenuShow = !isMenuShow;
    }

    @OnClick({R.id.ll_classify, R.id.ll_server, R.id.ll_range, R.id.ll_menu, R.id.iv_back, R.id.tv_search,R.id.tv_clear_search_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_classify:
                // filterType 2 has no filter of its own, so a later item click changes neither the
                // server nor the range filter.
                menuAdapter.setItems(Arrays.asList(ranges));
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
            // Tapping the menu area itself just closes it.
            case R.id.ll_menu:
                showAnim();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                String searchName = etSearch.getText().toString().trim();
                search(searchName);
                break;
            case R.id.tv_clear_search_history:
                // Clears only the in-memory list; the cleared state reaches preferences when
                // onDestroy saves it.
                searchTemp.clear();
                historyAdapter.notifyDataSetChanged();
                break;
        }
    }
}
