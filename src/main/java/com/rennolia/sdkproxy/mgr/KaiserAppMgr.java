/*
 * Lazily built singleton that fans the host Application's lifecycle out to per-SDK application
 * hooks. The first lifecycle call runs initApp. It sets up logging and loads the channel
 * configuration through KaiserParamMgr. It starts crash reporting when an app id is configured,
 * then uses reflection to create the application class named in each SDK entry. After that, every
 * lifecycle method forwards its arguments to each created hook, in configuration order.
 */
package com.rennolia.sdkproxy.mgr;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.text.TextUtils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.rennolia.sdkproxy.KaiserMgr;
import com.rennolia.sdkproxy.base.ApplicationBase;
import com.rennolia.sdkproxy.ksutil.KsLog;
import com.rennolia.sdkproxy.ksutil.KsUtil;
import com.rennolia.sdkproxy.ksutil.StringUtils;
import com.rennolia.sdkproxy.param.SdkParamServer;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Application 相关的管理类
 */
public class KaiserAppMgr {
    private static KaiserAppMgr instance;

    public static KaiserAppMgr getInstance() {
        if (instance == null) {
            instance = new KaiserAppMgr();
        }
        return instance;
    }

    private List<ApplicationBase<?>> appList = null;
    private boolean inited = false;

    /**
     * Set true when the configuration lists no SDK entries at all.
     */
    public boolean IsBeta = false;

    /**
     * The inited flag ensures the hook list is built once. The step order matters: crash reporting
     * reads the config object that initKaiserJson stores, and the hooks come from the SDK entries
     * that it parses.
     */
    public void initApp(Application app) {
        if (inited) {
            return;
        }

        initXLog();

        KaiserParamMgr.getInstance().initKaiserJson(app);

        // 初始化Bugly
        try {
            // Any exception here is printed and startup continues without crash reporting. This
            // includes an exception caused by a config object that was never stored.
            if (!TextUtils.isEmpty(KaiserMgr.getInstance().getJtc().getBuglyAppId())) {
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app);
                // Concatenating an empty string turns the channel value into text for the
                // strategy.
                strategy.setAppChannel(KsUtil.getChannel(app) + "");
                strategy.setAppVersion(KsUtil.getVersionName(app));
                strategy.setAppPackageName(app.getPackageName());
                CrashReport.initCrashReport(app, KaiserMgr.getInstance().getJtc().getBuglyAppId(), true, strategy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<SdkParamServer> list = KaiserParamMgr.getInstance().getSdkParamList();


        List<ApplicationBase<?>> baseList = new ArrayList<>();

        // With no entries there is nothing to forward. IsBeta is raised and inited stays false, so
        // appList remains null and every lifecycle loop does nothing.
        if (list == null || list.size() == 0) {
            IsBeta = true;
            return;
        }

        for (SdkParamServer item : list) {
            // Entries without an application class need no lifecycle hook and are skipped.
            if (StringUtils.isEmpty(item.getSdkParam().getSdkAppliClass())) {
                continue;
            }

            try {
                // The named class needs an accessible no-argument constructor. A missing class, a
                // failed construction or a failed cast is sent to the crash reporter and logged,
                // and the remaining entries are still processed.
                Class<?> cla = Class.forName(item.getSdkParam().getSdkAppliClass());
                ApplicationBase<?> baseInst = (ApplicationBase<?>) cla.newInstance();
                // Each hook receives the raw JSON text of its own entry, not the parsed bean.
                baseInst.setParam(item.getOrgStr());
                baseList.add(baseInst);
                KsLog.d(item.getSdkParam().getSdkAppliClass() + " succ");
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
                KsLog.d(item.getSdkParam().getSdkAppliClass() + " error");
            }

        }

        // This is assigned even when every entry was skipped or failed, which leaves an empty list
        // and still marks setup as done.
        appList = baseList;
        inited = true;

    }


    private void initXLog() {
        // File logging is turned on only when a marker file exists in the KaiserDoc directory of
        // external storage. Otherwise logs go to the Android log alone.
        final String PATH_LOGCAT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "KaiserDoc";
        String Path_m_kaiser_log_file = "kaiser_proxy_log.bat";
        File logFile = new File(PATH_LOGCAT,Path_m_kaiser_log_file);
        boolean writeToFile = logFile.exists() && logFile.isFile();
        doInitLog(writeToFile);
    }

    private void doInitLog(boolean writeToFile) {
        final String Tag = "[Kaiser]";
        LogConfiguration config = new LogConfiguration.Builder()
                .tag(Tag)
                .build();

        Printer androidPrinter = new AndroidPrinter();

        // File output goes to the KaiserLog directory of external storage, one file per date, in
        // the classic line format.
        if(writeToFile){
            Printer filePrinter = new FilePrinter
                    .Builder(new File(Environment.getExternalStorageDirectory(),"KaiserLog").getPath())
                    .fileNameGenerator(new DateFileNameGenerator())
                    .logFlattener(new ClassicFlattener())
                    .build();

            XLog.init(LogLevel.DEBUG, config, androidPrinter,filePrinter);
        }else{
            XLog.init(LogLevel.DEBUG, config, androidPrinter);
        }
    }

    /**
     * Every forwarder calls initApp first, so whichever callback the platform delivers first
     * triggers setup. On Android, attachBaseContext comes before onCreate.
     */
    public void onCreate(Application app) {
        initApp(app);
        if (appList != null && appList.size() != 0) {
            for (ApplicationBase<?> item : appList) {
                item.onCreate(app);
            }
        }
    }

    public void attachBaseContext(Application app, Context base) {
        initApp(app);
        if (appList != null && appList.size() != 0) {
            for (ApplicationBase<?> item : appList) {
                item.attachBaseContext(app, base);
            }
        }
    }

    public void onTerminate(Application app) {
        initApp(app);
        if (appList != null && appList.size() != 0) {
            for (ApplicationBase<?> item : appList) {
                item.onTerminate(app);
            }
        }
    }

    public void onConfigurationChanged(Application app, Configuration newConfig) {
        initApp(app);
        if (appList != null && appList.size() != 0) {
            for (ApplicationBase<?> item : appList) {
                item.onConfigurationChanged(app, newConfig);
            }
        }
    }

    public void onLowMemory(Application app) {
        initApp(app);
        if (appList != null && appList.size() != 0) {
            for (ApplicationBase<?> item : appList) {
                item.onLowMemory(app);
            }
        }
    }


}
