/*
 * Stores Serializable objects as private files in the app's files directory and reads them back,
 * plus age checks for judging when cached data is stale. A value is saved by saveObject and read
 * by readObject under the same file name. isCacheDataFailure judges its age by the file's
 * last-modified time, which each save renews.
 */
package com.talritec.android.cache;

import android.content.Context;

import com.talritec.android.AppContext;
import com.talritec.android.utils.TDevice;
import com.talritec.android.utils.TLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheManager {

  /**
   * Age limits in milliseconds: 300000 (5 minutes) on wifi and 3600000 (1 hour) otherwise.
   */
  private static long wifi_cache_time = 5 * 60 * 1000;

  private static long other_cache_time = 60 * 60 * 1000;

  public static boolean saveObject(Serializable data, String cachefile) {
    boolean saved = false;
    FileOutputStream fos = null;
    ObjectOutputStream oos = null;
    try {
      // MODE_PRIVATE replaces any earlier file of this name, and saved becomes true only once the
      // whole object has been written and flushed.
      fos = AppContext.getInstance().openFileOutput(cachefile, Context.MODE_PRIVATE);
      oos = new ObjectOutputStream(fos);
      oos.writeObject(data);
      oos.flush();
      saved = true;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // A stream can still be null here when opening failed; the empty catches absorb that as well
      // as close errors.
      try {
        oos.close();
      } catch (Exception e) {
      }
      try {
        fos.close();
      } catch (Exception e) {
      }
    }
    return saved;
  }

  public static Serializable readObject(String cachefile) {

    if (!isExistDataCache(AppContext.getInstance(), cachefile)) {
      return null;
    }
    FileInputStream fis = null;
    ObjectInputStream ois = null;
    try {
      fis = AppContext.getInstance().openFileInput(cachefile);
      ois = new ObjectInputStream(fis);
      // The caller casts the result to the type it saved. A class change that breaks
      // deserialization lands in the catch below.
      return (Serializable) ois.readObject();
    } catch (FileNotFoundException e) {
    } catch (Exception e) {
      e.printStackTrace();
      // 类版本不兼容时删除缓存文件
      if (e instanceof InvalidClassException) {
        File data = AppContext.getInstance().getFileStreamPath(cachefile);
        // Deleting the file makes the next readObject return null at once through
        // isExistDataCache.
        data.delete();
      }
    } finally {
      try {
        ois.close();
      } catch (Exception e) {
      }
      try {
        fis.close();
      } catch (Exception e) {
      }
    }
    return null;
  }

  public static boolean isExistDataCache(Context cxt, String cachefile) {
    boolean exist = false;
    // A null context counts as no cache.
    if (cxt == null) return exist;
    File data = cxt.getFileStreamPath(cachefile);
    if (data.exists()) exist = true;
    TLog.analytics("缓存key-->" + cachefile + " 存在:" + exist);
    return exist;
  }

  public static boolean isCacheDataFailure(Context cxt, String cachefile) {
    boolean failure = false;
    File data = cxt.getFileStreamPath(cachefile);
    // NETTYPE_WIFI uses the 5-minute window and any other type the 1-hour one. For example, a
    // file 6 minutes old is 360000 ms > 300000 and is stale on wifi.
    if (data.exists() && (System.currentTimeMillis() - data.lastModified()) > (TDevice.getNetworkType() == TDevice.NETTYPE_WIFI
        ? wifi_cache_time : other_cache_time)) failure = true;
    // A missing file gives false, the same as a fresh one.
    return failure;
  }
}
