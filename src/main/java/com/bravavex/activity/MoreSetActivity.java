/*
 * Builds a settings screen showing the cache size and app version, with actions to clear the
 * cache, update the app and log out. onCreate reads the installed version name and asks the server
 * for its latest version. If any part of the server's version is larger, it shows a "new" badge,
 * sets vFlag and keeps the download url. It also adds up four storage folders for the cache size.
 * onClick handles each row. The about row offers an update only when vFlag is set; that runs
 * downLoadApk on a worker thread, which passes the file to installApk. installApk opens the
 * installer only if matchesInstalledPackage finds the same package name and signatures.
 */
package com.bravavex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.Version;
import com.bravavex.custom.DataCleanManager;
import com.bravavex.custom.DownLoadManager;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

/**
 * 更多设置
 */
public class MoreSetActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "MoreSetActivity";

    private ImageView titleLeft;
    private TextView titleName;
    private RelativeLayout setSendMessage;
    private RelativeLayout setClearCache;
    private RelativeLayout setAbout;
    private TextView setVersion;
    private Button setBackLogin;
    private TextView setMoreSize;
    private String size;
    private TextView versionFlag;
    private String url;
    private Context mContext;
    /**
     * Read from PackageInfo before the version request is sent, and the comparison later splits it
     * on dots. If the read fails it stays null.
     */
    private String mVersionName;

    private DataCleanManager mDataCleanManager = new DataCleanManager();
    private File dbFile;
    private File cacheFile;
    private File externalFile;
    private File files;
    /**
     * Set only when the "new" badge is shown. The about row offers the download only while it is
     * true.
     */
    private boolean vFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_more);
        mContext = this;
        initViews();
        initData();
        initEvents();
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            mVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 访问网络，从服务器获取app的版本
        OkHttpUtils.get()
                .url(getString(R.string.root_url) + getString(R.string.get_andior_version))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonObject object = NetWorkUtil.sObject(response);
                        //@对象实例化信息
                        Version mVersion = new Gson().fromJson(object, Version.class);
                        String versionServer = mVersion.getVersion();
                        // 判断当前服务器版本号和当前app版本号，如果版本相同不提示用户更新，反之用户更新
                        // 版本号的格式 major.minor.revision
                        url = mVersion.getUrl();
                        // The version must be non-null and longer than three characters, so "1.0"
                        // is skipped and "1.0.0" is checked. The badge shows when the server's
                        // major, minor or revision part, each split on the first and last dot, is
                        // larger than the same part of the local version. For example, server
                        // "1.2.0" against local "1.1.0" passes on the minor part, 2 > 1.
                        if (versionServer != null && versionServer.length() > 3 && (Integer.parseInt(versionServer.substring(0, versionServer.indexOf("."))) > Integer.parseInt(mVersionName.substring(0, mVersionName.indexOf(".")))
                                || Integer.parseInt(versionServer.substring(versionServer.indexOf(".") + 1, versionServer.lastIndexOf(".")))
                                > Integer.parseInt(mVersionName.substring(mVersionName.indexOf(".") + 1, mVersionName.lastIndexOf(".")))
                                || Integer.parseInt(versionServer.substring(versionServer.lastIndexOf(".") + 1, versionServer.length())) > Integer.parseInt(mVersionName.substring(mVersionName.lastIndexOf(".") + 1, mVersionName.length())))) {
                            String new_Message = "<html><body ><p><em><font color=\"#ff0000\">new</em></p></body></html>";
                            versionFlag.setText(Html.fromHtml(new_Message));
                            versionFlag.setVisibility(View.VISIBLE);
                            vFlag = true;
                        }
                    }
                });

        // The size shown and the clear action both use these same four folders, so adding or
        // removing one must be done in both places.
        dbFile = new File("/data/data/" + getPackageName() + "/databases"); // 本地数据库文件
        //内部缓存目录
        cacheFile = new File("/data/data/" + getPackageName() + "/cache");
        //外部缓存目录
        externalFile = new File("/mnt/sdcard/android/data/" + getPackageName() + "/cache");
        //外部文件目录
        files = new File("/mnt/sdcard/android/data/" + getPackageName() + "/files");
        try {
            // The shown size is the sum of the files under the four folders, formatted. If
            // formatting throws, size keeps its previous value.
            size = DataCleanManager.getFormatSize(DataCleanManager.getFolderSize(dbFile) + DataCleanManager.getFolderSize(cacheFile) + DataCleanManager.getFolderSize(externalFile) + DataCleanManager.getFolderSize(files));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setMoreSize.setText(size);

        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            mVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Shows the version name read just above, prefixed by "V ".
        setVersion.setText("V "+mVersionName);
    }

    /*
    *   给控件添加事件监听
    * */
    private void initEvents() {
        setSendMessage.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
        setAbout.setOnClickListener(this);
        setBackLogin.setOnClickListener(this);
        setClearCache.setOnClickListener(this);
    }

    /*
    *   BarTitle的名字
    * */
    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("更多设置");
    }

    private void initViews() {
        titleLeft = (ImageView) this.findViewById(R.id.title_left);
        titleName = (TextView) this.findViewById(R.id.title_name);
        setSendMessage = (RelativeLayout) this.findViewById(R.id.set_send_message);
        setClearCache = (RelativeLayout) this.findViewById(R.id.set_clear_cache);
        setAbout = (RelativeLayout) this.findViewById(R.id.set_about);
        setVersion = (TextView) this.findViewById(R.id.set_version);
        setBackLogin = (Button) this.findViewById(R.id.set_back_login);
        setMoreSize = (TextView) this.findViewById(R.id.set_more_size);
        versionFlag = (TextView) this.findViewById(R.id.version_flag);
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, but only the clear-cache branch and the about
        // branch with vFlag set ever show it.
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        switch (v.getId()) {
            case R.id.set_send_message:
                Toast.makeText(this, "消息推送设置", Toast.LENGTH_SHORT).show();
                break;
            case R.id.set_clear_cache:
                alert.show();
                // The content view is set after show(), then the confirm and cancel buttons are
                // looked up from that layout, reused for both the clear and the update prompts.
                alert.getWindow().setContentView(R.layout.cart_delete_dialog);
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView cartDeleteContent = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
                cartDeleteContent.setText("确定清除本地缓存？");
                alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                        // Confirming dismisses the dialog, deletes the files under the four
                        // folders and sets the shown size to "0".
                        DataCleanManager.cleanFolder(dbFile);
                        DataCleanManager.cleanFolder(cacheFile);
                        DataCleanManager.cleanFolder(externalFile);
                        DataCleanManager.cleanFolder(files);
                        setMoreSize.setText("0");
                    }
                });
                break;

            case R.id.set_about:
                //弹出框（是否下载最新版本）
                if (vFlag) {   //发现新版本的时候才提示下载
                    // Without a newer server version, or when the version request failed, tapping
                    // about does nothing.
                    alert.show();
                    alert.getWindow().setContentView(R.layout.cart_delete_dialog);
                    alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    cartDeleteContent = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
                    cartDeleteContent.setText("发现新版本");
                    alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    });
                    Button haveNewVersion = (Button) alert.getWindow().findViewById(R.id.cart_delete_confirm);
                    haveNewVersion.setText("立即更新");
                    alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //下载并安装新版本
                            downLoadApk(url);
                            // downLoadApk returns at once because the work runs on its own thread,
                            // so the dialog closes while the download continues.
                            alert.dismiss();
                        }
                    });
                }
                break;
            case R.id.set_back_login:
                //把islogin恢复为false，表示没有登录状态
                SpUtil.setBooleanValue(this, "islogin", false);
                // Logging out clears the login flag and id, then opens MainContentActivity without
                // finishing this screen.
                SpUtil.setStringValue(this, "loginid", "");
                startActivity(new Intent(this, MainContentActivity.class));

                break;
            case R.id.title_left:
                this.finish();
                break;
        }
    }

    //升级一个APK
    protected void downLoadApk(final String url) {
        // The progress dialog is created and shown on the calling thread; the worker thread only
        // receives it.
        final ProgressDialog pd; //进度条下载中
        // The progress dialog is passed into the downloader and dismissed after installApk
        // returns, or when the download or install fails.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); //水平动态样式
        pd.setMessage("正在下载更新");
        pd.show();

        //可下载apk
        new Thread() {
            @Override
            public void run() {
                // An exception from the download or install closes the progress and says so.
                try {
                    //提供一个功能类下载
                    File file = DownLoadManager.getFileFromServer(url, pd);
                    // Waits two seconds after the file is returned before starting the install.
                    sleep(2000);
                    installApk(file);
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    // The failure toast is posted to the UI thread because this code runs on the
                    // worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MoreSetActivity.this, "下载更新失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    // 下载后安装APK
    protected void installApk(File file) {
        // A file that fails the package and signature check is dropped with no message, and
        // downLoadApk then dismisses the progress.
        if (!matchesInstalledPackage(file)) {
            return;
        }
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    // 校验下载的APK与当前应用包名及签名一致
    private boolean matchesInstalledPackage(File file) {
        // A null file from the downloader is rejected before the PackageManager is asked.
        if (file == null) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            // Both infos are requested with GET_SIGNATURES so the archive's signatures can be
            // compared with the installed app's.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Returns true only when the archive parsed, has at least one signature, has this
            // app's package name, and its signature array equals the installed one element by
            // element.
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, the install is refused.
            e.printStackTrace();
            return false;
        }
    }
}
