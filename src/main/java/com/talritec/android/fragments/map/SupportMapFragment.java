package com.talritec.android.fragments.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapView;

/**
 * A fragment whose view is a Baidu MapView made with the options given to setMapOptions. A new MapView is
 * made with each view and destroyed with it; resume and pause are passed on to it.
 */
public class SupportMapFragment extends Fragment {
    private BaiduMapOptions mOptions;
    private MapView mMapView;

    /**
     * Options for the next MapView; call before onCreateView.
     */
    public void setMapOptions(BaiduMapOptions options) {
        mOptions = options;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new MapView(getActivity(), mOptions);
        return mMapView;
    }

    /**
     * Null before onCreateView and after onDestroyView, like getBaiduMap.
     */
    public MapView getMapView() {
        return mMapView;
    }

    public BaiduMap getBaiduMap() {
        return mMapView == null ? null : mMapView.getMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
        mMapView = null;
    }
}
