/*
 * Paged list of one merchant's goods in one category, shown under a header that the hosting
 * EarlyIndexActivity draws over the list. A blank placeholder header, padded to the header's
 * height, keeps the first item below it. Scroll events go to a TabBaseFramentListener so the host
 * can move its header. Each loaded or cached ShopDetail is kept and, once a load finishes, handed
 * to the activity's initShop. Switching category through sendRequestData(String) rebuilds the
 * cache key and restarts from page 1.
 */
package com.talritec.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.talritec.android.R;
import com.talritec.android.activitys.EarlyDetailsActivity;
import com.talritec.android.activitys.EarlyIndexActivity;
import com.talritec.android.adapter.ListBaseAdapter;
import com.talritec.android.adapter.ShopClassAdapter;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.listener.TabBaseFramentListener;
import com.talritec.android.pojo.ShopClass;
import com.talritec.android.pojo.ShopDetail;
import com.talritec.android.utils.CyptoUtils;
import com.talritec.android.views.EmptyLayout;

import java.io.Serializable;

public class EarlyFragment extends BaseListFragment<ShopDetail.GoodsListEntity> {
    private Activity aty;
    private static final String CACHE_KEY_PREFIX = "EarlyFragment_index_";
    protected static final String TAG = EarlyFragment.class.getSimpleName();
    private String cate_id;
    // 头高度
    private int headHeight = 0;
    public TabBaseFramentListener baseListener = null;
    private String shopid;
    private static final String ARG_HEADH = "headh";
    public static final String ARG_SHOPID = "shopid";
    private ShopDetail shopDetail;

    private String itemType;
    /**
     * Set while every row fits on screen; resetListViewState then leaves the list alone.
     */
    private boolean isNoRestListView = false;

    /**
     * Last state reported to onScrollStateChanged; it starts idle, so onScroll calls made during
     * layout before any touch are not forwarded.
     */
    private int scrollState=AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    public static EarlyFragment newInstance(int headh, String shopid, String cate_id) {
        EarlyFragment fragment = new EarlyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_HEADH, headh);
        args.putString(ARG_SHOPID, shopid);
        args.putString("cate_id", cate_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            headHeight = getArguments().getInt(ARG_HEADH);
            shopid = getArguments().getString(ARG_SHOPID);
            cate_id = getArguments().getString("cate_id");
            // The cache key hashes the shop id and the category together, so each pair is cached
            // separately.
            itemType = CyptoUtils.stringToMD5(shopid + cate_id);
        }

    }

    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        aty = getActivity();
        return view;
    }

    private View placeHolderView = null;

    public void initView(View view) {
        placeHolderView = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_header_placeholder, mListView, false);
        // Padding equal to the header height reserves that space at the top; resetHeaderView
        // changes it later.
        placeHolderView.setPadding(0, headHeight, 0, 0);
        // The placeholder takes list position 0, so goods start at position 1, the row that
        // resetListViewState targets.
        mListView.addHeaderView(placeHolderView);
        super.initView(view);
        if (baseListener!=null) {
            baseListener.restScrollState();
        }

    }

    @Override
    protected ListBaseAdapter<ShopDetail.GoodsListEntity> getListAdapter() {
        return new ShopClassAdapter(aty);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX + "_" + itemType + "_";
    }

    @Override
    protected ShopDetail parseList(String json) throws Exception {
        shopDetail = GsonJsonHttpResponseHandler.parsedJson(json, ShopDetail.class);
        mTotalPage = initPageCount(shopDetail.getCount());
        return shopDetail;
    }

    @Override
    protected ShopDetail readList(Serializable serializable) {
        shopDetail = (ShopDetail) serializable;
        mTotalPage = initPageCount(shopDetail.getCount());
        return shopDetail;
    }

    public void sendRequestData(String cate_id) {
        this.cate_id = cate_id;
        // The new category gets its own cache key, as in onCreate.
        itemType = CyptoUtils.stringToMD5(shopid + cate_id);
        // Restarting at page 1 in refresh state, with the loading view shown, lets the new
        // category's first page replace the old list.
        mCurrentPage = 1;
        mState = STATE_REFRESH;
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        sendRequestData();
    }

    @Override
    protected void executeOnLoadFinish() {
        super.executeOnLoadFinish();
        // The cast needs the host to be EarlyIndexActivity; the check skips the call once the
        // fragment is detached.
        if (aty != null && isAdded()) {
            ((EarlyIndexActivity) aty).initShop(shopDetail);
        }
    }

    @Override
    protected void sendRequestData() {
        UrlAPi.getMerchantDetail(getResponseHandler(ShopClass.class), shopid, cate_id, getContext());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Id -1 belongs to the placeholder header and is ignored; any other id indexes the
        // adapter.
        if (id != -1L) {
            ShopDetail.GoodsListEntity goods = mAdapter
                    .getItem((int) id);
            if (goods != null) {
                EarlyDetailsActivity.Show(getActivity(), goods.goods_id,goods.merchant_id);
            }
        }

    }

    @Override
    protected long getAutoRefreshTime() {
        return 3600;
    }

    public void setTabBaseFramentListener(TabBaseFramentListener listner) {
        this.baseListener = listner;
    }

    public void resetHeaderView(int headViewHeight) {
        if (placeHolderView != null) {
            placeHolderView.setPadding(0, headViewHeight, 0, 0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // When every row fits on screen (visible equals total, with more than the placeholder
        // alone), events are always forwarded and the list is marked not to be repositioned. For
        // example, 4 rows that are all visible give 4 == 4.
        if (visibleItemCount == totalItemCount && totalItemCount > 1) {
            if (baseListener != null) {
                baseListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            isNoRestListView = true;
        } else {
            isNoRestListView = false;
        }
        // Otherwise scroll events are forwarded only while a scroll is under way, since
        // SCROLL_STATE_IDLE means none. Layout-time calls made while idle are not passed on.
        if (baseListener != null && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            baseListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
            if (placeHolderView != null) {
            }
        }
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState=scrollState;
        super.onScrollStateChanged(view, scrollState);
    }

    public void resetListViewState(int scrollheight) {
        // Moves the first goods row to scrollheight pixels from the top unless everything fits.
        // With scrollheight 0, it acts only while the placeholder is still on screen: a first
        // visible position of 0 is moved, a position of 3 is left alone.
        if (!isNoRestListView && mListView != null && (scrollheight != 0 || mListView.getFirstVisiblePosition() < 1))
            mListView.setSelectionFromTop(1, scrollheight);
    }
}
