/*
 * Gathers data for one outgoing collection. Items added through a(q) queue in a list, a(ao) stores
 * a single session, and a(bp) drains both into the collection before appending app, device and
 * network records and several per-call values. The list and session are shared between threads and
 * touched only under this object's lock. The app, device and network records are built on first
 * request and then reused, while the other values are fetched again on every flush.
 */
package u.aly;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class s {
	/**
	 * Queued until the next flush that gets an id; kept if a flush returns early.
	 */
	private List<q> pendingItems = new ArrayList<q>();
	private ao session = null;
	private aq appInfo = null;
	private at_2 deviceInfo=null;
	private bh networkInfo=null;
	private Context context=null;
	public s(Context context){
		this.context=context;
	}
	public Context a(){
		return context;
	}
	protected boolean a(int count) {
		return true;
	}

	/**
	 * Pending work count: queued items plus one for a held session, e.g. three items and a session
	 * give 4.
	 */
	public synchronized int b() {
		int count = pendingItems.size();
		if (session != null)
			++count;
		return count;
	}

	public synchronized void a(q item) {
		pendingItems.add(item);
	}

	public void a(bp collection) {
		String id = z.g(context);
		// With no id nothing is written, and the queue and session stay for a later call.
		if (id == null)
			return;
		synchronized (this) {
			if (session != null){
				aa sc = new aa(context);
				// The session is handed over and cleared only when this check passes; otherwise it
				// stays held and still counts in b().
				if(sc.f()){
					collection.a(session);
					session=null;
				}
			}
			for (q item : pendingItems) {
				item.a(collection, id);
			}
			// Items are dropped after being written, whether or not the session was.
			pendingItems.clear();
		}
		// These run outside the lock, and null results from f(), g() and j() are passed straight
		// to the collection.
		collection.a(c());
		collection.a(d());
        collection.a(e());
        collection.a(h());
        collection.a(f());
        collection.a(g());
        collection.a(j());
        collection.a(i()); 
	}

	public synchronized void a(ao session) {
		this.session = session;
	}

	
    public synchronized aq c(){
    	if(appInfo==null){
    		// Each lazy field is assigned before it is filled, so if filling throws, the partly
    		// filled record is cached and never rebuilt.
    		appInfo=new aq();
    		initAppInfo(context);
    	}
    	return appInfo;
    }

    public synchronized at_2 d(){
    	if(deviceInfo==null){
    		deviceInfo=new at_2();
    		initDeviceInfo(context);
    	}
    	return deviceInfo;
    }

    public synchronized bh e(){
    	if(networkInfo==null){
    		networkInfo=new bh();
    		initNetworkInfo(context);
    	}
    	return networkInfo;
    }
    
    public bc f(){
    	bc identity=null;
    	try {    		
    		identity = f.a(context).a();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return identity;
    }
    
    public bb g(){
    	bb sensorInfo=null;
    	try {
    		sensorInfo = d.a(context).b();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return sensorInfo;
    }
    
	public ar h() {
		ar db = null;
		try {
			// Unlike f() and g(), a failure here yields a new empty ar rather than null.
			db = aa.a(context);
		} catch (Exception e) {
			e.printStackTrace();
			db = new ar();
		}
		return db;
	}
    
	public Map<String, Integer> i() {
		return ak.a(context).e();
	}
    
	public ap j() {
		String[] tmp = com.umeng.analytics.e.a(context);
		ap pair = null;
		// Both entries must be non-empty; otherwise null is returned.
		if (tmp != null && !TextUtils.isEmpty(tmp[0]) && !TextUtils.isEmpty(tmp[1])) {
			pair = new ap(tmp[0],tmp[1]);
		}
		return pair;
	}
    
    private void initAppInfo(Context context){
        try {
    		appInfo.a(AnalyticsConfig.getAppkey(context));
    		appInfo.e(AnalyticsConfig.getChannel(context));
    		
    		if (AnalyticsConfig.mWrapperType != null && AnalyticsConfig.mWrapperVersion != null){
    			appInfo.f(AnalyticsConfig.mWrapperType);
    			appInfo.g(AnalyticsConfig.mWrapperVersion);
    		}
    		
    		appInfo.c(bs.u(context));
    		appInfo.a(bm.ANDROID);
    		appInfo.d("5.6.1");
    		appInfo.b(bs.d(context));
    		// A non-numeric value throws here, and the catch leaves this field and the ones after
    		// it unset.
    		appInfo.a(Integer.parseInt(bs.c(context)));
    		appInfo.c(AnalyticsConfig.mVerticalType);
    		appInfo.d(AnalyticsConfig.getSDKVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   
    private void initDeviceInfo(Context context){
        
        try {
        	deviceInfo.f(bs.a());
            deviceInfo.a(bs.f(context));
            deviceInfo.b(bs.g(context));       
            deviceInfo.c(bs.p(context));
            deviceInfo.e(android.os.Build.MODEL);
            deviceInfo.g("Android");
            deviceInfo.h(android.os.Build.VERSION.RELEASE);
            int[] resolution = bs.r(context);
            if (resolution != null) {
                // The second array element is passed first, swapping the order the array holds
                // them in.
                deviceInfo.a(new bk(resolution[1], resolution[0]));
            }

            if (AnalyticsConfig.GPU_RENDERER != null && AnalyticsConfig.GPU_VENDER != null) {
            }
            
            deviceInfo.i(android.os.Build.BOARD);
            deviceInfo.j(android.os.Build.BRAND);
            deviceInfo.a(android.os.Build.TIME);
            deviceInfo.k(android.os.Build.MANUFACTURER);
            deviceInfo.l(android.os.Build.ID);
            deviceInfo.m(android.os.Build.DEVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void initNetworkInfo(Context context){
        try {
            String[] accessInfo = bs.j(context);
            // Only the exact labels Wi-Fi and 2G/3G map to specific access types; anything else,
            // including null, becomes unknown.
            if ("Wi-Fi".equals(accessInfo[0])) {
            	networkInfo.a(an.ACCESS_TYPE_WIFI);
            } else if ("2G/3G".equals(accessInfo[0])) {
            	networkInfo.a(an.ACCESS_TYPE_2G_3G);
            } else {
            	networkInfo.a(an.ACCESS_TYPE_UNKNOWN);
            }
            
            // The second entry is stored only when it is not the empty string, so a null entry
            // still passes.
            if(!"".equals(accessInfo[1])){
            	networkInfo.e(accessInfo[1]);
            }
            
            networkInfo.c(bs.s(context));
            String[] mno = bs.n(context);
            networkInfo.b(mno[0]);
            networkInfo.a(mno[1]);
            networkInfo.a(bs.m(context));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
