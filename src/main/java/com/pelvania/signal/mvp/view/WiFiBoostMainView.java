/*
 * Runs the main boost screen. After inflation it finds the loading panel, the app list and two
 * buttons, and showApps swaps the loading panel for the list. Both buttons read
 * presenter.appInfos, keep only the entries flagged selected, and pass them to a follow-up screen.
 * Common boost opens CommonBoostActivity and finishes the presenter's activity. Power boost opens
 * PowerBoostCleanActivity if ProcessKillService reports the permission; otherwise it opens
 * PowerBoostPermissionActivity without the apps. Clicks do nothing until a presenter is set.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.CommonUtils;
import com.pelvania.signal.R;
import com.pelvania.signal.activity.CommonBoostActivity;
import com.pelvania.signal.activity.PowerBoostCleanActivity;
import com.pelvania.signal.activity.PowerBoostPermissionActivity;
import com.pelvania.signal.base.mvp.view.BaseView;
import com.pelvania.signal.manager.EventManager;
import com.pelvania.signal.mvp.model.pojo.AppInfo;
import com.pelvania.signal.mvp.presenter.WiFiBoostMainPresenter;
import com.pelvania.signal.service.ProcessKillService;

import java.util.ArrayList;

public class WiFiBoostMainView extends FrameLayout implements BaseView {
    private WiFiBoostMainPresenter presenter;
    public RelativeLayout loadingLayout;
    public RelativeLayout appsContainer;
    private RecyclerView appsRecyclerView;
    private TextView commonBoostButton;
    private TextView powerBoostButton;

    public WiFiBoostMainView(Context context) {
        super(context);
    }

    public WiFiBoostMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPresenter(com.pelvania.signal.base.mvp.presenter.BasePresenter presenter) {
        // There is no null check, so null clears the presenter and clicks do nothing; any other
        // presenter type throws ClassCastException.
        this.presenter = (WiFiBoostMainPresenter) presenter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingLayout = (RelativeLayout) findViewById(R.id.wifi_boost_main_loading);
        appsContainer = (RelativeLayout) findViewById(R.id.wifi_boost_main_apps_container);
        appsRecyclerView = (RecyclerView) findViewById(R.id.wifi_boost_main_apps);

        commonBoostButton = (TextView) findViewById(R.id.wifi_boost_main_layout_common_boost);
        commonBoostButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    EventManager.logEvent("btn_common_boost_click");
                    // With no apps loaded, the click only logs the event and stays on this screen.
                    if (!CommonUtils.isEmpty(presenter.appInfos)) {
                        // Collects the apps that are still checked; an unchecked app is left alone.
                        ArrayList<AppInfo> selectedApps = new ArrayList<>();
                        for (AppInfo info : presenter.appInfos) {
                            if (info.selected) {
                                selectedApps.add(info);
                            }
                        }
                        // Passes the checked apps. The hosting activity is then finished, so
                        // going back does not return to this screen.
                        CommonBoostActivity.start(presenter.viewRef.get().getContext(), selectedApps);
                        presenter.activity.finish();
                    }
                }
            }
        });

        powerBoostButton = (TextView) findViewById(R.id.wifi_boost_main_layout_power_boost);
        powerBoostButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    EventManager.logEvent("btn_power_boost_click");
                    if (!CommonUtils.isEmpty(presenter.appInfos)) {
                        // Collects the apps that are still checked; an unchecked app is left alone.
                        ArrayList<AppInfo> selectedApps = new ArrayList<>();
                        for (AppInfo info : presenter.appInfos) {
                            if (info.selected) {
                                selectedApps.add(info);
                            }
                        }
                        // Without the permission, the checked apps are dropped and only the
                        // permission screen opens. Unlike the common boost path, this activity is
                        // not finished here.
                        if (ProcessKillService.hasPermission(presenter.viewRef.get().getContext())) {
                            PowerBoostCleanActivity.startWithApps(presenter.viewRef.get().getContext(), selectedApps);
                        } else {
                            PowerBoostPermissionActivity.start(presenter.viewRef.get().getContext());
                        }
                    }
                }
            }
        });
    }

    public View getView() {
        return this;
    }

    /**
     * GONE takes the loading panel out of the layout, so the container fills its place.
     */
    public final void showApps() {
        loadingLayout.setVisibility(GONE);
        appsContainer.setVisibility(VISIBLE);
    }

    /**
     * Returns null until onFinishInflate has run.
     */
    public RecyclerView getCleanRecyclerView() {
        return appsRecyclerView;
    }
}
