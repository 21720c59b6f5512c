/*
 * Shows an onboarding pager of promo slides built from three parallel resource arrays, together
 * with a circle indicator, a title, a bottom layout and a purchase-buttons view. The buttons view
 * is registered with the application's inventory model while the view exists. Page events from the
 * indicator go to handleScroll, which derives a SwipeDirection, and setDirection acts only when
 * that direction changes. updateTitle and updateBottomLayout then show or hide views here and on
 * the WelcomeSecondScreenFragment pages at positions 1 and 3. currentPage and direction are the
 * shared state: onPageSelected sets the first, and an idle scroll state resets the second.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.adapter.PromoFragmentPagerAdapter;
import com.dorbevex.client.adapter.model.PromoItem;
import com.dorbevex.client.helpers.HLog;
import com.dorbevex.client.listeners.OnBuyListener;
import com.dorbevex.client.view.WelcomePurchaseButtonsView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class WelcomeFragment extends BaseFragment {
    static final String TAG = WelcomeFragment.class.getSimpleName();

    @InjectView(R.id.welcome_view_pager)
    ViewPager viewPager;
    @InjectView(R.id.indicator)
    CircleIndicator indicator;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.bottom_layout)
    View bottomLayout;
    @InjectView(R.id.welcome_purchase_buttons_view)
    WelcomePurchaseButtonsView welcomePurchaseButtonsView;

    /**
     * Built in setupPager during onCreateView; onDestroyView uses it without a null check.
     */
    private PromoFragmentPagerAdapter pagerAdapter;
    /**
     * Zero-based index of the selected page. It is compared with the scrolled position to find the
     * swipe direction, and checked against 1 and 3 to pick which page's views to toggle.
     */
    int currentPage = 0;
    /**
     * Last direction acted on. NONE means the next non-zero scroll offset always counts as a
     * change.
     */
    SwipeDirection direction = SwipeDirection.NONE;

    /**
     * Set in onAttach only when the activity implements OnBuyListener; otherwise it stays null and
     * is passed to the buttons view as null.
     */
    OnBuyListener buyListener;

    public WelcomeFragment() {
    }

    public static WelcomeFragment newInstance() {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
        // Must run before setupPager and the following lines, which all use the bound fields.
        ButterKnife.inject(this, rootView);
        setupPager();
        // Registered here and unregistered in onDestroyView, so registration lasts exactly as long
        // as the view. onAttach has already run, so buyListener is set by now when the host
        // provides it.
        DorbevexApplication.getInstance().getInventoryModel().registerObserver(welcomePurchaseButtonsView);
        welcomePurchaseButtonsView.setOnBuyListener(buyListener);
        welcomePurchaseButtonsView.setCategory("first_session");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        DorbevexApplication.getInstance().getInventoryModel().unRegisterObserver(welcomePurchaseButtonsView);
        // Called before super.onDestroyView, while viewPager is still bound.
        pagerAdapter.clear(viewPager);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnBuyListener) {
            buyListener = (OnBuyListener) activity;
        }
    }

    private void setupPager() {
        List<PromoItem> promoItems = new ArrayList<>();
        // The loop count comes from the titles. Descriptions must have at least as many entries or
        // indexing throws, and getResourceId returns 0 for an image entry that is missing.
        String[] promoTitles = getResources().getStringArray(R.array.welcome_screen_promo_titles);
        String[] promoDescriptions = getResources().getStringArray(R.array.welcome_screen_promo_descriptions);
        TypedArray promoImages = getResources().obtainTypedArray(R.array.welcome_screen_promo_images);
        for (int i = 0; i < promoTitles.length; i++) {
            PromoItem item = new PromoItem(promoImages.getResourceId(i, 0), promoTitles[i], promoDescriptions[i]);
            promoItems.add(item);
        }
        // The TypedArray is recycled once the loop ends; the resource ids were already copied into
        // the PromoItems.
        promoImages.recycle();
        pagerAdapter = new PromoFragmentPagerAdapter(getChildFragmentManager(), promoItems);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one, rather than the default of one.
        viewPager.setOffscreenPageLimit(5);
        indicator.setViewPager(viewPager);
        // Page events are taken through the indicator, which was bound to the pager on the
        // previous line.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                handleScroll(position, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Analytics fire only when the page really changes. The event uses the zero-based
                // position and the screen name uses position + 1: position 2 sends "slide_2_show"
                // and screen "first_session_slide_3".
                if (currentPage != position) {
                    sendEvent("first_session", "slide_show", "slide_" + position + "_show");
                    showScreen("first_session_slide_" + (position + 1));
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                HLog.d(TAG, "state: " + state);
                // Clearing the direction lets the next swipe trigger
                // the title and layout updates again.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    direction = SwipeDirection.NONE;
                }
            }

        });

    }

    // The scrolled position equals the current page while moving to the next page
    final void handleScroll(final int position, int positionOffsetPixels) {
        // A zero pixel offset means the pager rests exactly on a page and gives no direction.
        // Example: on page 1, dragging toward page 2 reports position 1, equal to currentPage, so
        // RIGHT; dragging toward page 0 reports position 0, so LEFT.
        if (positionOffsetPixels != 0) {
            if (currentPage == position) {
                setDirection(SwipeDirection.RIGHT);
            } else {
                setDirection(SwipeDirection.LEFT);
            }
        }
    }

    private void setDirection(SwipeDirection direction) {
        // The guard makes the title and layout updates run once per swipe instead of on every
        // scroll callback.
        if (direction != this.direction) {
            this.direction = direction;
            updateTitle(direction);
            updateBottomLayout(direction);
        }
    }

    private void updateBottomLayout(SwipeDirection direction) {
        // On page 1 the bottom layout is first made visible. A LEFT swipe (toward page 0) then
        // shows that page's own purchase container and hides the bottom layout. A RIGHT swipe
        // hides the page's container and leaves the bottom layout shown.
        if (currentPage == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (direction == SwipeDirection.LEFT) {
                // findSecondScreen returns null when no fragment has that tag or when it is
                // another type, so every call is guarded.
                WelcomeSecondScreenFragment secondScreenFragment = findSecondScreen(1);
                if (secondScreenFragment != null) {
                    secondScreenFragment.setVisiblePurchaseContainer(true);
                }
                bottomLayout.setVisibility(View.INVISIBLE);
            } else if (direction == SwipeDirection.RIGHT) {
                WelcomeSecondScreenFragment secondScreenFragment = findSecondScreen(1);
                if (secondScreenFragment != null) {
                    secondScreenFragment.setVisiblePurchaseContainer(false);
                }
            }
        }

        // Page 3 mirrors page 1 with the directions swapped: RIGHT (toward page 4) shows the
        // page's container and hides the bottom layout, while LEFT hides the container and keeps
        // the bottom layout.
        if (currentPage == 3) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (direction == SwipeDirection.LEFT) {
                WelcomeSecondScreenFragment secondScreenFragment = findSecondScreen(3);
                if (secondScreenFragment != null) {
                    secondScreenFragment.setVisiblePurchaseContainer(false);
                }
            } else if (direction == SwipeDirection.RIGHT) {
                WelcomeSecondScreenFragment secondScreenFragment = findSecondScreen(3);
                if (secondScreenFragment != null) {
                    secondScreenFragment.setVisiblePurchaseContainer(true);
                }
                bottomLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateTitle(SwipeDirection direction) {
        HLog.d(TAG, "direction: " + direction.name());
        // Only page 1 toggles the title; on any other page titleView keeps its current visibility.
        // The LEFT/RIGHT split matches updateBottomLayout.
        if (currentPage == 1) {
            titleView.setVisibility(View.VISIBLE);
            if (direction == SwipeDirection.LEFT) {
                WelcomeSecondScreenFragment secondScreenFragment = findSecondScreen(1);
                if (secondScreenFragment != null) {
                    secondScreenFragment.setVisibleTitle(true);
                }
                titleView.setVisibility(View.INVISIBLE);
            } else if (direction == SwipeDirection.RIGHT) {
                WelcomeSecondScreenFragment secondScreenFragment = findSecondScreen(1);
                if (secondScreenFragment != null) {
                    secondScreenFragment.setVisibleTitle(false);
                }
            }
        }
    }

    private WelcomeSecondScreenFragment findSecondScreen(int position) {
        // The lookup finds a page only if the adapter added it to the child fragment manager under
        // the tag that switcherTag builds.
        String tag = switcherTag(position);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        // The instanceof test also turns a null result from findFragmentByTag into null.
        return fragment instanceof WelcomeSecondScreenFragment ? (WelcomeSecondScreenFragment) fragment : null;
    }

    // Tag under which the pager adapter stores its page fragments
    private String switcherTag(long id) {
        // For position 3 the tag is "android:switcher:", then the pager's view id, then ":3".
        return "android:switcher:" + viewPager.getId() + ":" + id;
    }

}
