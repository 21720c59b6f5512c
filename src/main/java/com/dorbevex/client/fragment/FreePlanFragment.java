/*
 * Card showing the user's remaining free hours: a circular progress bar plus a text value computed
 * from the profile balance, or an infinity sign and a premium title for pro profiles. It redraws
 * on start and whenever the data manager reports a Profile, observing from onCreateView to
 * onDestroyView. Tapping anywhere on the card switches the host, which must implement TabListener,
 * to the bonus tab and sends an event under the category argument.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrovex.vpn.api.model.Balance;
import com.obrovex.vpn.api.model.Profile;
import com.dorbevex.client.R;
import com.dorbevex.client.Tabs;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.listeners.TabListener;
import com.dorbevex.client.view.CircleProgressBar;

import java.text.DecimalFormat;
import java.util.Observable;
import java.util.Observer;

public class FreePlanFragment extends BaseFragment implements View.OnClickListener, Observer {

    public static FreePlanFragment newInstance(String category) {
        FreePlanFragment fragment = new FreePlanFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }


    public FreePlanFragment() {


    }

    @InjectView(R.id.total_hours)
    TextView totalHoursView;

    @InjectView(R.id.circle_progress_bar)
    CircleProgressBar totalHoursProgressBar;

    @InjectView(R.id.title)
    TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_plan, container, false);
        // The listener is on the root view, so a tap anywhere in the card counts.
        view.setOnClickListener(this);
        ButterKnife.inject(this, view);
        // Observation follows the view's lifetime and is removed in onDestroyView.
        DorbevexApplication.api().dataManager().addObserver(this);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("category");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DorbevexApplication.api().dataManager().deleteObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redrawing on every start picks up balance changes made while the fragment was stopped.
        updateHours();
    }

    private void updateHours() {
        if (DorbevexApplication.api().dataManager().getProfile().isPro()) {
            totalHoursProgressBar.setMax(0);
            totalHoursProgressBar.setProgress(0.0f);
            totalHoursProgressBar.setProgressBarColor(getResources().getColor(R.color.dorbevex_green));
            totalHoursProgressBar.setProgressBarFillColor(getResources().getColor(R.color.dorbevex_green));
            totalHoursView.setText("∞");
            titleView.setText(R.string.premium_plan_granted);
        } else {
            Balance balance = DorbevexApplication.api().dataManager().getProfile().getBalance();
            totalHoursProgressBar.setProgressBarColor(getResources().getColor(R.color.main_profile_progress_background));
            totalHoursProgressBar.setProgressBarFillColor(getResources().getColor(R.color.main_profile_progress_fill_background));
            totalHoursProgressBar.setMax(balance.max);
            // The bar shows time used: with max 36000 and current 9000, progress is 27000.
            totalHoursProgressBar.setProgress(balance.max - balance.current);
            String formattedAvailableTimeString;
            // Seconds become hours, and the pattern picks the decimals. 9000 s is 2.5 h and shows
            // "2.5" under "#.#". 900 s is 0.25 h and shows ".25", because "#" prints no leading
            // zero. 4500000 s is 1250 h and shows "1250". Exactly 1 and 1000 hours use "#.#".
            float result = balance.current / 3600.0f;
            if (result < 1) {
                formattedAvailableTimeString = "#.##";
            } else if (result > 1000) {
                formattedAvailableTimeString = "#";
            } else {
                formattedAvailableTimeString = "#.#";
            }

            DecimalFormat decimalFormat = new DecimalFormat(formattedAvailableTimeString);


            totalHoursView.setText(decimalFormat.format(result));
            titleView.setText(R.string.hours_left);
        }
    }

    private TabListener tabListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement TabListener fails here with a message naming the
            // activity.
            tabListener = (TabListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TabListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tabListener = null;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof Profile) {
            updateHours();
        }
    }


    private String category;

    /**
     * This fragment sends no screen view on resume.
     */
    @Override
    protected boolean needAutoTrackingShowScreen() {
        return false;
    }

    /**
     * category comes from the arguments and is null if none were given.
     */
    private void trackButtonClick(String label) {
        sendEvent(category, "Btn_click", label);
    }

    @Override
    public void onClick(View v) {
        tabListener.onTabSelected(Tabs.BONUS);
        trackButtonClick("Get_premium");
    }

}
