/*
 * Shows one store promo page with an image, a title and a description. newInstance copies a
 * PromoItem's three values into the arguments, and onCreate restores them into fields.
 * onCreateView binds the views and fills them from those fields.
 */
package com.dorbevex.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorbevex.client.R;
import com.dorbevex.client.adapter.model.PromoItem;

/**
 * Created once per promo entry by the store pager, through newInstance.
 */
public class StorePromoFragment extends BaseFragment {

    private int imageRes;
    private String title;
    private String description;

    @InjectView(R.id.title) TextView titleView;
    @InjectView(R.id.desription) TextView descriptionView;
    @InjectView(R.id.storePromoImage) ImageView imageView;

    public static StorePromoFragment newInstance(PromoItem promoItem) {
        StorePromoFragment fragment = new StorePromoFragment();
        Bundle args = new Bundle();
        args.putInt("param1", promoItem.imageRes);
        args.putString("param2", promoItem.title);
        args.putString("param3", promoItem.description);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false to the base class hook of this name, which turns it off for every promo page.
     */
    @Override
    protected boolean needAutoTrackingShowScreen() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys param1 to param3 must match newInstance. Without arguments the views receive 0
        // and nulls.
        if (getArguments() != null) {
            imageRes = getArguments().getInt("param1");
            title = getArguments().getString("param2");
            description = getArguments().getString("param3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_promo, container, false);
        ButterKnife.inject(this, view);

        imageView.setImageResource(imageRes);
        titleView.setText(title);
        descriptionView.setText(description);

        return view;
    }
}
