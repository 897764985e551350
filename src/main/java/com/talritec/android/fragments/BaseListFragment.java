package com.talritec.android.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talritec.android.AppContext;
import com.talritec.android.R;
import com.talritec.android.adapter.ListBaseAdapter;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.cache.CacheManager;
import com.talritec.android.listener.ListEntity;
import com.talritec.android.pojo.Base;
import com.talritec.android.pojo.Entity;
import com.talritec.android.utils.StringUtils;
import com.talritec.android.utils.ToastUtil;
import com.talritec.android.views.EmptyLayout;

import java.io.Serializable;
import java.util.List;

/**
 * A paged list with pull to refresh. Pages count from 0; reaching the end of the list asks for
 * the next page while pages remain. Each page is cached under getCacheKey() and read back
 * instead of requested while it is younger than getAutoRefreshTime() seconds; a refresh always
 * asks the network. The layout holds swiperefreshlayout, listview and error_layout.
 */
public abstract class BaseListFragment<T extends Entity> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;

    /**
     * Shared by all lists. STATE_REFRESH when a request is made makes its answer replace the rows
     * (and a resumed list reload from page 0 if no load is running).
     */
    public static int mState = STATE_NONE;

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected ListView mListView;
    protected EmptyLayout mErrorLayout;
    protected ListBaseAdapter<T> mAdapter;
    protected int mCurrentPage = 0;
    protected int mTotalPage = 0;
    private boolean mLoading;

    protected abstract ListBaseAdapter<T> getListAdapter();

    protected abstract String getCacheKeyPrefix();

    protected abstract ListEntity<T> parseList(String json) throws Exception;

    protected abstract ListEntity<T> readList(Serializable serializable);

    /**
     * Sends the request for mCurrentPage with getResponseHandler(...).
     */
    protected abstract void sendRequestData();

    /**
     * Seconds a cached page is used instead of a request; 0, the default, always asks the network.
     */
    protected long getAutoRefreshTime() {
        return 0;
    }

    @Override
    public void initView(View view) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
            }
        });
    }

    /**
     * The adapter is made here, after the subclass's onCreateView has finished; the first page is
     * loaded unless rows are kept from an earlier view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAdapter == null) {
            mAdapter = getListAdapter();
        }
        mListView.setAdapter(mAdapter);
        if (mAdapter.getDataSize() > 0) {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            mCurrentPage = 0;
            requestData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mState == STATE_REFRESH && !mLoading && mAdapter != null) {
            mState = STATE_NONE;
            requestData(true);
        }
    }

    protected String getCacheKey() {
        return getCacheKeyPrefix() + mCurrentPage;
    }

    /**
     * Loads mCurrentPage, from the cache when fresh; refresh starts over at page 0 from the network.
     */
    protected void requestData(boolean refresh) {
        if (refresh) {
            mCurrentPage = 0;
        }
        mState = mCurrentPage == 0 ? STATE_REFRESH : STATE_LOADMORE;
        mLoading = true;
        String key = getCacheKey();
        if (!refresh && StringUtils.calDateDifferent(AppContext.getLastRefreshTime(key),
                StringUtils.getCurTimeStr()) < getAutoRefreshTime()) {
            Serializable cached = CacheManager.readObject(key);
            if (cached != null) {
                onLoaded(readList(cached), mCurrentPage == 0 || mState == STATE_REFRESH);
                return;
            }
        }
        sendRequestData();
    }

    /**
     * The handler to pass to UrlAPi in sendRequestData; it parses with parseList.
     */
    protected <E> AsyncHttpResponseHandler getResponseHandler(Class<E> cls) {
        final boolean replace = mCurrentPage == 0 || mState == STATE_REFRESH;
        return new GsonJsonHttpResponseHandler<E>(false, cls, new BaseHttpResponse<E>() {
            @Override
            public void onParseOnThreadResponse(String json) {
                onResponse(json, replace);
            }

            @Override
            public void onErrorResponse(int code, Throwable throwable, String json, E e) {
                onLoadFailed(null, replace);
            }
        }) {
            @Override
            public void onCancel() {
                executeOnLoadFinish();
            }
        };
    }

    private void onResponse(String json, boolean replace) {
        ListEntity<T> data;
        try {
            data = parseList(json);
        } catch (Exception e) {
            data = null;
        }
        if (data == null) {
            onLoadFailed(null, replace);
        } else if (data instanceof Base && ((Base) data).getErr() != 0) {
            onLoadFailed(((Base) data).getMsg(), replace);
        } else {
            boolean refresh = mCurrentPage == 0;
            CacheManager.saveObject(data, getCacheKey());
            AppContext.putToLastRefreshTime(getCacheKey(), StringUtils.getCurTimeStr());
            onLoaded(data, replace);
            if (refresh) {
                onRefreshNetworkSuccess();
            }
        }
    }

    private void onLoaded(ListEntity<T> data, boolean replace) {
        List<T> list = data.getList();
        if (replace) {
            mAdapter.setData(list);
        } else {
            mAdapter.addData(list);
        }
        mAdapter.setState(mCurrentPage + 1 < mTotalPage ? ListBaseAdapter.STATE_LOAD_MORE
                : ListBaseAdapter.STATE_NO_MORE);
        executeOnLoadFinish();
        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(mAdapter.getDataSize() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        }
    }

    /**
     * msg is the server's refusal text, null for a network or parse failure.
     */
    private void onLoadFailed(String msg, boolean replace) {
        if (!replace) {
            mCurrentPage--;
        }
        executeOnLoadFinish();
        if (mErrorLayout == null) {
            return;
        }
        if (mAdapter.getDataSize() > 0) {
            ToastUtil.showToast(msg != null ? msg : "加载失败");
        } else if (msg != null) {
            mErrorLayout.setNoDataContent(msg);
            mErrorLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Runs after every load, whether it worked or not.
     */
    protected void executeOnLoadFinish() {
        mLoading = false;
        mState = STATE_NONE;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void onRefreshNetworkSuccess() {
    }

    /**
     * Pages for count items at AppContext.PAGE_SIZE a page.
     */
    protected int initPageCount(int count) {
        return (count + AppContext.PAGE_SIZE - 1) / AppContext.PAGE_SIZE;
    }

    @Override
    public void onRefresh() {
        if (mLoading || mAdapter == null) {
            return;
        }
        requestData(true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!mLoading && mAdapter != null && mAdapter.getDataSize() > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && mCurrentPage + 1 < mTotalPage) {
            mCurrentPage++;
            requestData(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
