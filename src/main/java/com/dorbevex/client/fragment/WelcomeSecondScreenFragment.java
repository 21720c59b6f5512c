/*
 * Shows one welcome promo page: an image, title and description from a PromoItem, plus a purchase
 * button panel and a swipe text that can each be hidden. newInstance packs the item and two flags
 * into the argument bundle, onCreate unpacks them into fields, and onCreateView binds the views
 * and applies those fields. While its view exists, the purchase panel is registered as an observer
 * of the application's inventory model. The host activity must implement WelcomeListener; if it
 * also implements OnBuyListener, it receives purchase taps.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.activity.WelcomeListener;
import com.dorbevex.client.adapter.model.PromoItem;
import com.dorbevex.client.helpers.HLog;
import com.dorbevex.client.listeners.OnBuyListener;
import com.dorbevex.client.view.WelcomePurchaseButtonsView;

public class WelcomeSecondScreenFragment extends BaseFragment{
    @InjectView(R.id.welcomePurchaseButtonsView)
    WelcomePurchaseButtonsView welcomePurchaseButtonsView;
    private int mImageResourceId;
    private String titleText;
    private String descriptionText;
    @InjectView(R.id.title)
    TextView titleView;
    @InjectView(R.id.description)
    TextView descriptionView;
    @InjectView(R.id.image)
    ImageView imageView;
    @InjectView(R.id.welcomeSwipeTextTextView)
    TextView titleTextVIew;

    private OnBuyListener onBuyListener;
    private boolean showTitle;

    boolean showPurchaseContainer;

    /**
     * These keys must match the ones read in onCreate: showPurchaseContainer is stored under
     * "show_button" and showTitle under "param4".
     */
    static public WelcomeSecondScreenFragment newInstance(PromoItem promoItem, boolean showPurchaseContainer, boolean showTitle) {
        WelcomeSecondScreenFragment fragment = new WelcomeSecondScreenFragment();
        Bundle args = new Bundle();
        args.putInt("param1", promoItem.imageRes);
        args.putString("param2", promoItem.title);
        args.putString("param3", promoItem.description);
        args.putBoolean("show_button", showPurchaseContainer);
        args.putBoolean("param4", showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    public WelcomeSecondScreenFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example after the empty constructor alone, the fields stay 0,
        // null and false, so both the panel and the swipe text end up invisible.
        if (getArguments() != null) {
            mImageResourceId = getArguments().getInt("param1");
            titleText = getArguments().getString("param2");
            descriptionText = getArguments().getString("param3");
            showPurchaseContainer = getArguments().getBoolean("show_button");
            showTitle = getArguments().getBoolean("param4");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_second_screen, container, false);
        ButterKnife.inject(this, view);
        // This must run after ButterKnife.inject because it sets the injected panel view.
        setVisiblePurchaseContainer(showPurchaseContainer);
        // onAttach runs before onCreateView, so onBuyListener is already set here, or null if the
        // activity is not an OnBuyListener.
        DorbevexApplication.getInstance().getInventoryModel().registerObserver(welcomePurchaseButtonsView);
        welcomePurchaseButtonsView.setOnBuyListener(onBuyListener);
        welcomePurchaseButtonsView.setCategory("first_session");
        imageView.setImageResource(mImageResourceId);
        titleView.setText(titleText);
        descriptionView.setText(descriptionText);

        // This only hides the text; otherwise it keeps its layout visibility until setVisibleTitle
        // changes it.
        if (!showTitle) {
            titleTextVIew.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // This mirrors the registration in onCreateView, so the inventory model keeps the panel
        // only while this view exists.
        DorbevexApplication.getInstance().getInventoryModel().unRegisterObserver(welcomePurchaseButtonsView);
        super.onDestroyView();
    }

    /**
     * INVISIBLE rather than GONE keeps the panel's space in the layout. This needs the bound view,
     * so call it only after onCreateView.
     */
    public void setVisiblePurchaseContainer(boolean visiblePurchaseContainer) {
        if (visiblePurchaseContainer) {
            welcomePurchaseButtonsView.setVisibility(View.VISIBLE);
        } else {
            welcomePurchaseButtonsView.setVisibility(View.INVISIBLE);
        }
    }

    public void setVisibleTitle(boolean visibleTitle) {
        HLog.d("WelcomeFragment", "change visible: " + visibleTitle);
        if (visibleTitle) {
            titleTextVIew.setVisibility(View.VISIBLE);
        } else {
            titleTextVIew.setVisibility(View.INVISIBLE);
        }
    }

    WelcomeListener listener;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that is not a WelcomeListener throws at once.
        if (! (activity instanceof WelcomeListener)) {
            throw new IllegalStateException(activity.toString() + " must implements WelcomeListener");
        }
        listener = (WelcomeListener) activity;
        if (activity instanceof OnBuyListener) {
            onBuyListener = (OnBuyListener) activity;
        }
    }

    @Override
    protected boolean needAutoTrackingShowScreen() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

}
