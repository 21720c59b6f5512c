/*
 * newInstance stores a start page, and onCreate reads it back. onCreateView builds the promo
 * pager, moves it to that page and registers the purchase buttons view with the app's inventory
 * model; onDestroyView unregisters it. onAttach takes the host as buy listener only if it
 * implements OnBuyListener, so that field can stay null. Both click handlers log an event through
 * the base class before leaving the app.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.R;
import com.dorbevex.client.adapter.StoreFragmentPagerAdapter;
import com.dorbevex.client.adapter.model.PromoItem;
import com.dorbevex.client.helpers.Utils;
import com.dorbevex.client.listeners.OnBuyListener;
import com.dorbevex.client.view.WelcomePurchaseButtonsView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Store screen: a pager of promo pages with a circle indicator, the products with their store
 * prices (a product's button hands its sku to the host's OnBuyListener), plus buttons to the store
 * listing and the pricing site.
 */
public class StoreFragment extends BaseFragment {

    private static final String logTag = StoreFragment.class.getSimpleName();

    private int pageIndex = 0;

    @InjectView(R.id.viewPager) ViewPager viewPager;
    @InjectView(R.id.indicator) CircleIndicator indicator;
    @InjectView(R.id.welcome_purchase_buttons_view) WelcomePurchaseButtonsView purchaseButtonsView;

    private StoreFragmentPagerAdapter pagerAdapter;

    /**
     * Null when the host does not implement OnBuyListener, and handed to the buttons view as it
     * is.
     */
    OnBuyListener buyListener;

    public static StoreFragment newInstance(int pageIndex) {
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putInt("page", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("page");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        ButterKnife.inject(this, view);

        // This must run before setCurrentItem below, because ViewPager ignores a current item
        // while it has no adapter.
        loadPromoItems();

        // clamp the requested page to at most 3
        if (pageIndex > 2) {
            pageIndex = 3;
        }

        // A request of 5 becomes 3, while 0 to 2 pass unchanged. ViewPager itself moves an index
        // past the last page back to the last one.
        viewPager.setCurrentItem(pageIndex);

        // Paired with unRegisterObserver in onDestroyView, so each created view is registered once
        // and leaves the model when it is destroyed.
        DorbevexApplication.getInstance().getInventoryModel().registerObserver(purchaseButtonsView);
        purchaseButtonsView.setOnBuyListener(buyListener);
        purchaseButtonsView.setCategory(screenName());

        return view;
    }

    @Override
    public void onDestroyView() {
        DorbevexApplication.getInstance().getInventoryModel().unRegisterObserver(purchaseButtonsView);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnBuyListener) {
            buyListener = (OnBuyListener) activity;
        }
    }


    /**
     * Builds one page per title, taking the image and description at the same index, then appends
     * one fixed last page. With three titles the pager gets four pages. The description and image
     * arrays need at least as many entries as the title array.
     */
    private void loadPromoItems() {
        List<PromoItem> promoItems =  new ArrayList<>();

        String[] promoTitles = getResources().getStringArray(R.array.promo_titles);
        String[] promoDescriptions = getResources().getStringArray(R.array.promo_descriptions);
        TypedArray promoImages = getResources().obtainTypedArray(R.array.promo_images);

        for (int i = 0; i < promoTitles.length; i++) {
            promoItems.add(new PromoItem(promoImages.getResourceId(i, 0), promoTitles[i], promoDescriptions[i]));
        }

        promoItems.add(new PromoItem(R.drawable.banners_ic_reg_success, getString(R.string.promo_easy_title), getString(R.string.promo_easy_description)));

        // Recycled once all ids have been read, and it must not be touched after this point.
        promoImages.recycle();

        // Uses the child fragment manager so that the page fragments follow this fragment's
        // lifecycle.
        pagerAdapter = new StoreFragmentPagerAdapter(getChildFragmentManager(), promoItems);
        viewPager.setAdapter(pagerAdapter);

        indicator.setViewPager(viewPager);
    }


    /**
     * Logs the click under this screen's name, then opens the store listing for a fixed package.
     */
    @OnClick(R.id.btnSubscribe)
    protected void goGooglePlay(View view) {
        sendEvent(screenName(), "btn_click", "go_google_play");

        Utils.openMarket(getActivity(), "com.example.vpn");
    }

    @OnClick(R.id.btnOpenSite)
    public void onOpenSite() {
        sendEvent(screenName(), "btn_click", "go_site");
        Utils.openSite(getActivity(), "http://vpn-store.example/pricing");
    }
}
