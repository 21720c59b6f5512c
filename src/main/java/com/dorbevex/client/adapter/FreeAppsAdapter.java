/*
 * Backs a ListView that mixes section headings and app promo rows from a single list of
 * FreeAppItem, choosing the layout from isSection. getItemViewType and getViewTypeCount make the
 * ListView recycle headings and rows separately, so createSectionView and createItemView only
 * receive a convertView of their own layout and can reuse its FreeAppViewHolder tag. Tapping an
 * item's button calls DorbevexApplication.dontShowInterstitialStop, opens the item's URI with
 * ACTION_VIEW and sends an analytics click event labelled with the item's label.
 */
package com.dorbevex.client.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.gms.analytics.HitBuilders;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;

import java.util.List;

public class FreeAppsAdapter extends BaseAdapter {

    final MainActivity activity;

    private List<FreeAppItem> items = null;

    public FreeAppsAdapter(MainActivity activity) {
        this.activity = activity;
    }

    public void setFreeApps(List<FreeAppItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setFreeApps is called the list is null, so the count is 0 and the methods that
        // index items are never reached.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the FreeAppItem, so callers must use the adapter's list for
        // the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Headings are type 1 and apps type 0. Both values must stay below the getViewTypeCount of
        // 2.
        return items.get(position).isSection ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final FreeAppItem item = items.get(position);
        View view = null;

        switch (type) {
            case 0:
                view = createItemView(convertView, item);
                break;
            case 1:
                view = createSectionView(convertView, item);
                break;
            default:
                break;
        }

        return view;
    }

    private View createSectionView(View cv, FreeAppItem item) {
        View view;
        FreeAppViewHolder holder;

        if(cv != null) {
            view = cv;
            holder = (FreeAppViewHolder) view.getTag();
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.free_app_section, null);
            holder = new FreeAppViewHolder(view);
            view.setTag(holder);
        }

        // Only the heading text is set, because a section item carries just a name.
        holder.titleView.setText(item.name);

        return view;
    }

    private View createItemView(View cv, final FreeAppItem item) {
        View view;
        FreeAppViewHolder holder;

        if(cv != null) {
            view = cv;
            holder = (FreeAppViewHolder) view.getTag();
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.free_app_item, null);
            holder = new FreeAppViewHolder(view);
            view.setTag(holder);
        }

        holder.nameView.setText(item.name);
        holder.descriptionView.setText(item.description);
        holder.iconView.setImageResource(item.iconResource);

        // A new listener is attached on every bind and replaces the old one. A recycled row's
        // button therefore opens the item it shows now, not the one it was first built for.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DorbevexApplication.dontShowInterstitialStop();
                // Only non-section items reach this listener, and they are the ones built with a
                // uri.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUri()));
                activity.startActivity(intent);
                DorbevexApplication.getTracker()
                        .send(new HitBuilders.EventBuilder()
                                .setCategory("cpipromo\u2028")
                                .setAction("click")
                                .setLabel(item.label)
                                .build());
            }
        });

        return view;
    }

    public static class FreeAppItem {
        public String name;
        public String description;
        private String uri;
        public String label;
        public int iconResource;

        /**
         * This is true only for items built with the one-argument constructor, which leaves
         * description, uri and label null and iconResource at 0.
         */
        public boolean isSection;

        public FreeAppItem(String name, String description, String uri, String label, int iconResource) {
            this.name = name;
            this.description = description;
            this.uri = uri;
            this.label = label;
            this.iconResource = iconResource;
            this.isSection = false;
        }

        public FreeAppItem(String name) {
            this.name = name;
            this.isSection = true;
        }

        public String getUri() {
            return uri;
        }
    }
}
