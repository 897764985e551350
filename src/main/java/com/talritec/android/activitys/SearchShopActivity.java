/*
 * Screen for searching merchants: it shows a strip of hot merchants and, after a query, a list of
 * matching merchants. initView fills the hot strip from the network or from the object cached
 * under getCacheKey(). It then wires the clear button, the search button and the keyboard search
 * action; the last two call searchShop. searchShop sends the keywords through UrlAPi.getHotWords
 * and, on a non-empty result, hides the hot strip and fills the list, while mErrorLayout shows the
 * no-data and error states. Tapping a hot merchant or a list row opens ShopDetailsActivity with
 * that merchant's merchant_id.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talritec.android.AppContext;
import com.talritec.android.R;
import com.talritec.android.adapter.SearchAdapter;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.cache.CacheManager;
import com.talritec.android.override.Button;
import com.talritec.android.override.EditText;
import com.talritec.android.pojo.SearchHotBean;
import com.talritec.android.utils.StringUtils;
import com.talritec.android.utils.TDevice;
import com.talritec.android.utils.TLog;
import com.talritec.android.views.EmptyLayout;
import com.talritec.android.views.FlowLayout;

/**
 * 功能：搜索商户的主界面
 */
public class SearchShopActivity extends BaseActivity {

    @Bind(R.id.btn_city)
    Button btnCity;
    @Bind(R.id.icon_search)
    ImageView iconSearch;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.clearBtn)
    ImageView clearBtn;
    @Bind(R.id.ll_searchbar)
    LinearLayout llSearchbar;
    @Bind(R.id.btn_message)
    Button btnMessage;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @Bind(R.id.fl_tip)
    FlowLayout flTip;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;
    /**
     * Created on the first non-empty search result and reused after that; later results swap its
     * data instead of building a new adapter.
     */
    private SearchAdapter searchAdapter;

    /**
     * Starts the screen from the given activity with no extras, so nothing is passed in.
     */
    public static void Show(Activity context) {
        Intent intent = new Intent(context, SearchShopActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

    }

    @Override
    public void initView() {
        initTopView();
        // When onTimeRefresh() is true the hot list is fetched again; otherwise the cached
        // SearchHotBean is used, and the network is hit only if nothing is cached.
        if (onTimeRefresh()) {
            initHot();
        } else {
            // This is the entry initHot writes after a successful fetch, under the same
            // getCacheKey() key.
            SearchHotBean seri = (SearchHotBean) CacheManager.readObject(getCacheKey());
            if (seri == null)
                initHot();
            else
                hotShopInit(seri);
        }
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which hides the clear button; the
                // keyboard is reopened so a new query can be typed at once.
                searchEdit.setText("");
                TDevice.showSoftKeyboard(searchEdit);
            }
        });
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchShop(searchEdit.getText().toString());
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for the search action or an Enter key marks the event as
                // consumed; event can be null for plain IME actions, hence the null check before
                // reading its key code.
                boolean isActive = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchShop(searchEdit.getText().toString());
                    isActive = true;
                }
                return isActive;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box has text; INVISIBLE rather than GONE
                // keeps its space, so the search bar does not shift.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Adds one text view per hot merchant to flTip, showing its title and holding its merchant_id
     * as the tag that the click handler passes to ShopDetailsActivity. An empty merchant list adds
     * nothing and hides llHot. Exceptions thrown while building the views are caught and ignored,
     * which leaves whatever views were added so far.
     */
    private void hotShopInit(SearchHotBean seri) {
        try {
            if (seri.merchant.size() == 0)
                llHot.setVisibility(View.GONE);
            else
                llHot.setVisibility(View.VISIBLE);
            for (int i = 0; i < seri.merchant.size(); i++) {
                com.talritec.android.override.TextView tv = (com.talritec.android.override.TextView) getLayoutInflater().
                        inflate(R.layout.view_textview, null);
                tv.setText(seri.merchant.get(i).title);
                tv.setTag(seri.merchant.get(i).merchant_id);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // String.valueOf turns the stored tag back into the id string the details
                        // screen expects.
                        ShopDetailsActivity.Show(SearchShopActivity.this, String.valueOf(view.getTag()));
                    }
                });
                flTip.addView(tv);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fetches the hot list with an empty keyword. On success it records the refresh time and
     * caches the bean before drawing it, so a later initView can reuse it when onTimeRefresh() is
     * false.
     */
    private void initHot() {
        showWaitDialog();
        UrlAPi.getHotWords(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
            @Override
            public void onParseOnThreadResponse(String response) {
                TLog.analytics("读取网络数据--请求完成" + response);
                 SearchHotBean shb;
                try {
                    TLog.analytics("读取网络数据--请求完成" + response.toString());
                    shb = SearchHotBean.objectFromData(response);
                    // err 1 hides the hot strip and skips caching, so a failed reply never
                    // replaces a cached list; the finally block still hides the wait dialog.
                    if(shb.getErr()==1){
                        llHot.setVisibility(View.GONE);
                        return;
                    }
                    AppContext.putToLastRefreshTime(getCacheKey(), StringUtils.getCurTimeStr());
                    CacheManager.saveObject(shb, getCacheKey());
                    hotShopInit(shb);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideWaitDialog();
                }

            }

            @Override
            public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse) {
                TLog.analytics("读取网络数据--请求失败" + statusCode);
                // A request failure only hides the dialog; the hot strip keeps its current
                // contents and visibility.
                hideWaitDialog();
            }
        }), "", this);
    }

    private void searchShop(String keywords) {
        // NETWORK_LOADING is treated as a load already in progress, so a new search is dropped
        // instead of starting a second request.
        if (mErrorLayout.getErrorState() == EmptyLayout.NETWORK_LOADING) {
            TLog.analytics(getString(R.string.error_view_loading));
            return;
        }
        showWaitDialog();
        setSwipeRefreshLoadingState();
        UrlAPi.getHotWords(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
            @Override
            public void onParseOnThreadResponse(String response) {
                TLog.analytics("读取网络数据--请求完成" + response);
                SearchHotBean shb;
                try {
                    TLog.analytics("读取网络数据--请求完成" + response.toString());
                    // Any exception from parsing or from reading shb is logged by the catch block,
                    // and mErrorLayout is not changed on that path.
                    shb = GsonJsonHttpResponseHandler.parsedJson(response, SearchHotBean.class);
                    // Both early returns leave the list untouched: err 1 shows the server message
                    // as NODATA_ENABLE_CLICK, and an empty result shows the no-result text as NODATA. The
                    // finally block still hides the dialog and keyboard.
                    if (shb.getErr() == 1) {
                        mErrorLayout.setNoDataContent(shb.getMsg());
                        mErrorLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                        return;
                    }
                    if (shb.merchant.size() == 0) {
                        mErrorLayout.setNoDataContent("没有搜索结果");
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        return;
                    }
                    // A non-empty result hides the hot strip so the list takes its place.
                    llHot.setVisibility(View.GONE);
                    if (searchAdapter == null) {
                        searchAdapter = new SearchAdapter(SearchShopActivity.this, shb.merchant);
                        listview.setAdapter(searchAdapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                // The position indexes the adapter's current data, so after
                                // setmListData a tap opens the merchant from the latest search.
                                ShopDetailsActivity.Show(SearchShopActivity.this, searchAdapter.getItem(position).merchant_id);
                            }
                        });
                    } else {
                        searchAdapter.setmListData(shb.merchant);
                    }
                    // HIDE_LAYOUT is set only once the list holds the new results.
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideWaitDialog();
                    TDevice.hideSoftKeyboard(searchEdit);
                }
            }

            @Override
            public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse) {
                TLog.analytics("读取网络数据--请求失败" + statusCode);
                // A request failure shows NETWORK_ERROR and, like the success path, hides the
                // dialog and keyboard.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                hideWaitDialog();
                TDevice.hideSoftKeyboard(searchEdit);
            }
        }), keywords, this);
    }

    /**
     * Hides the city button and labels btnMessage with the search string, since initView makes
     * that button start a search.
     */
    private void initTopView() {
        btnCity.setVisibility(View.GONE);
        btnMessage.setText(R.string.search);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the ids up in the activity's content view, so this call must come
        // after the layout is set; the generated binder throws on any missing id.
        ButterKnife.bind(this);
    }
}
