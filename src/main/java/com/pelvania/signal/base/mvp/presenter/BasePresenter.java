/*
 * Links a presenter to its view: attachView holds the view weakly, takes its context and registers
 * itself on the view. viewRef and context stay null until attachView runs.
 */
package com.pelvania.signal.base.mvp.presenter;

import android.content.Context;
import android.view.View;

import com.pelvania.signal.base.mvp.view.BaseView;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly, with the view's context.
 */
public class BasePresenter<V extends BaseView> {
    public WeakReference<V> viewRef;
    public Context context;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        context = ((View) view).getContext();
        view.setPresenter(this);
    }
}
