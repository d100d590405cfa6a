/*
 * Turns the public apps list into rows and uses that list as the record of the user's picks. A
 * toggled box writes straight back into its AppInfo, so code that reads apps after the user acts
 * sees the current choices.
 */
package com.pelvania.signal.mvp.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelvania.signal.mvp.model.pojo.AppInfo;
import com.pelvania.signal.view.SelectableImageFrameLayout;

import java.util.List;

/**
 * Shows each app's icon with a check box bound to its selected flag.
 */
public class BoostAppsAdapter extends RecyclerView.Adapter<BoostAppsAdapter.Holder> {
    public List<AppInfo> apps;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(SelectableImageFrameLayout.inflate(parent));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AppInfo info = apps.get(position);
        SelectableImageFrameLayout item = (SelectableImageFrameLayout) holder.itemView;
        item.setContainImage(info.Icon);
        // The old listener is detached before the state is set. Otherwise a recycled row would
        // write this entry's flag into the AppInfo it showed before.
        item.setOnCheckedChangeListener(null);
        item.setSelectorChecked(info.selected);
        item.setOnCheckedChangeListener((button, checked) -> info.selected = checked);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before apps is set.
        return apps == null ? 0 : apps.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(SelectableImageFrameLayout itemView) {
            super(itemView);
        }
    }
}
