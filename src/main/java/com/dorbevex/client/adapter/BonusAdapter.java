/*
 * Feeds a RecyclerView with Bonus rows and an optional header view at position 0. When a header is
 * set, getItemViewType gives position 0 the type Integer.MAX_VALUE, onCreateViewHolder wraps the
 * header in a HeaderHolder, and getBonus subtracts one so adapter positions still line up with
 * list indices. Row clicks travel from each ViewHolder to the adapter's ClickListener. Each holder
 * copies the listener when it is created, so setClickListener must come before the holders are
 * built.
 */
package com.dorbevex.client.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrovex.vpn.api.model.Bonus;
import com.dorbevex.client.R;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class BonusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Bonus> bonuses;
    private BonusAdapter.ClickListener clickListener;

    private View header;

    public BonusAdapter(List<Bonus> bonuses) {
        this.bonuses = bonuses;
    }

    public  static  class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
                                    implements View.OnClickListener{

        @InjectView(R.id.bonus_textView)
        TextView bonusTextView;

        @InjectView(R.id.bonus_value)
        TextView valueView;

        @InjectView(R.id.bonus_icon)
        ImageView iconView;

        @InjectView(R.id.hours_value)
        TextView hoursView;

        BonusAdapter.ClickListener clickListener;

        public ViewHolder(View itemView, BonusAdapter.ClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
            ButterKnife.inject(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition counts the header row, so a listener that wants the Bonus should
            // pass this position to getBonus rather than index the list directly.
            clickListener.onClick(v, getLayoutPosition());
        }
    }

    public interface ClickListener {
        public void onClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;

        // Integer.MAX_VALUE marks the header row
        if(viewType == Integer.MAX_VALUE && hasHeader()) {
            vh = new HeaderHolder(header);
        } else {
            View itemView = LayoutInflater
                                       .from(viewGroup.getContext())
                                       .inflate(R.layout.bonus_row, viewGroup, false);
            vh = new ViewHolder(itemView, clickListener);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  ViewHolder) {
            ViewHolder vh = (ViewHolder)holder;
            Bonus bonus = getBonus(position);
            vh.bonusTextView.setText(bonus.name);
            vh.valueView.setText(bonus.description);
            vh.iconView.setImageResource(bonus.getIconRes());
            // Dividing by 3600f gives a float, so a value of 7200 shows as "+2.0" and 5400 as
            // "+1.5".
            vh.hoursView.setText("+" + bonus.value / 3600f);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The base adapter gives every position the same type, so the header is the only row with
        // a different layout.
        int itemType = super.getItemViewType(position);
        if (position == 0 && hasHeader()) {
            itemType = Integer.MAX_VALUE;
        }
        return itemType;
    }

    private boolean hasHeader() {
        return header != null;
    }

    @Override
    public int getItemCount() {
        // The header adds one row; for example, 3 bonuses with a header give 4 items.
        return hasHeader() ? bonuses.size() + 1 : bonuses.size();
    }

    public Bonus getBonus(int position) {
        // With a header, position 1 maps to list index 0. Position 0 would give index -1, but it
        // is only requested for ViewHolder rows, which never sit at position 0 while a header
        // exists.
        int headerOffset = hasHeader() ? 1 :0;
        return bonuses.get(position - headerOffset);
    }

    public void setClickListener(BonusAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHeader(View header) {
        this.header = header;
    }
}
