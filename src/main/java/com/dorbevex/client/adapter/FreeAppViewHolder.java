/*
 * Holds the views of one free-app row or section heading, looked up by id once per inflated view
 * so FreeAppsAdapter can reuse them through the view's tag. On a layout that lacks an id,
 * findViewById returns null for that field; section views only use titleView.
 */
package com.dorbevex.client.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevex.client.R;

class FreeAppViewHolder {
    TextView titleView;
    TextView nameView;
    TextView descriptionView;
    ImageView iconView;
    Button actionButton;

    public FreeAppViewHolder(View view) {
        titleView = (TextView) view.findViewById(R.id.head_name);

        nameView = (TextView) view.findViewById(R.id.name);
        descriptionView = (TextView) view.findViewById(R.id.description);
        iconView = (ImageView) view.findViewById(R.id.icon);
        actionButton = (Button) view.findViewById(R.id.promo_btn);
    }
}
