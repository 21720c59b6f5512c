package com.dorbevex.client.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link PromoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PromoFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    @InjectView(R.id.image) ImageView imageView;
    @InjectView(R.id.title) TextView titleView;
    @InjectView(R.id.description) TextView  descriptionView;

    private int imageRes;
    private String title;
    private String description;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param item the promo item whose image, title and description are shown.
     * @return A new instance of fragment PromoFragment.
     */
    public static PromoFragment newInstance(PromoItem item) {
        PromoFragment fragment = new PromoFragment();
        Bundle args = new Bundle();
        // The item's values travel in the arguments bundle, so they survive the framework
        // recreating the fragment.
        args.putInt(ARG_PARAM1, item.imageRes);
        args.putString(ARG_PARAM2, item.title);
        args.putString(ARG_PARAM3, item.description);
        fragment.setArguments(args);
        return fragment;
    }

    public PromoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: image 0 and null texts.
        if (getArguments() != null) {
            imageRes = getArguments().getInt(ARG_PARAM1);
            title = getArguments().getString(ARG_PARAM2);
            description = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_promo, container, false);

        ButterKnife.inject(this, rootView);

        // Must follow inject, since the views are null until then.
        imageView.setImageResource(imageRes);
        titleView.setText(title);
        descriptionView.setText(description);


        return rootView;
    }


}
