/*
 * Bonus screen: a RecyclerView lists the profile's bonuses under a header with daily-bonus,
 * rewarded-video and offer-wall controls. Tapping a list item goes through onBonusClick to a
 * command from BonusCommandFactory. The daily bonus is requested here directly, and its wait time
 * is stored through DailyBonusView. The host activity must implement both TabListener and
 * BonusListener, which onAttach checks. The fragment observes the data manager from attach to
 * detach, so Profile changes redraw the list.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrovex.vpn.api.model.Bonus;
import com.obrovex.vpn.api.model.DailyBonusErrorDetails;
import com.obrovex.vpn.api.model.Profile;
import com.obrovex.vpn.api.response.BalanceResponse;
import com.obrovex.vpn.api.response.DailyBonusResponseError;
import com.obrovex.vpn.api.response.ResponseError;
import com.dorbevex.client.R;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.adapter.BonusAdapter;
import com.dorbevex.client.bonus.BonusCommandFactory;
import com.dorbevex.client.bonus.Command;
import com.dorbevex.client.bonus.ShareCommand;
import com.dorbevex.client.helpers.Utils;
import com.dorbevex.client.listeners.TabListener;
import com.dorbevex.client.view.DailyBonusView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BonusFragment extends BaseFragment implements Command.BonusListener, Observer {

    public static BonusFragment newInstance() {
        BonusFragment fragment = new BonusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public BonusFragment() {
    }

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Found by id in the separately inflated header rather than injected, because the header is
     * not part of the fragment layout.
     */
    DailyBonusView dailyBonusView;
    /**
     * The same list the adapter shows; onTweetSent scans it, so it is only set once onCreateView
     * has run.
     */
    private List<Bonus> bonuses;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bonus, container, false);
        // Injection must come before recyclerView is used below.
        ButterKnife.inject(this, view);

        // The header is inflated with a null parent, so its layout params are set explicitly
        // below; the adapter shows it as the header row.
        View headerView = inflater.inflate(R.layout.bonus_header_view, null);
        dailyBonusView = (DailyBonusView) headerView.findViewById(R.id.daily_bonus);
        dailyBonusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDailyBonus(v);
            }
        });
        headerView.findViewById(R.id.video_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent("Bonuses_screen", "bonus_click", "rewarded_video");
                // listener is set in onAttach and cleared in onDetach, so these clicks depend on
                // the fragment being attached.
                listener.onRewardVideo();
            }
        });
        headerView.findViewById(R.id.offer_wall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent("Bonuses_screen", "bonus_click", "supersonic_offer_wall");
                listener.onOfferWallBySonic();
            }
        });
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The Bonus objects are changed in place: fillBonus prepares each one for display, and the
        // daily one takes isComplete from the locally stored availability.
        bonuses = DorbevexApplication.api().dataManager().getProfile().getAllBonuses();
        for (Bonus b : bonuses) {
            Utils.fillBonus(getActivity(), b);
            // type 5 is the daily bonus, whose state is kept locally
            if (b.type == Bonus.TYPE_GENERAL_DAILY) {
                b.isComplete = !DailyBonusView.isDailyBonusAvailable(getActivity());
            }
        }

        final BonusAdapter adapter = new BonusAdapter(bonuses);
        adapter.setHeader(headerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setClickListener(new BonusAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter maps the clicked position to its Bonus.
                Bonus bonus = adapter.getBonus(position);
                onBonusClick(bonus);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume has already sent a screen view named after the class, because
        // needAutoTrackingShowScreen is not overridden here, so each resume sends two screen
        // views.
        showScreen("Get_free_bonus_hours");
    }

    protected void getDailyBonus(View v) {
        sendEvent("Bonuses_screen", "bonus_click", "Get_daily_bonus");
        // When offline, no request is made and only a toast is shown.
        if (!Utils.isOnline(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            DorbevexApplication.api().obtainDailyBonus(new Callback<BalanceResponse>() {
                @Override
                public void success(BalanceResponse balanceResponse, Response response) {
                    // The callback can arrive after the fragment has left its activity; isAdded
                    // guards every use of getActivity in both branches.
                    if (BonusFragment.this.isAdded()) {
                        DorbevexApplication.api().dataManager().setBalance(balanceResponse.getResponse().balance);
                        Toast.makeText(getActivity(), getActivity().getString(R.string.new_bonus_hours_added), Toast.LENGTH_SHORT).show();
                        // The stored seconds_left tells DailyBonusView when the bonus is available
                        // again; setActivateState then updates the header.
                        DailyBonusView.saveDailyBonusAvailableTime(getActivity(), balanceResponse.getResponse().seconds_left);
                        dailyBonusView.setActivateState();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (BonusFragment.this.isAdded()) {
                        ResponseError responseError = ResponseError.from(error);
                        if (responseError != null) {
                            // code 20 carries the time left until the next daily bonus
                            if (responseError.code == 20) {
                                try {
                                    // The error body is parsed a second time as
                                    // DailyBonusResponseError to reach seconds_left. A parse
                                    // failure or missing details ends in the catch, which only
                                    // logs and shows no toast.
                                    DailyBonusResponseError dailyBonusResponseError = (DailyBonusResponseError) error.getBodyAs(DailyBonusResponseError.class);
                                    DailyBonusErrorDetails details = dailyBonusResponseError.getDetails();
                                    long seconds = details.seconds_left;
                                    DailyBonusView.saveDailyBonusAvailableTime(getActivity(), seconds);
                                    Toast.makeText(getActivity(), formatTimeLeft(seconds), Toast.LENGTH_SHORT).show();
                                    dailyBonusView.setActivateState();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(getActivity(), Utils.getErrorMessage(getActivity(), responseError), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A failure with no parsed error body gets a generic request-failure
                            // message.
                            Toast.makeText(getActivity(), getString(R.string.request_failure), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Integer division drops remainders. For 5430 seconds: hours 5430/3600 = 1, minutes 1830/60 =
     * 30, giving "Bonus will be available in 1h 30min ". Anything under 60 seconds shows 0h 0min.
     */
    final String formatTimeLeft(Long seconds) {
        Long hoursLeft = seconds / 3600;
        Long minutesLeft = (seconds % 3600) / 60;
        return "Bonus will be available in " + hoursLeft + "h " + minutesLeft + "min ";
    }

    BonusListener listener;
    private BonusCommandFactory commandFactory;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered here and removed in onDetach, so update calls arrive only while the fragment
        // is attached.
        DorbevexApplication.api().dataManager().addObserver(this);
        if (!(activity instanceof TabListener)) {
            throw new IllegalStateException(activity + " must implement TabListener");
        }
        TabListener tabListener = (TabListener) activity;
        if (!(activity instanceof BonusListener)) {
            throw new IllegalStateException(activity + " must implement BonusListener");
        }
        listener = (BonusListener) activity;
        // The factory receives this fragment, which implements Command.BonusListener, together
        // with the activity and the tab listener.
        commandFactory = new BonusCommandFactory((FragmentActivity) activity, tabListener, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        DorbevexApplication.api().dataManager().deleteObserver(this);
    }

    public void onBonusClick(Bonus bonus) {
        // A completed bonus only shows a toast; open ones are handed to the command the factory
        // picks for that bonus.
        if (!bonus.isComplete) {
            commandFactory.getCommand(bonus).obtain(bonus);
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.bonus_has_been_used_today), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * BonusActivity reports a sent tweet (request 100 of ShareCommand): the open Twitter bonus is
     * claimed through its ShareCommand.
     */
    public void onTweetSent() {
        // Every open Twitter share bonus in the list is passed on, not just the first; the cast
        // requires the factory to return a ShareCommand for these.
        for (Bonus bonus : bonuses) {
            if (bonus.isShareTwitterBonus() && !bonus.isComplete) {
                ((ShareCommand) commandFactory.getCommand(bonus)).onTweetSent(bonus);
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only Profile notifications trigger a redraw. The bonus list is not reloaded, so the
        // adapter redraws the objects read in onCreateView.
        if (data instanceof Profile) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void obtainSuccess(BalanceResponse balanceResponse) {
        // Success and failure both redraw the list, so whatever the command changed on a bonus is
        // shown.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void obtainFailure(RetrofitError e) {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public interface BonusListener {
        void onOfferWallBySonic();

        void onRewardVideo();
    }
}
