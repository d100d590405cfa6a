package com.pelvania.signal.mvp.presenter;

import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.mvp.model.pojo.AppInfo;
import com.pelvania.signal.mvp.view.WiFiCommonBoostView;

import java.util.List;

/**
 * Common boost: the apps whose icons fly off and whose processes are stopped.
 */
public class CommonBoostPresenter extends BasePresenter<WiFiCommonBoostView> {
    public List<AppInfo> apps;
}
