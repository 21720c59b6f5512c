/*
 * Shows a five-slide promotional pager that moves to the next slide every five seconds while the
 * fragment is resumed. onCreateView builds one view per slide from three parallel resource arrays
 * and hands them to a PromoPagerAdapter. A tap on a slide opens the PREMIUM tab with that slide's
 * index. The page listener keeps currentPosition and scrollState current, and slideRunnable reads
 * both to pick and show the next page. onResume starts that loop and onPause stops it.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.listeners.TabListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PurchasePromoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PurchasePromoFragment extends BaseFragment {

    /**
     * Bundle key that carries the tapped slide's index to the PREMIUM tab.
     */
    public static final String SLIDE_ID_AGR = "slide_id";

    @InjectView(R.id.pager) ViewPager viewPager;

    TabListener tabListener;
    Handler handler = new Handler();
    /**
     * The three arrays are parallel: index i in each describes slide i. The slide loop and the
     * wrap in slideRunnable use the length of imageResIds, so the other two must be at least as
     * long.
     */
    int[] imageResIds = {R.drawable.free_promo, R.drawable.allow_promo, R.drawable.need_promo,
            R.drawable.safe_promo, R.drawable.process_promo};
    int[] titleResIds = {R.string.free_title, R.string.allow_title, R.string.need_title,
            R.string.safe_title, R.string.process_title};
    int[] descriptionResIds = {R.string.free_description, R.string.allow_description, R.string.need_description,
            R.string.safe_unlimited_description, R.string.process_description};

    /**
     * Index of the page shown, written by onPageSelected and by slideRunnable.
     */
    int currentPosition = 0;
    /**
     * Starts as ViewPager.SCROLL_STATE_IDLE, so auto-advance may move the pager before any scroll
     * event arrives.
     */
    int scrollState = ViewPager.SCROLL_STATE_IDLE;

    @Override
    protected boolean needAutoTrackingShowScreen() {
        return false;
    }

    public static PurchasePromoFragment newInstance() {
        PurchasePromoFragment fragment = new PurchasePromoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PurchasePromoFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_purchase_promo, container, false);

        ButterKnife.inject(this, rootView);

        List<View> views = new ArrayList<>();
        for(int i = 0;i< imageResIds.length; i++){
            View promo = LayoutInflater.from(getActivity()).inflate(R.layout.purchase_promo_item, null);
            // Copies the loop index into a final local so each listener keeps its own slide's
            // index. For example, tapping the third slide sends 2.
            final int position = i;
            promo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(SLIDE_ID_AGR, position);
                    tabListener.onTabSelected(Tabs.PREMIUM, bundle);
                }
            });
            bindSlide(promo, i);
            views.add(promo);
        }

        PromoPagerAdapter promoPagerAdapter = new PromoPagerAdapter(this,views);
        viewPager.setAdapter(promoPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with manual swipes, so auto-advance continues from the
                // page the user left.
                currentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // slideRunnable moves the pager only while this is SCROLL_STATE_IDLE, so it does
                // not fight a drag in progress.
                scrollState = state;
            }
        });
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            tabListener = (TabListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TabListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending post ends the auto-advance loop, because slideRunnable only
        // re-posts itself when it runs.
        if(handler != null)
            handler.removeCallbacks(slideRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, each resume starts one chain of posts, which first fires after 5000
        // ms.
        handler.postDelayed(slideRunnable, 5*1000);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tabListener = null;
    }

    Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps after the last slide. With five slides, position 4 becomes -1 here and then 0
            // after the increment, while 2 simply becomes 3.
            if(currentPosition >= imageResIds.length - 1){
                currentPosition = -1;
            }

            currentPosition++;

            // When the pager is not idle the counter still advances, but the pager stays on its
            // page.
            if(scrollState == ViewPager.SCROLL_STATE_IDLE) viewPager.setCurrentItem(currentPosition, true);
            // Re-posts itself so it repeats every 5000 ms until onPause removes it.
            handler.postDelayed(slideRunnable, 5*1000);
        }
    };

    /**
     * position indexes all three arrays, so it must be below the length of the shortest one.
     */
    private void bindSlide(View slideView, int position){
        ((ImageView)slideView.findViewById(R.id.slide_image)).setImageResource(imageResIds[position]);
        ((TextView)slideView.findViewById(R.id.title)).setText(titleResIds[position]);
        ((TextView)slideView.findViewById(R.id.slide_description)).setText(descriptionResIds[position]);
    }
}
