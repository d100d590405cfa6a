/*
 * Loads the apps that have running processes for the boost page. attachView keeps the activity and
 * starts loading. The package names are collected on the thread pool, then posted to the main
 * thread, where a new adapter shows them in a four-column grid and appInfos keeps the list.
 * handleIntent either hands over to the result page after a finished power boost or loads the list
 * again.
 */
package com.pelvania.signal.mvp.presenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;

import bolts.a$1;

import com.pelvania.signal.activity.TestResultTwoActivity;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.mvp.model.pojo.AppInfo;
import com.pelvania.signal.mvp.presenter.adapter.BoostAppsAdapter;
import com.pelvania.signal.mvp.view.WiFiBoostMainView;
import com.pelvania.signal.utils.DelayedTaskUtils;
import com.pelvania.signal.utils.ThreadPool;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Boost page: lists the running apps, all selected, for the common and power boost.
 */
public class WiFiBoostMainPresenter extends BasePresenter<WiFiBoostMainView> {
    public ArrayList<AppInfo> appInfos;
    public Activity activity;

    @Override
    public void attachView(WiFiBoostMainView view) {
        super.attachView(view);
        activity = a$1.a(view);
        loadApps();
    }

    /**
     * "finish_animation" true: the power boost is done, so the result page replaces this one.
     * Otherwise the list is loaded again.
     */
    public void handleIntent(Intent intent) {
        // When the extra is absent, the default false applies, so such an intent reloads the list.
        if (intent.getBooleanExtra("finish_animation", false)) {
            TestResultTwoActivity.start(activity, false, "booster");
            activity.finish();
        } else {
            loadApps();
        }
    }

    private void loadApps() {
        // Package lookups run off the main thread and only the view update is posted back. The
        // update is dropped if the view has been collected by then.
        ThreadPool.execute(() -> {
            final ArrayList<AppInfo> apps = runningApps();
            DelayedTaskUtils.postDelayed(() -> showApps(apps), 0);
        });
    }

    private ArrayList<AppInfo> runningApps() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A linked set drops package names that appear in several processes while keeping the
        // order in which they were first seen.
        Set<String> packages = new LinkedHashSet<>();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    for (String name : process.pkgList) {
                        packages.add(name);
                    }
                }
            }
        }
        // This app's own package is removed so it never appears in its own list.
        packages.remove(context.getPackageName());
        PackageManager packageManager = context.getPackageManager();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (String name : packages) {
            // Each lookup failure skips only that package, so apps can end up shorter than
            // packages.
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(name, 0);
                AppInfo info = new AppInfo();
                info.Icon = packageManager.getApplicationIcon(applicationInfo);
                info.AppName = packageManager.getApplicationLabel(applicationInfo).toString();
                info.PackageName = name;
                info.selected = true;
                apps.add(info);
            } catch (PackageManager.NameNotFoundException e) {
                // gone since it was listed
            }
        }
        return apps;
    }

    private void showApps(ArrayList<AppInfo> apps) {
        WiFiBoostMainView view = viewRef.get();
        if (view != null) {
            appInfos = apps;
            // Each load makes a new adapter, so a reload replaces the old list instead of merging
            // with it.
            BoostAppsAdapter adapter = new BoostAppsAdapter();
            adapter.apps = apps;
            view.getCleanRecyclerView().setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            view.getCleanRecyclerView().setAdapter(adapter);
            view.showApps();
        }
    }
}
