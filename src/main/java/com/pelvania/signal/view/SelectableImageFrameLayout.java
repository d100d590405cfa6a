/*
 * Wraps an image and a checkbox from a layout resource and exposes setters that forward to them.
 * Create it with the static inflate method so that onFinishInflate can look up both children; the
 * setters assume those lookups have already run.
 */
package com.pelvania.signal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvania.signal.R;

public class SelectableImageFrameLayout extends FrameLayout {

    private ImageView imageView;
    private CheckBox checkBox;

    public SelectableImageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * attachToRoot is false, so the caller must add the returned view to parent itself; the cast
     * requires the layout's root element to be this class.
     */
    public static SelectableImageFrameLayout inflate(ViewGroup parent) {
        return (SelectableImageFrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.selectable_image_framelayout, parent, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(R.id.selectable_image_framelayout_contain_image);
        checkBox = (CheckBox) findViewById(R.id.selectable_image_framelayout_contain_selector);
    }

    public void setContainImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setSelectorChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
