/*
 * Keeps the connect button in step with broadcasts. Between onStart and onStop a VPN state
 * receiver feeds showState and a timer receiver feeds onTick and onFinish; both set
 * connectionState and the TimerView's face. A tap reads connectionState and asks the host, taken
 * as VpnConnectionControl in onAttach, to connect or disconnect. onStart also replays the host's
 * current state, so the button is right after returning. The free-plan and promo child fragments
 * are added only on a fresh creation.
 */
package com.dorbevex.client.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.R;
import com.dorbevex.client.helpers.Utils;
import com.dorbevex.client.helpers.VpnConnectionControl;
import com.dorbevex.client.receiver.TimerTickReceiver;
import com.dorbevex.client.service.TimerConnectionService;
import com.dorbevex.client.service.VpnConnectorService;
import com.dorbevex.client.view.TimerView;

/**
 * The connect screen. The timer view is the connect button and shows the VPN's state and a free
 * user's remaining time; below it are the free plan's hours and the premium promo.
 */
public class MainFragment extends BaseFragment implements TimerConnectionService.TimerConnectionListener {

    /**
     * Null until onCreateView injects it; showState, onTick and onFinish all use it, so they
     * expect the view to exist.
     */
    @InjectView(R.id.timer)
    TimerView timerView;

    /**
     * Only CONNECT and DISCONNECT are set later; CONNECT covers connected and connecting alike,
     * and a tap treats the starting INIT as not connected.
     */
    private ConnectionState connectionState = ConnectionState.INIT;
    private VpnConnectionControl vpnConnectionControl;
    /**
     * Its listener is set again to this fragment in every onStart, before the receiver is
     * registered.
     */
    private final TimerTickReceiver timerTickReceiver = new TimerTickReceiver();

    private final BroadcastReceiver vpnStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showState(intent.getStringExtra(VpnConnectorService.PARAM_STATE));
        }
    };

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Must run before the click listener is set, since timerView is null until injection.
        ButterKnife.inject(this, view);
        timerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connected or connecting: the tap disconnects; in any other state it connects.
                if (connectionState == ConnectionState.CONNECT) {
                    vpnConnectionControl.onDisconnect();
                } else {
                    vpnConnectionControl.onConnect();
                }
            }
        });
        // After recreation the child fragment manager restores both children itself, so adding
        // them again would stack duplicates.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.free_plan, FreePlanFragment.newInstance("main"))
                    .add(R.id.promo, PurchasePromoFragment.newInstance())
                    .commit();
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement VpnConnectionControl; the rethrown exception names the
            // activity.
            vpnConnectionControl = (VpnConnectionControl) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement VpnConnectionControl");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        vpnConnectionControl = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Broadcasts are heard only between onStart and onStop; those sent while stopped are lost,
        // which the showState call at the end makes up for.
        getActivity().registerReceiver(vpnStateReceiver, new IntentFilter(VpnConnectorService.BROADCAST_ACTION));
        IntentFilter timerFilter = new IntentFilter(TimerConnectionService.ON_TICK_BROADCAST_ACTION);
        timerFilter.addAction(TimerConnectionService.ON_FINISH_BROADCAST_ACTION);
        timerTickReceiver.setListener(this);
        getActivity().registerReceiver(timerTickReceiver, timerFilter);
        // This cast also needs the host to be a MainActivity.
        showState(((MainActivity) getActivity()).getStateConnection());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Must match onStart one for one: unregistering a receiver that isn't registered throws.
        getActivity().unregisterReceiver(vpnStateReceiver);
        getActivity().unregisterReceiver(timerTickReceiver);
    }

    private void showState(String state) {
        // getLevel turns the state string into a level; e.g. a connected level for a free user
        // sets CONNECT and the Timer face, whose text onTick then updates.
        switch (VpnConnectorService.getLevel(state)) {
            case LEVEL_CONNECTED:
                connectionState = ConnectionState.CONNECT;
                timerView.changeState(DorbevexApplication.isPro() ? TimerView.State.Pro : TimerView.State.Timer);
                break;
            // Both connecting levels count as CONNECT, so a tap while connecting calls
            // onDisconnect.
            case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
            case LEVEL_CONNECTING_SERVER_REPLIED:
                connectionState = ConnectionState.CONNECT;
                timerView.changeState(TimerView.State.Connecting);
                break;
            case LEVEL_NOTCONNECTED:
                connectionState = ConnectionState.DISCONNECT;
                timerView.changeState(TimerView.State.Disconnected);
                break;
            default:
                // The service's own states, and the server's message when it refused the
                // credentials: the attempt has ended.
                connectionState = ConnectionState.DISCONNECT;
                timerView.changeState(TimerView.State.Disconnected);
                // An empty state ends the attempt without a message; any other is shown as a toast
                // through stateMessage.
                if (!state.isEmpty()) {
                    Utils.showToast(getActivity(), stateMessage(state));
                }
        }
    }

    /**
     * Maps known error codes to string resources, several to one: FATAL, FATAL_TUN and
     * CONNECT_RETRY_MAX all give error_cant_connect_to_vpn_server. Any other text, such as the
     * server's own message, is shown as it is.
     */
    private String stateMessage(String state) {
        switch (state) {
            case "INSUFFICIENT_BALANCE":
                return getString(R.string.error_insufficient_balance);
            case "SERVER_NOT_FOUND":
                return getString(R.string.error_no_suitable_server_found);
            case "LOCATION_NOT_AVAILABLE":
                return getString(R.string.error_location_not_available);
            case "LOCATION_NOT_FOUND":
                return getString(R.string.error_location_not_exist);
            case "CAN_NOT_ACCESSIBLE_SERVER_ERROR":
                return getString(R.string.all_servers_disabled);
            case "NOT_SUPPORT_VERSION":
                return getString(R.string.msg_old_version_message);
            case "UNKNOWN_SERVER_ERROR":
                return getString(R.string.error_server_unknown);
            case "FATAL":
            case "FATAL_TUN":
            case "CONNECT_RETRY_MAX":
                return getString(R.string.error_cant_connect_to_vpn_server);
            default:
                return state;
        }
    }

    @Override
    public void onTick(long msFinished) {
        // msFinished is handed unchanged to the TimerView for its time text.
        timerView.setTextRepresentationToTimeTextView(msFinished);
    }

    @Override
    public void onFinish() {
        // The finish broadcast ends the connection on screen; the next tap connects again.
        connectionState = ConnectionState.DISCONNECT;
        timerView.changeState(TimerView.State.Disconnected);
    }
}
