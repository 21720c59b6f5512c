/*
 * Backs a ListView of Location rows. Each row shows the location's name, a flag looked up from its
 * country code and a Free or Premium label, and the row that matches the application's current
 * location is highlighted. Rows are recycled through a ViewHolder kept in each view's tag. The
 * list is empty until setCounties supplies one.
 */
package com.dorbevex.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrovex.vpn.api.model.Location;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.Flags;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class CountryAdapter extends BaseAdapter {

    private List<Location> locations = new ArrayList<>();

    private LayoutInflater inflater;
    private final Context context;

    public CountryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list is stored by reference. Later changes to it are drawn only after another
     * notifyDataSetChanged.
     */
    public void setCounties(List<Location> locations) {
        this.locations = locations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Location getItem(int i) {
        return locations.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when setCounties swaps in a
        // different list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already carries its holder, because the else branch below stored it in
        // the tag.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.country_list_item,  null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Location location = getItem(i);
        holder.serverNameView.setText(location.name);
        holder.flagView.setImageDrawable(context
                                        .getResources()
                                        .getDrawable(Flags.getFlagId(location.country.getCode())));


        // The label chosen here is overwritten for the current location below. That row shows the
        // connected text but keeps the green or purple colour picked here.
        if (location.isFree()) {
            holder.typeLocation.setText("Free");
            holder.typeLocation.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.typeLocation.setText("Premium");
            holder.typeLocation.setTextColor(context.getResources().getColor(R.color.purple));
        }

        // The current location is fetched again for every bound row and must not be null, since
        // its id is read right away.
        Location currentLocation = DorbevexApplication.getInstance().getCurrentLocation();
        if (location.getId() == currentLocation.getId()) {
            holder.typeLocation.setText(context.getString(R.string.connected));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.light_yellow));
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the background and the marker, because a recycled view may still
            // carry the highlight of the row it showed before.
            holder.selectedView.setVisibility(View.GONE);
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.server_flag)
        ImageView flagView;

        @InjectView(R.id.selected_server)
        ImageView selectedView;

        @InjectView(R.id.server_type)
        TextView typeLocation;

        @InjectView(R.id.server_name)
        TextView serverNameView;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
