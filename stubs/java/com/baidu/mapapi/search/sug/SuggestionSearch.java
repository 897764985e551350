// Stand-in for the Baidu SDK class SuggestionSearch, written from the app's calls.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

/**
 * Suggests the places of a small fixed list whose names contain the keyword, those in the
 * option's city first. The answer comes on the main thread.
 */
public class SuggestionSearch {
    /** name, city, district, latitude, longitude (bd09ll). */
    private static final String[] PLACES = {
            "人民广场,上海市,黄浦区,31.2363,121.4815",
            "外滩,上海市,黄浦区,31.2457,121.4970",
            "东方明珠,上海市,浦东新区,31.2455,121.5066",
            "徐家汇,上海市,徐汇区,31.2012,121.4434",
            "静安寺,上海市,静安区,31.2296,121.4528",
            "天安门广场,北京市,东城区,39.9093,116.4040",
            "王府井,北京市,东城区,39.9210,116.4177",
            "中关村,北京市,海淀区,39.9894,116.3223",
            "国贸,北京市,朝阳区,39.9150,116.4671",
            "天河城,广州市,天河区,23.1388,113.3299",
            "北京路步行街,广州市,越秀区,23.1300,113.2760",
            "广州塔,广州市,海珠区,23.1124,113.3309",
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        result.suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        int inCity = 0;
        // Matching here is a plain substring test of the keyword against the names in this fixed
        // list, and it runs on the calling thread. The Baidu SDK instead sends the keyword to
        // Baidu's online suggestion service.
        for (String row : PLACES) {
            String[] f = row.split(",");
            if (keyword.length() == 0 || !f[0].contains(keyword)) {
                continue;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = f[0];
            info.city = f[1];
            info.district = f[2];
            info.pt = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
            if (option.city != null && f[1].startsWith(option.city)) {
                result.suggestions.add(inCity++, info);
            } else {
                result.suggestions.add(info);
            }
        }
        if (result.suggestions.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    /** No answer is delivered after this. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
