/*
 * Shows two grids of city names: recent ones read from the local recentcity table when the view is
 * built, and hot ones added as the getCityList response is parsed. hotCities and hotAdapter are
 * filled together in the same order. Clicking either grid resolves the name to an id through
 * hotCities and passes both to selectCity. selectCity stores the city in AppContext, moves the
 * name to the top of the recent table, announces the change and closes the screen.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.talritec.android.AppContext;
import com.talritec.android.R;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.utils.DatabaseHelper;
import com.talritec.android.utils.TLog;
import com.talritec.android.utils.ToastUtil;
import com.talritec.android.views.TopView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 选择城市：热门城市（city/getCityList）和最近访问（recentcity 表，最新在前）。A pick stores the city,
 * records it as recent and broadcasts this class's name, so home and the map reload.
 */
public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /** Hot cities as {id, name}. */
    private final ArrayList<String[]> hotCities = new ArrayList<String[]>();
    private ArrayAdapter<String> hotAdapter;

    public static void Show(Activity activity) {
        activity.startActivity(new Intent(activity, CityActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void initView() {
        ((TopView) findViewById(R.id.top_view)).setTitle(R.string.city_title);
        hotAdapter = new ArrayAdapter<String>(this, R.layout.activity_city_item);
        ArrayAdapter<String> recentAdapter = new ArrayAdapter<String>(this, R.layout.activity_city_item);
        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        Cursor cursor = db.rawQuery("select name from recentcity order by date desc", null);
        // Rows arrive newest first, so the grid shows the most recent city at position 0.
        while (cursor.moveToNext()) {
            recentAdapter.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        GridView gvHot = (GridView) findViewById(R.id.gv_hot);
        GridView gvRecent = (GridView) findViewById(R.id.gv_recent);
        gvHot.setAdapter(hotAdapter);
        gvRecent.setAdapter(recentAdapter);
        gvHot.setOnItemClickListener(this);
        gvRecent.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        showWaitDialog();
        UrlAPi.getCityList(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
            @Override
            public void onParseOnThreadResponse(String response) {
                // Hidden first, so the dialog also closes when the response has no "citys" object
                // or fails to parse.
                hideWaitDialog();
                try {
                    JSONObject citys = new JSONObject(response).optJSONObject("citys");
                    if (citys == null) {
                        return;
                    }
                    Iterator<String> keys = citys.keys();
                    // Each key of "citys" is an id and its value a name, so {"12":"Springfield"}
                    // adds {"12","Springfield"} to hotCities and "Springfield" to the grid.
                    while (keys.hasNext()) {
                        String id = keys.next();
                        String name = citys.getString(id);
                        hotCities.add(new String[]{id, name});
                        hotAdapter.add(name);
                    }
                } catch (JSONException e) {
                    TLog.analytics("城市列表解析失败" + e.getMessage());
                }
            }

            @Override
            public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse) {
                hideWaitDialog();
                ToastUtil.showToast("获取城市列表失败");
            }
        }), this);
    }

    /**
     * Both lists pick by name; the id comes from the hot cities, and a recent city that is not
     * (or not yet) among them gets id "0", as LocationService.getRealHotCity gives an unknown city.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = (String) parent.getItemAtPosition(position);
        // If two hot cities share a name, the first one listed wins.
        for (String[] city : hotCities) {
            if (city[1].equals(name)) {
                selectCity(city[0], name);
                return;
            }
        }
        selectCity("0", name);
    }

    private void selectCity(String id, String name) {
        // Stored as "name-id", e.g. "Springfield-12", which AppContext.getLocationName and
        // getLocationID split at the last dash.
        AppContext.getInstance().updateUserInfoLocation(name + "-" + id);
        // One row per name, carrying the newest time (as LocationService.InsertCity).
        SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
        // Deleting before inserting keeps a single row per name, so choosing a city again only
        // moves it to the front.
        db.delete("recentcity", "name = ?", new String[]{name});
        db.execSQL("insert into recentcity(name, date) values(?, ?)", new Object[]{name, System.currentTimeMillis()});
        db.close();
        // The action is this class's full name, which the receivers must filter on.
        AppContext.sendLocalBroadcast(new Intent(CityActivity.class.getName()));
        finish();
    }
}
