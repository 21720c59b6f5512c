/*
 * Runs an Android service that drives a VPN tunnel through a bound OpenVPN engine service. Start
 * intents carry a connect, reconnect or disconnect command. Connecting asks the system for VPN
 * permission, fetches credentials for the current location over a Retrofit API and hands the
 * engine a config built from them. The engine reports state strings back through statusCallback,
 * and these states go through handleState along with the synthetic ones made here, such as
 * "SERVER_NOT_FOUND"; handleState broadcasts each one, classifies it with getLevel, and drives the
 * panel notification and the timer service. The static disconnected flag is checked at several
 * steps, so a disconnect requested mid-connect stops the attempt.
 */
package com.dorbevex.client.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.obrovex.vpn.api.exception.NotAccessibleServerException;
import com.obrovex.vpn.api.exception.NotSupportVersionException;
import com.obrovex.vpn.api.exception.ServerErrorException;
import com.obrovex.vpn.api.model.Credential;
import com.obrovex.vpn.api.model.Location;
import com.obrovex.vpn.api.response.LocationResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.dorbevex.client.MainActivity;
import com.dorbevex.client.DorbevexApplication;
import com.dorbevex.client.helpers.HLog;
import com.dorbevex.client.helpers.HideninjaNotificationManager;
import com.dorbevex.client.helpers.VPNConfig;

import de.blinkt.openvpn.api.ExternalOpenVPNService;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.api.IOpenVPNStatusCallback;
import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VpnConnectorService extends Service {

    /**
     * Extra key under which broadcastState puts the state string in each BROADCAST_ACTION intent.
     */
    public static final String PARAM_STATE = "state";
    public static final String BROADCAST_ACTION = "com.cryptninja.vpn.service.broadcast_action";

    /**
     * Command codes read from ARG_COMMAND in onStartCommand. Code 2 has no constant; it is sent by
     * reconnect and handled like COMMAND_CONNECT. COMMAND_PREPARE is not handled here: connect
     * passes it to MainActivity when the system still needs VPN permission.
     */
    public static final int COMMAND_CONNECT = 1;
    public static final int COMMAND_DISCONNECT = 3;
    public static final int COMMAND_PREPARE = 4;
    public static final String ARG_COMMAND = "command";

    static final String TAG = VpnConnectorService.class.getSimpleName();

    /**
     * Static, so its value outlives a single service instance. disconnect sets it and connect
     * clears it; the status callback, onServiceConnected and requestCredentials read it.
     */
    private static boolean disconnected = false;
    /**
     * Last credential returned by the API, even an invalid one; it is appended to the analytics
     * label and to the FATAL crash log.
     */
    Credential credential;
    /** Credentials that came before the engine was bound; onServiceConnected starts them. */
    Credential pendingCredential;
    IOpenVPNAPIService openVpnService;
    /**
     * Refreshed from the application at each requestCredentials; while false, reaching CONNECTED
     * also drives the timer service.
     */
    private boolean pro = false;

    private VpnBinder binder = new VpnBinder(this);

    /**
     * Holds only engine-reported states, after the FATAL_TUN rename but before the
     * CONNECT_RETRY_MAX rename; synthetic states from handleState are not stored here.
     */
    String lastState = "";

    /**
     * Receives every status change from the engine once registered in onServiceConnected, and
     * unregistered in onDestroy.
     */
    IOpenVPNStatusCallback statusCallback = new IOpenVPNStatusCallback.Stub() {

        @Override
        public void newStatus(String uuid, String state, String message, String
                level) throws RemoteException {
            HLog.d(TAG, "New status: uuid: " + uuid + ", state: " + state
                    + "\nmessage: " + message
                    + ", level: " + level);

            // The rename happens first, so a TUN failure skips the FATAL branch below (no
            // analytics event, no crash log) and reaches receivers as FATAL_TUN.
            if (state.equals("FATAL") && message.contains("TUN")) {
                state = "FATAL_TUN";
            }

            lastState = state;

            if (state.equals("FATAL")) {
                HLog.d(TAG, message);
                // Exhausted retries become an analytics event and are broadcast as
                // CONNECT_RETRY_MAX; any other FATAL message is logged to Crashlytics with the
                // credential text appended.
                if (message.contains("All connections have been connect-retry-max")) {
                    reportNotConnected();
                    state = "CONNECT_RETRY_MAX";
                } else {
                    String credentialString = credential == null ? "" : credential.toString();
                    Crashlytics.logException(new Exception(message + credentialString));
                }
            }

            // After a disconnect request, any state outside the not-connected list (connecting,
            // CONNECTED, or unknown ones such as FATAL) triggers another engine disconnect, so a
            // tunnel that keeps going or comes up late is stopped.
            if (isDisconnected() && getLevel(state) != ConnectionStatus.LEVEL_NOTCONNECTED) {
                disconnect();
            }
            handleState(state);
        }
    };

    /**
     * Builds the event label from the location name, adding the credential text only when it is
     * valid, giving "<name>, <credential>".
     */
    final void reportNotConnected() {
        Location location = DorbevexApplication.getInstance().getCurrentLocation();
        StringBuilder builder = new StringBuilder();
        builder.append(location.getName());

        if (credential != null && credential.isValid()) {
            builder.append(", ").append(credential.toString());
        }

        DorbevexApplication.getInstance().sendEvent("vpn_no_connected", builder.toString(), "");
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            openVpnService = IOpenVPNAPIService.Stub.asInterface(service);
            try {
                openVpnService.registerStatusCallback(statusCallback);
            } catch (Exception e) {
                // An empty state maps to UNKNOWN_LEVEL, so receivers get a broadcast but the
                // notification and timer stay as they are.
                Log.e("LOGGER", "register callback or process last state error", e);
                handleState("");
            }
            // Replays credentials parked by startVpn unless a disconnect came in meanwhile;
            // openVpnService is now set, so startVpn clears pendingCredential.
            if (pendingCredential != null && !isDisconnected()) {
                startVpn(pendingCredential);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // With the reference cleared, later startVpn calls park their credentials again until
            // the next bind.
            openVpnService = null;
            handleState("");
        }

    };


    @Override
    public void onCreate() {
        super.onCreate();
        HLog.d(TAG, "onCreate");

        // The engine is started with an APP_ID extra and then bound; the bind completes
        // asynchronously in serviceConnection.
        startService(new Intent(this, ExternalOpenVPNService.class).putExtra("APP_ID", "com.dorbevex.client"));
        bindService(new Intent(this, ExternalOpenVPNService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int command = intent.getIntExtra(ARG_COMMAND, 0);
            HLog.d(TAG, "COMMAND: " + command);
            // Unknown commands, including the default 0 when the extra is absent, fall through to
            // the default result.
            switch (command) {
                case COMMAND_CONNECT:
                    connect();
                    // Sticky after a connect, so the system may restart the service; a restart
                    // with a null intent issues no command.
                    return START_STICKY;
                case 2:
                    connect();
                    return START_STICKY;
                case COMMAND_DISCONNECT:
                    disconnect();
                    return START_NOT_STICKY;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Set once startVPN hands the engine a config. The first CONNECTED after that sends
     * reset_timer; later CONNECTED states, such as after the engine reconnects on its own, send
     * reconnect instead.
     */
    boolean timerResetPending = false;

    /**
     * Each state is broadcast first, whatever its level. Only LEVEL_CONNECTED and
     * LEVEL_NOTCONNECTED have side effects; every other level only broadcasts.
     */
    private void handleState(String state) {
        broadcastState(state);
        ConnectionStatus level = getLevel(state);
        if (level == ConnectionStatus.LEVEL_CONNECTED) {
            Location location = DorbevexApplication.getInstance().getCurrentLocation();
            DorbevexApplication.getInstance().sendEvent("vpn_connected", location.getName(), "");
            showShield();

            if (!isPro()) {
                //reset the timer after a new VPN start
                if (timerResetPending) {
                    timerResetPending = false;
                    Intent resetTimer = new Intent(getBaseContext(), TimerConnectionService.class);
                    resetTimer.setAction("com.dorbevex.client.reset_timer");
                    startService(resetTimer);
                } else {
                    Intent updateTime = new Intent(getBaseContext(), TimerConnectionService.class);
                    updateTime.setAction("com.dorbevex.client.reconnect");
                    startService(updateTime);
                }
            }
        } else if (level == ConnectionStatus.LEVEL_NOTCONNECTED) {
            hideShield();
            HLog.d(TAG, "status not connected: " + state);
            // Any not-connected level stops the timer service, whether the state came from the
            // engine or from failures here such as "FAILED" or "CANCEL".
            stopService(new Intent(getBaseContext(), TimerConnectionService.class));
        }
    }

    private boolean isPro() {
        return pro;
    }

    /**
     * Matches exactly and case-sensitively against the four lists. For example, "AUTH" gives
     * LEVEL_CONNECTING_SERVER_REPLIED. Anything else, including "", "FATAL", "FATAL_TUN" and
     * "SERVER_NOT_FOUND", gives UNKNOWN_LEVEL.
     */
    public static ConnectionStatus getLevel(String state) {
        String[] noreplyet = {"CONNECTING", "WAIT", "RECONNECTING", "RESOLVE", "TCP_CONNECT"};
        String[] reply = {"GET_CREDENTIALS", "AUTH", "GET_CONFIG", "ASSIGN_IP", "ADD_ROUTES"};
        String[] connected = {"CONNECTED"};
        String[] notconnected = {"DISCONNECTED", "EXITING", "FAILED_CREDENTIALS", "NOPROCESS", "CANCEL", "FAILED"};

        for (String x : noreplyet) {
            if (state.equals(x))
                return ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET;
        }

        for (String x : reply)
            if (state.equals(x))
                return ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED;

        for (String x : connected)
            if (state.equals(x))
                return ConnectionStatus.LEVEL_CONNECTED;

        for (String x : notconnected)
            if (state.equals(x))
                return ConnectionStatus.LEVEL_NOTCONNECTED;

        return ConnectionStatus.UNKNOWN_LEVEL;
    }


    final boolean isDisconnected() {
        return disconnected;
    }


    private void broadcastState(String state) {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(PARAM_STATE, state);
        sendBroadcast(intent);
    }


    /**
     * Returned by onBind so that in-process clients can reach this service instance directly.
     */
    public static class VpnBinder extends Binder {

        final VpnConnectorService service;

        public VpnBinder(VpnConnectorService service) {
            this.service = service;
        }

        public VpnConnectorService getService() {
            return service;
        }
    }

    public VpnConnectorService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered so the engine stops calling this instance; the unbind pairs with the
        // bindService call in onCreate.
        if (openVpnService != null) {
            try {
                openVpnService.unregisterStatusCallback(statusCallback);
            } catch (RemoteException e) {
            }
        }
        unbindService(serviceConnection);
        HLog.d(TAG, "onDestroy");
    }

    /**
     * The flag is cleared first so that an earlier disconnect does not cancel this attempt.
     * VpnService.prepare returns null once VPN permission is granted; otherwise MainActivity is
     * launched with COMMAND_PREPARE, and this call ends without requesting credentials.
     */
    public void connect() {
        try {
            disconnected = false;
            Intent intent = VpnService.prepare(this);
            if (intent == null) {
                requestCredentials();
            } else {
                Intent startVPN = new Intent(getBaseContext(), MainActivity.class);
                startVPN.putExtra("command", COMMAND_PREPARE);
                startVPN.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startVPN);
                HLog.d(TAG, "start vpn service");
            }

        } catch (Exception e) {
            // An empty state maps to UNKNOWN_LEVEL, so receivers are told the attempt ended
            // without a notification or timer change.
            handleState("");
            Crashlytics.logException(e);
        }
    }

    public void disconnect() {
        try {
            HLog.d(TAG, "disconnect");
            // Set first: while the engine is not bound yet (openVpnService null), the call below
            // throws and the flag tears the tunnel down once the engine reports its state.
            disconnected = true;
            openVpnService.disconnect();
            // The synthetic DISCONNECTED is not-connected, so handleState also hides the
            // notification and stops the timer.
            handleState("DISCONNECTED");
            hideShield();
        } catch (Exception e) {

        }
    }

    /**
     * Each early exit broadcasts a synthetic state and goes no further: CANCEL after a disconnect,
     * LOCATION_NOT_FOUND for an invalid location.
     */
    private void requestCredentials() {

        // GET_CREDENTIALS is in getLevel's server-replied list, so receivers see a connecting
        // level before the network call.
        handleState("GET_CREDENTIALS");
        pro = DorbevexApplication.isPro();

        if (isDisconnected()) {
            handleState("CANCEL");
            return;
        }

        final Location location = DorbevexApplication.getInstance().getCurrentLocation();

        if (!location.isValid()) {
            handleState("LOCATION_NOT_FOUND");
            return;
        }

        // The request is asynchronous: success leads to startVpn, and failure ends in exactly one
        // synthetic state.
        DorbevexApplication.api().credentials(location.getId(), new Callback<LocationResponse>() {

            @Override
            public void success(LocationResponse locationResponse, Response response) {
                handleLocation(locationResponse, response);
            }

            public void handleLocation(LocationResponse locationResponse,
                                       Response response) {
                credential = locationResponse.getResponse();
                if (credential.isValid()) {
                    startVpn(credential);
                } else {
                    handleState("SERVER_NOT_FOUND");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                HLog.d(TAG, "onFailure: " + retrofitError);

                // A parsed API error maps by code: 29 gives SERVER_NOT_FOUND, 34
                // LOCATION_NOT_AVAILABLE, 28 INSUFFICIENT_BALANCE and 6 LOCATION_NOT_FOUND. Any
                // other code broadcasts the server's message itself as the state.
                ResponseError responseError = ResponseError.from(retrofitError);
                if (responseError != null) {
                    if (responseError.code == 29) {
                        handleState("SERVER_NOT_FOUND");
                    } else if (responseError.code == 34) {
                        handleState("LOCATION_NOT_AVAILABLE");
                    } else if (responseError.code == 28) {
                        handleState("INSUFFICIENT_BALANCE");
                    } else if (responseError.code == 6) {
                        handleState("LOCATION_NOT_FOUND");
                    } else {
                        handleState(responseError.message);
                    }
                } else if (NotAccessibleServerException.equals(retrofitError)) {
                    handleState("CAN_NOT_ACCESSIBLE_SERVER_ERROR");
                } else if (retrofitError.getCause() != null && retrofitError.getCause() instanceof NotSupportVersionException) {
                    handleState("NOT_SUPPORT_VERSION");
                } else {
                    // A server error (5xx) or any other failure ends the attempt as an unknown
                    // server error; the other failures are also reported as an analytics event.
                    if (ServerErrorException.equals(retrofitError)) {
                        handleState("UNKNOWN_SERVER_ERROR");
                    } else {
                        try {
                            // The details read "Message: <msg>, Class: <cause class>"; with no
                            // message they start with ", Class". Errors while sending are dropped,
                            // so the state below is still broadcast.
                            String label = "unknown";
                            String details = "";

                            if (retrofitError != null && retrofitError.getMessage() != null) {
                                details += "Message: " + retrofitError.getMessage();
                            }

                            if (retrofitError != null && retrofitError.getCause() != null) {
                                details += ", Class: " + retrofitError.getCause().getClass().getSimpleName();
                            }

                            DorbevexApplication.getInstance().sendEvent("crash_log", label, details);
                        } catch (Exception ex) {
                        }
                        handleState("UNKNOWN_SERVER_ERROR");
                    }
                }
            }
        });
    }

    /**
     * A null credential ends as SERVER_NOT_FOUND. Otherwise the config goes straight to the engine
     * when it is bound, or the credentials are parked for onServiceConnected.
     */
    private void startVpn(Credential credentials) {
        HLog.d(TAG, "startVPN credentials");

        if (credentials == null) {
            handleState("SERVER_NOT_FOUND");
            return;
        }
        try {
            // Runs on the main thread, which must not wait for the bind in onCreate: until it
            // delivers openVpnService, the credentials wait for onServiceConnected.
            pendingCredential = openVpnService == null ? credentials : null;
            if (openVpnService != null) {
                String config = createConfig(credentials);
                openVpnService.startVPN(config);
                timerResetPending = true;
                HLog.d(TAG, "openVPNAPIService.startVPN");
            }

        } catch (RemoteException e) {
            HLog.d(TAG, "exception: " + e.getMessage());
            // FAILED is not-connected, so the notification is hidden and the timer service is
            // stopped.
            handleState("FAILED");
        }
    }


    private String createConfig(Credential credentials) {
        return VPNConfig.createVPNConfigFromTemplate(this, credentials);
    }


    /**
     * The static helpers only send start intents; each command runs in onStartCommand of the
     * service instance.
     */
    public static void connect(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), VpnConnectorService.class);
        intent.putExtra(ARG_COMMAND, COMMAND_CONNECT);
        context.startService(intent);
    }


    public static void reconnect(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), VpnConnectorService.class);
        intent.putExtra(ARG_COMMAND, 2);
        context.startService(intent);
    }

    public static void disconnect(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), VpnConnectorService.class);
        intent.putExtra(ARG_COMMAND, COMMAND_DISCONNECT);
        context.startService(intent);
    }


    public String getLastState() {
        return lastState;
    }

    /**
     * Replays the last engine state through handleState, repeating its side effects; a stored
     * CONNECTED sends the analytics event and a timer intent again.
     */
    public void sendState() {
        handleState(getLastState());
    }

    private void showShield() {
        if (isShieldEnabled()) {
            HideninjaNotificationManager.showPanelNotification(this, true);
        }

    }

    private void hideShield() {
        if (isShieldEnabled()) {
            HideninjaNotificationManager.showPanelNotification(this, false);
        }
    }

    /**
     * The panel notification is on unless the "show_shield" preference has been set to false.
     */
    private boolean isShieldEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_shield", true);
    }

}
