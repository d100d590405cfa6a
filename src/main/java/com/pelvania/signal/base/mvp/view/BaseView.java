package com.pelvania.signal.base.mvp.view;

import com.pelvania.signal.base.mvp.presenter.BasePresenter;

/**
 * Views implement this so that BasePresenter.attachView can hand them their presenter.
 */
public interface BaseView {
    void setPresenter(BasePresenter presenter);
}
