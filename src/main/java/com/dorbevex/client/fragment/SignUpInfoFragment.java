/*
 * Shows one sign-up promo page made of an image and a text. newInstance copies an item's image
 * resource and text into the argument bundle, and onCreate reads them back into fields.
 * onCreateView then binds and fills the views, so the page can be rebuilt from its arguments when
 * the system recreates the fragment.
 */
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
import com.dorbevex.client.adapter.SingUpAdapter;
import com.dorbevex.client.helpers.HLog;

public class SignUpInfoFragment extends Fragment {

    private static final String logTag = SignUpInfoFragment.class.getSimpleName();

    private int imageRes;
    private String text;

    @InjectView(R.id.promoImage) ImageView promoImage;
    @InjectView(R.id.promoText) TextView promoText;

    /**
     * The keys written here must match the ones onCreate reads. Only the two values go into the
     * bundle, not the item itself.
     */
    public static SignUpInfoFragment newInstance(SingUpAdapter.SignUpItem item) {
        SignUpInfoFragment fragment = new SignUpInfoFragment();
        Bundle args = new Bundle();
        args.putInt("param1", item.imageRes);
        args.putString("param2", item.text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HLog.d(logTag, "onCreate " + hashCode());
        // Without arguments, imageRes stays 0 and text stays null, and onCreateView passes those
        // values to the views as they are.
        if (getArguments() != null) {
            imageRes = getArguments().getInt("param1");
            text = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_info, container, false);
        ButterKnife.inject(this, view);

        promoImage.setImageResource(imageRes);
        promoText.setText(text);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HLog.d(logTag, "onDestroy " + hashCode());
    }
}
