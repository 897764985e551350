/*
 * Asks a server whether a newer app version exists and drives the dialogs around that check.
 * checkUpdate may show a wait dialog and passes mCheckUpdateHandle to UrlAPi.checkUpdate. The
 * handler parses the reply into an Update, stores it in mUpdate and calls onFinshCheck, which uses
 * haveNew to either offer the download or report that the app is current. isShow, fixed at
 * construction, controls the progress, latest and failure dialogs, but not the new-version dialog.
 * mUpdate stays null until a reply with err 0, so haveNew reports false before then.
 */
package com.talritec.android.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.pojo.Update;

/**
 * App在线更新管理器
 *
 */
public class UpdateManager
{

    /**
     * Created on the first checkUpdate with alerts on, then reused by later checks.
     */
    private ProgressDialog _waitDialog;
    private Context mContext;
    /** 是否显示检查进度、最新及错误提示对话框 */
    private boolean isShow = false;
    /** App更新信息 */
    private Update mUpdate;

    /** Handler事件：检查更新返回信息 */
    private AsyncHttpResponseHandler mCheckUpdateHandle = GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse()
    {
        /** 请求失败 */
        @Override
        public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse)
        {
            // Each callback path dismisses the wait dialog first. hideCheckDialog does nothing if
            // the dialog was never created.
            hideCheckDialog();
            if (isShow)
            {
                showFaileDialog();
            }

        }
        /** 请求成功，解析数据 */
        @Override
        public void onParseOnThreadResponse(String content)
        {
            super.onParseOnThreadResponse(content);
            // A reply that fails to parse is handled like a request failure.
            Update update = GsonJsonHttpResponseHandler.parsedJson(content, Update.class);
            if (update == null)
            {
                hideCheckDialog();
                if (isShow)
                {
                    showFaileDialog();
                }
                return;
            }
            // err 0 marks success. Any other code shows the server's msg as a toast, even with
            // alerts off, and leaves mUpdate unchanged.
            if (update.getErr() == 0)
            {
                hideCheckDialog();
                mUpdate = update;
                onFinshCheck();
            }
            else
            {
                hideCheckDialog();
                ToastUtil.showToast(update.getMsg());
            }
        }

    });

    /**
     * 构造函数
     * @param alert 如果为true，则提示检查进度、最新及错误信息
     */
    public UpdateManager(Context context, boolean alert)
    {
        this.mContext = context;
        this.isShow = alert;
    }

    /** 是否有新版本 */
    public boolean haveNew()
    {
        if (mUpdate == null)
        {
            return false;
        }

        boolean bResult = false;
        String curVersionname = TDevice.getVersionName();
        TLog.analytics("curVersionname=" + curVersionname);
        /** 与服务器上的VersionName逐段按数字比较，例如 1.10 比 1.9 新；缺少的段或其中没有数字按 0 算 */
        String[] cur = curVersionname.split("\\."), server = mUpdate.version.split("\\.");
        // Loops over the longer array so extra segments count. For 2.0.1 against 2.0, the third
        // step compares 1 with 0, so the result is false.
        for (int i = 0; i < Math.max(cur.length, server.length); i++)
        {
            // Each segment keeps only its digits, and the leading "0" makes an empty result parse
            // as 0, so "2-beta" reads as 2 and "rc" as 0. Digits beyond long range make parseLong
            // throw NumberFormatException.
            long c = i < cur.length ? Long.parseLong("0" + cur[i].replaceAll("\\D", "")) : 0;
            long s = i < server.length ? Long.parseLong("0" + server[i].replaceAll("\\D", "")) : 0;
            if (c != s)
            {
                // The first differing segment decides. Equal versions finish the loop and keep
                // false.
                bResult = c < s;
                break;
            }
        }

        TLog.analytics("是否由" + curVersionname + "更新到" + mUpdate.version + "---" + bResult);
        return bResult;
    }

    /**
     * 检查更新，handle方式
     */
    public void checkUpdate()
    {

        if (isShow)
        {
            showCheckDialog();
        }
        // The outcome is handled in mCheckUpdateHandle's callbacks, not here.
        UrlAPi.checkUpdate(mCheckUpdateHandle, mContext);
    }

    /** 检查更新完毕后操作 */
    private void onFinshCheck()
    {
        // A newer version is offered even when alerts are off, so a silent check can still prompt
        // the user.
        if (haveNew())
        {

            showUpdateInfo();
        }
        else if (isShow)
        {
            showLatestDialog();
        }
    }

    /** 正在检查更新对话框 */
    private void showCheckDialog()
    {
        if (_waitDialog == null)
        {
            // The cast requires mContext to be an Activity whenever checkUpdate runs with alerts
            // on.
            _waitDialog = DialogHelp.getWaitDialog((Activity) mContext, "正在获取新版本信息...");
        }
        _waitDialog.show();
    }

    private void hideCheckDialog()
    {
        if (_waitDialog != null)
        {
            _waitDialog.dismiss();
        }
    }

    /** 显示版本更新对话框 */
    private void showUpdateInfo()
    {
        // Returns without showing anything if no successful reply has set mUpdate.
        if (mUpdate != null)
        {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
            builder.title("发现新版本");
            builder.content(mUpdate.content);
            builder.positiveText("更新");
            builder.negativeText("取消");
            MaterialDialog.ButtonCallback onBtn = new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    // Passes the server's download url and version to the download service.
                    UIHelper.openDownLoadService(mContext, mUpdate.url, mUpdate.version);
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    dialog.dismiss();
                }
            };
            builder.callback(onBtn);
            builder.show();
        }
    }

    /** 提示当前已经是最新版本 */
    private void showLatestDialog()
    {
        DialogHelp.getMessageDialog(mContext, "已经是新版本了").show();
    }

    /** 提示获取版本信息失败对话框 */
    private void showFaileDialog()
    {
        DialogHelp.getMessageDialog(mContext, "网络异常，无法获取新版本信息").show();
    }
}
