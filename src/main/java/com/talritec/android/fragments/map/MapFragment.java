/*
 * Shows shops on a map inside a fragment, in one of two modes chosen by whether a ShopDetail was
 * passed in. With none, it loads the current city's shop list from a cache or the server and draws
 * one marker per shop. It also adds a search bar: picking a suggestion reloads the list around the
 * picked point. With a ShopDetail, it draws that single shop, opens its info window and plans a
 * driving route to it from the first location fix. markers and shopList share indexes, so a tapped
 * marker finds its shop by position and fills the bottom menu with navigate and call actions.
 */
package com.talritec.android.fragments.map;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.talritec.android.AppContext;
import com.talritec.android.MainActivity;
import com.talritec.android.R;
import com.talritec.android.activitys.ShopDetailsActivity;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.cache.CacheManager;
import com.talritec.android.override.AutoCompleteTextView;
import com.talritec.android.override.Button;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.ShopDetail;
import com.talritec.android.pojo.ShopList;
import com.talritec.android.utils.DialogHelp;
import com.talritec.android.utils.StringUtils;
import com.talritec.android.utils.TDevice;
import com.talritec.android.utils.TLog;
import com.talritec.android.utils.ToastUtil;
import com.talritec.android.views.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lint check is silenced for the ShopDetail constructor. A fragment rebuilt by the system
 * through the no-argument constructor has shop null, so it comes back in list mode.
 */
@SuppressLint("ValidFragment")
public class MapFragment extends SupportMapFragment implements OnGetRoutePlanResultListener {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    protected final String LOG_TAG = getClass().getName();

    @Bind(R.id.tv_titile)
    TextView tvTitile;

    @Bind(R.id.search_edit)
    AutoCompleteTextView searchEdit;
    @Bind(R.id.clearBtn)
    ImageView clearBtn;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.btn_message)
    Button btnMessage;
    @Bind(R.id.btn_phone)
    Button btnPhone;
    @Bind(R.id.btn_go)
    Button btnGo;

    @Bind(R.id.rl_boottom_menu)
    RelativeLayout rlBoottomMenu;
    /**
     * The fl_content container. The error layout is looked up inside it, and onResume inserts the
     * map view into it.
     */
    private ViewGroup viewGroup;


    //百度地图
    private SuggestionSearch mSuggestionSearch = null;
    private ArrayAdapter<String> sugAdapter = null;
    /**
     * Raw suggestions from the latest result, kept so an item click can map the picked text back
     * to a suggestion and its point.
     */
    private List<SuggestionResult.SuggestionInfo> suggestInfo;
    /**
     * Keys of the suggestions that have a non-null key, in result order. This is the backing list
     * of the dropdown adapter.
     */
    private List<String> suggest;

    private LayoutInflater inflater;
    // UI相关
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private LocationClient mLocClient;
    /**
     * Created with the fragment and registered on each new LocationClient in initLocation.
     */
    private MyLocationListenner myListener = new MyLocationListenner();


    BitmapDescriptor mCurrentMarker;
    /**
     * Set only on the first fix after initLocation. startNavi does nothing while it is null.
     */
    private BDLocation currentLocation;
    /**
     * Destination of the driving route. It is set only in single-shop mode.
     */
    private LatLng shopll;
    /**
     * Reset to true by initLocation, so each new view recenters on its first fix.
     */
    private boolean isFirstLoc = true;
    /**
     * Created only in single-shop mode. It stays null in list mode, and locationSuccess checks for
     * that before planning a route.
     */
    RoutePlanSearch mSearch = null;

    //布局
    private EmptyLayout mErrorLayout;

    /**
     * Markers in the same order as shopList. initMarker depends on equal indexes to find a
     * marker's shop.
     */
    private ArrayList<Marker> markers = new ArrayList<Marker>();
    /**
     * initOverlay replaces this with the list it is given, so it holds the shops of whichever load
     * drew last.
     */
    private ArrayList<ShopList.Data> shopList = new ArrayList<ShopList.Data>();

    /**
     * False in single-shop mode. Only then does the first fix start route planning.
     */
    private boolean isShowList = true;
    private InfoWindow mInfoWindow;
    private ShopDetail shop;
    /**
     * Search text saved in onDestroyView. afterTextChanged sends no suggestion request when the
     * text equals it, so restoring the same text does not search again.
     */
    String oldKeyString;


    public MapFragment() {
    }

    /**
     * Stores the shop to show alone. A null shop behaves like the no-argument form.
     */
    public MapFragment(ShopDetail shop) {
        this.shop = shop;
    }

    public static MapFragment newInstance(ShopDetail shop) {
        MapFragment fragment = new MapFragment(shop);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Options are handed over before super.onCreateView runs. The view that super returns is
        // not used; getMapView() is attached to fl_content later, in onResume.
        BaiduMapOptions baiduMapOptions = new BaiduMapOptions();
        baiduMapOptions.zoomControlsEnabled(false);// 隐藏缩放按钮
        setMapOptions(baiduMapOptions);
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        viewGroup = (ViewGroup) view.findViewById(R.id.fl_content);
        this.inflater = inflater;
        mErrorLayout = (EmptyLayout) viewGroup.findViewById(R.id.error_layout);
        // Fills the @Bind fields through the generated ViewBinder. The fields are null before this
        // line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the bare map closes the info window and the bottom shop menu. Returning false
        // leaves POI taps unconsumed.
        getBaiduMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                getBaiduMap().hideInfoWindow();
                rlBoottomMenu.setVisibility(View.GONE);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        getBaiduMap().setOnMarkerClickListener(markerClickListener);
        // Must be set before initOverlay runs below, because it is every shop marker's icon.
        // onDestroyView recycles it.
        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
        if (shop == null) {
            isShowList = true;
            // Reloads from the server when the saved refresh time for this city key is too old.
            // Otherwise it uses the cached list, and falls back to the server when the cache is
            // empty. updateShopInit(null) asks by city id and saves a fresh cache.
            if (onTimeRefresh()) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                updateShopInit(null);
            } else {
                ShopList shopLists = (ShopList) CacheManager
                        .readObject(getCacheKey());
                if (shopLists == null) {// 缓存为空
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    updateShopInit(null);
                } else {
                    initOverlay(shopLists.data);
                }
            }
            initSearchBar(view);
        } else {//单独设置显示一个点
            isShowList = false;
            ShopDetail.MerchantEntity entity = shop.merchant;
            // The merchant's latitude and longitude are strings here and are parsed to double. A
            // value that is not a number throws out of onViewCreated.
            ShopList.Data data = new ShopList.Data(entity.address, entity.city, "", entity.district, "", entity.img, Double.parseDouble(entity.latitude), Double.parseDouble(entity.longitude), entity.merchant_id, entity.star, entity.title);
            shopList.add(data);
            shopll = new LatLng(data.latitude, data.longitude);
            initOverlay(shopList);
            try {
                // Opens the info window and bottom menu for the single marker at once. If
                // initOverlay added nothing, get(0) throws, the exception is swallowed and no
                // window shows.
                initMarker(markers.get(0));
            } catch (Exception e) {

            }
            // The route search is prepared before initLocation, so the first fix can start driving
            // route planning.
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
        }
        // Runs in both modes, so location updates begin after the markers are drawn.
        initLocation();

    }

    /**
     * Clears every overlay, shop markers included, and draws the picked point with a 5000 m
     * circle. In every path the error layout ends at NETWORK_LOADING.
     */
    private void reloadLocation(LatLng pt) {
        // The map is left untouched when the picked suggestion carries no point.
        if (pt == null) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            return;
        }
        try {
            // clear() removes the shop markers from the map too. The markers list still holds them
            // until the next initOverlay replaces its contents.
            getBaiduMap().clear();
            //在地图操作
            // 定义Maker坐标点
            // 构建Marker图标
            BitmapDescriptor icon = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_geo);
            // 构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions().position(pt).icon(icon).zIndex(9).draggable(false);
            // 在地图上添加Marker，并显示
            getBaiduMap().addOverlay(option);

            //覆盖物
            OverlayOptions ooCircle = new CircleOptions().fillColor(0x205baaec)
                    .center(pt).stroke(new Stroke(5, 0xaa5baaec))
                    .radius(5 * 1000);
            getBaiduMap().addOverlay(ooCircle);

            MapStatusUpdate statusUpdate = MapStatusUpdateFactory
                    .newLatLng(pt);
            getBaiduMap().animateMapStatus(statusUpdate);
        } catch (Exception e) {
            TLog.error(e.getMessage());
        } finally {

            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

    }

    /**
     * Called only in list mode. It wires the suggestion search, the city-change broadcast, and the
     * clear and search buttons. Three triggers send a suggestion request: the search button, the
     * keyboard search action and text changes.
     */
    private void initSearchBar(View view) {
        //搜索功能
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult res) {
                // Results that arrive after the fragment has left its activity, or that carry no
                // suggestions, are dropped.
                if (getActivity() == null || res == null || res.getAllSuggestions() == null) {
                    return;
                }
                // A new list and adapter for each result replace the dropdown contents instead of
                // adding to them.
                suggest = new ArrayList<String>();
                suggestInfo = res.getAllSuggestions();
                for (SuggestionResult.SuggestionInfo info : suggestInfo) {
                    if (info.key != null)
                        suggest.add(info.key);
                }
                sugAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, suggest);
                searchEdit.setAdapter(sugAdapter);
                sugAdapter.notifyDataSetChanged();
                progressbar.setVisibility(View.GONE);
            }
        });

        // Unhides the top search bar. In single-shop mode this method is not called, so the bar
        // keeps its layout visibility.
        view.findViewById(R.id.fl_top_view).setVisibility(View.VISIBLE);
        searchEdit.setText("");
        searchEdit.setHint(R.string.search_hit_map);
        sugAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line);
        searchEdit.setAdapter(sugAdapter);
        // A threshold of 1 lets the dropdown open after one typed character.
        searchEdit.setThreshold(1);
        searchEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A suggestion with no coordinates still goes on to searchPio.
                // updateShopInit(null) then fetches the city list again. The dropdown leaves out
                // keyless suggestions and may be filtered, so the picked text finds the suggestion.
                SuggestionResult.SuggestionInfo info = null;
                // The first suggestion whose key equals the picked text wins, so duplicate keys
                // resolve to the earliest one.
                for (SuggestionResult.SuggestionInfo s : suggestInfo) {
                    if (info == null && parent.getItemAtPosition(position).equals(s.key)) {
                        info = s;
                    }
                }
                reloadLocation(info.pt);
                searchPio(info.pt);
            }
        });
        btnMessage.setText("搜索");
        IntentFilter iFilter = new IntentFilter();
        // A local broadcast with this action reloads the list by city id, using whatever
        // AppContext.getLocationID returns at that moment.
        iFilter.addAction("com.talritec.android.activitys.CityActivity");
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("com.talritec.android.activitys.CityActivity")) {
                    updateShopInit(null);
                }
            }
        };
        // Paired with the unregister call in onDestroyView.
        AppContext.registerLocalReceiver(broadcastReceiver,
                iFilter);
        clearBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchEdit.setText("");
                TDevice.hideSoftKeyboard(searchEdit);
            }
        });
        btnMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                progressbar.setVisibility(View.VISIBLE);
                // The scope is the country-wide city value "中国", so suggestions are not limited to
                // the current city.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(searchEdit.getText().toString()).city("中国"));
            }
        });


        searchEdit.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Handles both the IME search action and a hardware Enter key. event is null for
                // plain IME actions, hence the null check before getKeyCode.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    progressbar.setVisibility(View.VISIBLE);
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(searchEdit.getText().toString()).city("中国"));
                    handled = true;
                }
                return handled;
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
                // Every change to non-empty text that differs from oldKeyString sends a request.
                // For example, typing "ab" sends one request for "a" and one for "ab".
                if (s.length() > 0) {
                    TLog.analytics("oldKeyString=" + oldKeyString);
                    TLog.analytics("newKeyString=" + s.toString());
                    if (!s.toString().equals(oldKeyString)) {
                        progressbar.setVisibility(View.VISIBLE);
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString()).city("中国"));
                        if (s.length() > 0) {
                            clearBtn.setVisibility(View.VISIBLE);
                        } else {
                            clearBtn.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    clearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    // 启动导航
    public void startNavi(LatLng pt, String title) {
        // 以当前定位为起点
        if (currentLocation != null) {
            // The start point is the first fix, not the latest position, because currentLocation
            // is set only once per initLocation.
            LatLng ll = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            NaviParaOption para = new NaviParaOption()
                    .startPoint(ll).endPoint(pt)
                    .startName("我的位置").endName(title);
            try {
                // The SDK throws when no Baidu Map app able to navigate is present, and a dialog
                // is shown instead.
                BaiduMapNavigation.openBaiduMapNavi(para, getActivity());
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                DialogHelp.showMapDialog(getActivity());
            }
        }
    }

    /**
     * Returning true consumes the click. In single-shop mode, a driving-route result later
     * replaces this listener with the route overlay.
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            initMarker(marker);
            return true;
        }
    };

    /**
     * The host must be a MainActivity for the cast. Both callbacks in updateShopInit close the
     * wait dialog this opens.
     */
    private void searchPio(LatLng pt) {
        TDevice.hideSoftKeyboard(searchEdit);
        ((MainActivity) getActivity()).showWaitDialog();
        updateShopInit(pt);
    }


    /**
     * isFirstLoc is reset before replaying a stored fix. The replay therefore takes the first-fix
     * branch and redraws the circle before the client reports a new position.
     */
    private void initLocation() {

        isFirstLoc = true;
        // 开启定位图层
        if (currentLocation != null) {
            locationSuccess(currentLocation);
        }
        getBaiduMap().setMyLocationEnabled(true);
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // 1000 ms asks for a fix about every second. Each fix reaches locationSuccess through
        // myListener.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Fixes that arrive while the map view or the map is gone are dropped, so locationSuccess
         * can use getBaiduMap() without a null check.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || getMapView() == null)
                return;
            if (getBaiduMap() == null)
                return;

            locationSuccess(location);
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    /**
     * Route overlay that draws both ends of the route with the same dian drawable.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.dian);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.dian);
        }
    }

    /**
     * Every fix moves the location dot, and the heading is fixed at 100. Only the first fix sets
     * currentLocation, draws the 5 * 1000 = 5000 m circle, centers the map and starts route planning.
     * Navigation therefore starts from that first fix.
     */
    private void locationSuccess(BDLocation location) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        getBaiduMap().setMyLocationData(locData);
        if (isFirstLoc) {
            // Cleared first, so every later fix only moves the location dot.
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            currentLocation = location;
            // Runs only in single-shop mode with a route search ready. The result comes back in
            // onGetDrivingRouteResult.
            if (!isShowList && mSearch != null) {
                PlanNode stNode = PlanNode.withLocation(ll);
                PlanNode enNode = PlanNode.withLocation(shopll);

                mSearch.drivingSearch((new DrivingRoutePlanOption())
                        .from(stNode).to(enNode));

            }
            OverlayOptions ooCircle = new CircleOptions().fillColor(0x205baaec)
                    .center(ll).stroke(new Stroke(5, 0xaa5baaec))
                    .radius(5 * 1000);
            try {
                getBaiduMap().addOverlay(ooCircle);
                MapStatusUpdate statusUpdate = MapStatusUpdateFactory
                        .newLatLng(ll);
                getBaiduMap().animateMapStatus(statusUpdate);
            } catch (Exception e) {
                TLog.error(e.getMessage());
            }
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Any result other than NO_ERROR shows a toast and stops here.
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showToast("抱歉，未找到合适路线");
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(getBaiduMap());
            // The overlay takes over marker clicks, so once a route is drawn the shop marker no
            // longer opens the menu.
            getBaiduMap().setOnMarkerClickListener(overlay);
            // Only the first route line is drawn. zoomToSpan then fits the map to it.
            overlay.setData(drivingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        TLog.log(LOG_TAG, "onPause");
        // While this is false, network responses are thrown away without touching the overlay;
        // only the wait dialog is closed.
        isResume = false;
        // The map is hidden while paused, and onResume shows it again.
        getMapView().setVisibility(View.INVISIBLE);
    }

    private boolean isResume;

    @Override
    public void onResume() {
        super.onResume();
        TLog.log(LOG_TAG, "onResume");
        isResume = true;
        getMapView().setVisibility(View.VISIBLE);
        // After 50 ms the error layout is hidden, whatever the load state. The map view is
        // attached only when it has no parent, so repeated resumes add it once.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                if (getMapView().getParent() == null) {
                    getMapView().startAnimation(
                            AnimationUtils.loadAnimation(getActivity(),
                                    R.anim.fade_in));
                    // Index childCount - 1 places the map before the container's last child, which
                    // stays drawn on top of it.
                    viewGroup.addView(getMapView(),
                            viewGroup.getChildCount() - 1);
                }
            }
        }, 50);
    }

    @Override
    public void onDestroyView() {
        TLog.log(LOG_TAG, "onDestroyView");
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (searchEdit != null) {
            // Kept so the text watcher skips an unchanged keyword when the view is rebuilt.
            oldKeyString = searchEdit.getText().toString();
        }
        markers.clear();
        shopList.clear();


        // mLocClient is created in initLocation, which onViewCreated calls in both modes.
        mLocClient.stop();
        if (markerIcon != null) {
            markerIcon.recycle();
        }
        // 关闭定位图层
        getBaiduMap().setMyLocationEnabled(false);
        AppContext.unregisterLocalReceiver(broadcastReceiver);

        // super runs before unbind, so the @Bind fields are nulled last.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    BitmapDescriptor markerIcon;

    /**
     * Replaces shopList with the given list and adds one marker per entry. Old overlays are not
     * cleared. Any exception stops the loop silently and keeps the markers added so far.
     */
    public void initOverlay(ArrayList<ShopList.Data> data) {
        try {
            shopList = data;
            markers.clear();

            for (int i = 0; i < data.size(); i++) {
                //定义Maker坐标点
                ShopList.Data nData = data.get(i);
                LatLng point = new LatLng(nData.latitude, nData.longitude);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(markerIcon)
                        .zIndex(9)
                        .draggable(false);
                //在地图上添加Marker，并显示
                markers.add((Marker) getBaiduMap().addOverlay(option));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The marker is matched by identity in markers, and that index picks the shop. A marker not in
     * the list moves the map but opens nothing.
     */
    private void initMarker(final Marker marker) {
        getBaiduMap().setMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
        // 生成一个TextView用户在地图中显示InfoWindow
        final TextView tv = (TextView) inflater.inflate(
                R.layout.view_map_infowondows, null);
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i) == marker) {
                final String title = shopList.get(i).title;
                final String id = shopList.get(i).merchant_id;
                final String phone = shopList.get(i).tel;
                tv.setText(title);

                tvTitile.setText(title);
                tv_address.setText(shopList.get(i).address);
                ratingBar.setRating(shopList.get(i).star);


                // Listeners are replaced on each selection, so the bottom buttons act on the last
                // tapped shop.
                btnGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startNavi(marker.getPosition(), title);
                    }
                });
                btnPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            TDevice.callPhone(getActivity(), phone);
                        } catch (Exception e) {

                        }
                    }
                });
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailsActivity.Show(getActivity(), id);
                        getBaiduMap().hideInfoWindow();
                        rlBoottomMenu.setVisibility(View.GONE);

                    }
                });


                // The third argument is the window's vertical offset from the marker point, here
                // -47.
                mInfoWindow = new InfoWindow(tv, marker.getPosition(), -47);
                //显示InfoWindow
                getBaiduMap().showInfoWindow(mInfoWindow);
                rlBoottomMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks the server for shops: by point when pt is given, by city id otherwise. Only a city-id
     * load saves the cache and its refresh time, so cached data never holds a search result.
     */
    private void updateShopInit(final LatLng pt) {
        UrlAPi.getMerchantList(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {

            @Override
            public void onParseOnThreadResponse(String responseBody) {
                TLog.analytics("读取网络数据--请求完成" + responseBody);
                if (getActivity() != null && isResume) {
                    ShopList shopLists = GsonJsonHttpResponseHandler.parsedJson(responseBody, ShopList.class);
                    // An empty list gives NODATA. err other than 0, or an unparsable body, gives
                    // NODATA_ENABLE_CLICK. A failed request gives NETWORK_ERROR in onErrorResponse.
                    if (shopLists != null && shopLists.getErr() == 0) {
                        if (shopLists.data != null && shopLists.data.size() != 0) {
                            initOverlay(shopLists.data);
                            if (pt == null) {
                                AppContext.putToLastRefreshTime(getCacheKey(),
                                        StringUtils.getCurTimeStr());
                                CacheManager.saveObject(shopLists, getCacheKey());
                            }
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        } else {
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        }
                    } else {
                        if (shopLists != null) {
                            TLog.analytics(shopLists.getMsg());
                        }
                        mErrorLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                    }
                    ((MainActivity) getActivity()).hideWaitDialog();
                } else if (getActivity() != null) {
                    // A paused fragment drops the answer but still closes the wait dialog.
                    ((MainActivity) getActivity()).hideWaitDialog();
                }
            }

            @Override
            public void onErrorResponse(int statusCode, Throwable error, String content, Object errorResponse) {
                TLog.analytics("读取网络数据--请求失败" + statusCode);
                // Stops if the fragment has left its activity before the failure arrives.
                if (getActivity() == null || mErrorLayout == null) {
                    return;
                }
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                ((MainActivity) getActivity()).hideWaitDialog();
            }


        }), new HashMap<String, String>() {
            {
                // With a point, the request sends latitude, longitude and sort 1. Otherwise it
                // sends only the current city id.
                if (pt != null) {
                    put("latitude", pt.latitude + "");
                    put("longitude", pt.longitude + "");
                    put("sort", "1");
                } else {
                    put("city_id", AppContext.getLocationID() + "");
                }

            }
        }, getContext());
    }

    /**
     * 是否需要自动刷新
     *
     * @return
     */
    protected boolean needAutoRefresh() {

        return true;
    }

    /**
     * 自动刷新间隔
     *
     * @return
     */
    protected long getAutoRefreshTime() {

        // 60 * 60 * 24 = 86400, compared in onTimeRefresh against the difference that
        // StringUtils.calDateDifferent returns.
        return 60 * 60 * 24;
    }

    /**
     * 时间到时刷新
     *
     * @return
     */
    protected boolean onTimeRefresh() {
        String lastRefreshTime = AppContext.getLastRefreshTime(getCacheKey());
        String currTime = StringUtils.getCurTimeStr();
        long diff = StringUtils.calDateDifferent(lastRefreshTime, currTime);
        TLog.analytics("请求自动刷新数据" + (needAutoRefresh() && diff > getAutoRefreshTime()));
        // For example, a difference of 90000 exceeds 86400, so this returns true and onViewCreated
        // reloads from the server. A difference of 3600 returns false and the cache is read.
        return needAutoRefresh() && diff > getAutoRefreshTime();
    }


    protected String getCacheKey() {
        // The key is the runtime class name plus "cache" plus the city id, so each city (and a
        // subclass) gets its own cache entry and its own refresh time.
        return this.getClass().getName() + "cache" + AppContext.getLocationID();
    }

    /**
     * Created in initSearchBar and unregistered in onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver;
}
