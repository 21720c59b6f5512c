/*
 * Starts the VPN in response to system broadcasts when the user's preferences ask for it. A
 * boot-completed broadcast records the boot time and connects if start_on_boot is set. A
 * connectivity change connects only if start_on_unsecure is set, the device is online and the
 * current Wi-Fi network is an open one. Both paths go through connectVpn, which hands off to
 * VpnConnectorService.
 */
package com.dorbevex.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dorbevex.client.helpers.HLog;
import com.dorbevex.client.service.VpnConnectorService;

import java.util.List;

public class BootReceiver extends BroadcastReceiver {
    private final static String TAG = BootReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, Intent intent) {
        HLog.d(TAG, "onReceive");
        // Broadcasts without an action are ignored, and actions other than the two below have no
        // effect.
        if(intent.getAction() == null) return;
        String action = intent.getAction();

        HLog.d(TAG, "onReceive: " + action);
        if(action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            onBoot(context);
        } else if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            startOnUnsecureWifi(context);
        }
    }

    private void startOnUnsecureWifi(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        boolean unSecure = false;

        // Both the preference and the connection are checked before touching WifiManager, so an
        // offline or opted-out device does no Wi-Fi lookups.
        if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("start_on_unsecure", false) && online) {
            final WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if(manager != null) {
                WifiInfo winfo = manager.getConnectionInfo();
                if(winfo != null && !TextUtils.isEmpty(winfo.getSSID())) {
                    List<WifiConfiguration> networks = manager.getConfiguredNetworks();
                    if(networks != null) for(WifiConfiguration network: networks) {
                        // A configured network counts as open when it matches the current network
                        // id and allows key management NONE, meaning no WPA key.
                        if(winfo.getNetworkId() == network.networkId
                                && network.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
                            unSecure = true;
                        }
                    }
                }
            }

            if(unSecure) connectVpn(context);
        }
    }

    private void connectVpn(Context context) {
        VpnConnectorService.connect(context);
    }


    private void onBoot(final Context context) {
        // The boot time is written to the private settings file before the start_on_boot check, so
        // it is stored on every boot.
        context.getApplicationContext().getSharedPreferences("settings",Context.MODE_PRIVATE).edit().putLong("boot_time", System.currentTimeMillis()).apply();
        if(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("start_on_boot", false)) {
            connectVpn(context);
        }
    }
}
