/*
 * Runs the app's main screen and ties together its VPN control, ads, navigation and billing. Only
 * the protect tab is shown as a fragment in the container. Other tabs start activities or a
 * browser page, whether chosen from the drawer, an intent or an activity result, and request codes
 * come back through onActivityResult. Connect and disconnect commands go to a bound
 * VpnConnectorService, whose state broadcasts trigger interstitials; interstitials and the banner
 * appear only for users who are not pro. New purchases go from the billing helper to the server
 * for checking. Restored purchases are checked one at a time through a pending queue, and the
 * checked order ids are saved in shared preferences across instances.
 */
package com.dorbevex.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.obrovex.vpn.api.model.Profile;
import com.obrovex.vpn.api.model.PurchaseData;
import com.obrovex.vpn.api.model.PurchaseItem;
import com.obrovex.vpn.api.model.Status;
import com.obrovex.vpn.api.response.PurchaseResponse;
import com.obrovex.vpn.api.response.ResponseError;
import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.dorbevex.client.activity.AboutActivity;
import com.dorbevex.client.activity.AccountActivity;
import com.dorbevex.client.activity.BaseActivity;
import com.dorbevex.client.activity.BonusActivity;
import com.dorbevex.client.activity.LocationActivity;
import com.dorbevex.client.activity.LoginActivity;
import com.dorbevex.client.activity.RegisterActivity;
import com.dorbevex.client.activity.SettingsActivity2;
import com.dorbevex.client.activity.StoreActivity;
import com.dorbevex.client.ads.banner.BannerManager;
import com.dorbevex.client.ads.interstitial.AdsEvent;
import com.dorbevex.client.ads.interstitial.InterstitialManager;
import com.dorbevex.client.ads.supersonic.SupersonicOfferWallListener;
import com.dorbevex.client.fragment.LoginFragment;
import com.dorbevex.client.fragment.MainFragment;
import com.dorbevex.client.gcm.RegistrationIntentService;
import com.dorbevex.client.helpers.DrawerFactory;
import com.dorbevex.client.helpers.HLog;
import com.dorbevex.client.helpers.Utils;
import com.dorbevex.client.helpers.VpnConnectionControl;
import com.dorbevex.client.listeners.OnBuyListener;
import com.dorbevex.client.listeners.TabListener;
import com.dorbevex.client.model.InventoryModel;
import com.dorbevex.client.receiver.ConnectivityReceiver;
import com.dorbevex.client.service.BillingService;
import com.dorbevex.client.service.VpnConnectorService;
import com.dorbevex.client.util.IabHelper;
import com.dorbevex.client.util.IabResult;
import com.dorbevex.client.util.Inventory;
import com.dorbevex.client.util.Purchase;
import com.dorbevex.client.util.SkuDetails;

import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends BaseActivity implements LoginFragment.LoginListener,
        VpnConnectionControl, OnBuyListener, TabListener, InventoryModel.Observer, Observer {

    /**
     * Handed to the billing helper in setupBilling when it is created.
     */
    public static final String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiyFmlTdCoDZOzdRgLAI0Cgc780sW1FLGoWwQMTCPVWTaqQugIWE1g4hvOsv0zgcLwpIML1P3EXBIxJN4aXGZ1xta21mTwtQSbq9DzoqlxoLOFc5guP+PXwqw/HnW7mRzdtxVxzw3tszrgwDHtM4m6fARcKWMkU2pYzrwvqT5XOsR4tNJ1yk51fseiTx2tJnffkz8XmnPvAp/fevE+vaYjFm4E4YB+97t5FgvbZFltNGFUI8aZtOLSP+EQw7933E8zop0z353I2WLS5NqTNs7QgeIhPB0q5c5tMNKXYTSdcILb3YWNn4LWelyMH7HwgCPbGXRWL35al/oznPYxoQvWwIDAQAB";

    static final String TAG = MainActivity.class.getSimpleName();

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in onCreate before any other method reads it. onActivityResult offers results to it
     * first, and onDestroy disposes it.
     */
    IabHelper iabHelper;

    /**
     * Set when the bind started in onCreate completes and cleared when the service disconnects.
     * While it is null, onConnect and onDisconnect fall back to the service's static calls, and
     * getStateConnection returns an empty string.
     */
    VpnConnectorService connectorService;
    private SupersonicOfferWallListener offerWallListener;
    private InterstitialManager interstitialManager;
    /** Shows the banner to a user who is not pro; null for a pro user. */
    private BannerManager bannerManager;
    /**
     * Set once onStop has shown its interstitial or the user leaves with back. This limits the
     * stop interstitial to one per activity instance and skips it after the back interstitial.
     */
    private boolean stopInterstitialShown = false;

    private final Tracker tracker = DorbevexApplication.getTracker();

    /**
     * Purchases waiting for a server check, in order. Only the head is sent, and it leaves the
     * queue only when the server answers with success.
     */
    private List<PurchaseData> pendingPurchases = new ArrayList<>();

    /**
     * The progress dialog shown while a purchase runs. dismissPurchaseDialog closes it and drops
     * the reference.
     */
    private MaterialDialog purchaseDialog;

    ConnectivityReceiver connectivityReceiver;
    private Handler handler;
    /**
     * Changed only when a fragment is shown. A tab that starts an activity can therefore be chosen
     * again, while choosing the tab already on screen does nothing. It starts as UNKNOWN so the
     * first PROTECT is not ignored.
     */
    private Tabs currentTab = Tabs.UNKNOWN;

    public Drawer navigationDrawer;
    /**
     * The profile status the drawer was last built for. It stays -1 until setupDrawer records the
     * real one, and updateDrawerForProfile rebuilds the drawer only when the status differs.
     */
    private int menuStatus = -1;
    public AccountHeader accountResult;

    /**
     * True only after the connection callback has run. onDestroy unbinds only in that case.
     */
    boolean serviceBound = false;
    /**
     * Order ids the server has already checked. Restored purchases with these ids are not queued
     * again. The set is loaded in onCreate and written back in onDestroy.
     */
    Set<String> validationOrders = new HashSet<>();
    Context appContext;

    /**
     * On the unauthorization broadcast, logs the error event and closes every activity of the app.
     */
    private BroadcastReceiver unauthorizationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            trackEvent("error_log", "error_0003", "OK");
            DorbevexApplication.finishAllActivity();
        }
    };
    private ServiceConnection serviceConnection;

    /**
     * Takes the state string from the service broadcast. CONNECTED shows the connect interstitial,
     * DISCONNECTED shows the disconnect one, and any other state is ignored.
     */
    private void handleConnectionState(String status) {
        HLog.d(TAG, "handle state: " + status);
        if (status.equals("CONNECTED")) {
            showOnConnectInterstitial();
        } else if (status.equals("DISCONNECTED")) {
            showOnDisconnectInterstitial();
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so state-change interstitials appear
     * only while this screen is in front.
     */
    private BroadcastReceiver vpnStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String info = intent.getStringExtra(VpnConnectorService.PARAM_STATE);
            handleConnectionState(info);
        }
    };

    private void showOnDisconnectInterstitial() {
        if(shouldShowInterstitial()) {
            interstitialManager.showInterstitial(AdsEvent.DISCONNECT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used by onPause to send the leave event one second later.
        handler = new Handler();
        setContentView(R.layout.activity_main_2);
        // Must run before the toolbar is used on the next lines, since it fills that field.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setElevation(0f);

        // Loaded before billing setup, because the inventory callback checks purchases against
        // this set.
        // A copy: the set the preferences hand out must not be changed, or the saved one is not
        // rewritten.
        validationOrders = new HashSet<>(getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE)
                .getStringSet("validation_orders", new HashSet<String>()));
        appContext = getApplicationContext();
        setupBilling();
        // Registers for inventory updates: when refreshInAppPurchases pushes a filled inventory,
        // the model calls onInventoryInitializes.
        DorbevexApplication.getInstance().getInventoryModel().registerObserver(this);

        // Registered here and unregistered only in onDestroy, so the unauthorization handling
        // works for the activity's whole life, including while it is in the background.
        IntentFilter errorFilter = new IntentFilter("com.cryptninja.vpn.broadcast.action.unauthorization_error");
        registerReceiver(unauthorizationReceiver, errorFilter);

        setAnalyticsUserId();
        // The launching intent goes through the same handler that onNewIntent uses for later
        // intents.
        handleIntent(getIntent());
        // The manager and its settings must exist before showOnStartInterstitial below and before
        // any state broadcast arrives. Those broadcasts are only received after onResume.
        interstitialManager = new InterstitialManager(this);
        interstitialManager.setInterstitialSetting(getConfigValue("ads_settings_free"));
        trackEvent("main", "init", "default");
        showOnStartInterstitial();
        // Needs the layout set above, because it looks up the banner container.
        updateBanner();

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                HLog.d(TAG, "onServiceConnected: " + service);
                connectorService = ((VpnConnectorService.VpnBinder) service).getService();
                HLog.d(TAG, "bind");
                serviceBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                HLog.d(TAG, "VpnConnectorService onServiceDisconnected");
                connectorService = null;
            }
        };
        Intent intent = new Intent(this, VpnConnectorService.class);
        // The service is started before being bound, so it keeps running after onDestroy unbinds.
        // The bind only provides a direct handle for commands.
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

        // Builds the drawer and account header. updateDrawerForProfile in onResume and showDrawer
        // below both depend on them.
        setupDrawer();

        // currentTab is still UNKNOWN at this point, so this call is not skipped and the protect
        // fragment fills the container.
        onTabSelected(Tabs.PROTECT);

        // Push registration starts only when Play services report success.
        if (checkPlayServices()) {
            Intent intentService = new Intent(this, RegistrationIntentService.class);
            startService(intentService);
        }

        connectivityReceiver = new ConnectivityReceiver();
        // Unregistered in onDestroy.
        connectivityReceiver.register(this);
        syncIfOnline();

        setTitle(".");

        HLog.d(TAG, "onCreate");

        // Runs after the profile data is available, because it sends the profile user id.
        initSupersonic(this);

        // Opens the drawer once on the first launch. showDrawer stores false, so later launches
        // skip it.
        if (shouldShowDrawer()) {
            showDrawer();
        }
    }

    /**
     * The flag is cleared with apply, so the write does not block the UI thread.
     */
    private void showDrawer() {
        HLog.d(TAG, "showDrawer");
        navigationDrawer.openDrawer();
        getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE).edit()
                .putBoolean("show_drawer", false).apply();
    }

    /**
     * With no stored value, the default true opens the drawer.
     */
    private boolean shouldShowDrawer() {
        return getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE)
                .getBoolean("show_drawer", true);
    }

    /**
     * Sets up the offerwall and rewarded video with the same app key and user id. The user id is
     * the profile id, or the device id when the profile has none. The listener is kept so onResume
     * can forward to it.
     */
    private void initSupersonic(Activity activity) {
        Supersonic mediationAgent = SupersonicFactory.getInstance();
        mediationAgent.initOfferwall(activity, getString(R.string.supersonic_app_key), getProfileUserId());
        mediationAgent.initRewardedVideo(activity, getString(R.string.supersonic_app_key), getProfileUserId());
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        offerWallListener = new SupersonicOfferWallListener(this, mediationAgent);
        mediationAgent.setOfferwallListener(offerWallListener);
    }

    /**
     * Does nothing while offline. Otherwise it asks for a profile and a config update only when
     * the data manager reports them as needing a sync.
     */
    private void syncIfOnline() {
        if(Utils.isOnline(this)) {
            if(DorbevexApplication.api().dataManager().needSyncProfile()) {
                DorbevexApplication.api().updateProfile(null);
            }
            if(DorbevexApplication.api().dataManager().needSyncConfig()) {
                DorbevexApplication.api().updateConfig(null);
            }
        }
    }

    /**
     * Any result other than SUCCESS counts as unavailable and is tracked as an event, including
     * results the user could resolve.
     */
    private boolean checkPlayServices() {
        boolean isPlayServices = true;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            isPlayServices = false;
            trackEvent("gcm", "no_play_service", "");
        }
        return isPlayServices;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An exception from the offerwall listener is logged to Crashlytics so it cannot stop the
        // rest of onResume.
        try {
            offerWallListener.onResume();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        // The data manager observer is removed in onPause, so the drawer and the banner are brought
        // up to date here in case the profile changed while paused.
        updateDrawerForProfile(DorbevexApplication.api().dataManager().getProfile());
        updateBanner();
        // Paired with deleteObserver in onPause, so update only runs while the screen is resumed.
        DorbevexApplication.api().dataManager().addObserver(this);
        if (bannerManager != null) bannerManager.resume();

        IntentFilter filter = new IntentFilter("com.cryptninja.vpn.service.broadcast_action");
        // Must stay paired with the unregisterReceiver call in onPause.
        registerReceiver(vpnStatusReceiver, filter);
    }

    /**
     * Builds the header and drawer from the current profile and records its status in menuStatus.
     * The drawer is then rebuilt only when a later profile has a different status.
     */
    private void setupDrawer() {
        Profile profile = DorbevexApplication.api().dataManager().getProfile();
        accountResult = DrawerFactory.createAccount(this, new AccountHeader.OnAccountHeaderSelectionViewClickListener() {
            @Override
            public boolean onClick(View view, IProfile iProfile) {
                return false;
            }
        }, profile);

        navigationDrawer = DrawerFactory.createDrawer(this, toolbar, accountResult, profile);
        navigationDrawer.setOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int i, long id, IDrawerItem iDrawerItem) {
                // Only items with a name are handled. The name comes from the item's text, or from
                // its string resource when the text is null, and is mapped to a tab by title.
                // SIGN_OUT logs out and closes every activity; any other tab goes to
                // onTabSelected.
                if(iDrawerItem instanceof Nameable) {
                    Nameable item = (Nameable) iDrawerItem;
                    String name = item.getName() != null ? item.getName() : getString(item.getNameRes());
                    Tabs tab = DrawerFactory.getTableByTitle(name);
                    if(tab == Tabs.SIGN_OUT) {
                        HLog.d(TAG, "LOG OUT");
                        DorbevexApplication.api().logout();
                        DorbevexApplication.finishAllActivity();
                    } else {
                        onTabSelected(tab);
                    }
                }

                return false;
            }
        });
        bindAccountHeaderClick(accountResult);
        menuStatus = profile.getStatus();
    }

    /**
     * The pencil view may be absent, in which case nothing is bound. This runs again after
     * updateDrawerForProfile rebuilds the header, so the click survives the rebuild.
     */
    private void bindAccountHeaderClick(AccountHeader accountHeader) {
        View view = accountHeader.getView().findViewById(R.id.drawer_header_pencil);
        if(view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabSelected(Tabs.SETTINGS);
                }
            });
        }
    }

    /**
     * Turns the int tab ids carried by intents and activity results into tabs.
     */
    private void selectTabFromValue(int value) {
        onTabSelected(Tabs.fromValue(value));
    }

    @Override
    public void onTabSelected(Tabs tab) {
        onTabSelected(tab, null);
    }

    @Override
    public void onTabSelected(Tabs tab, Bundle extras) {
        // Also ignores selection while finishing, so no fragment transaction or activity start
        // happens during teardown.
        if(tab == currentTab || isFinishing()) {
            return;
        }
        Fragment fragment = null;
        // Only PROTECT builds a fragment. LOCATION, PREMIUM, SIGN_IN and SIGN_UP return early and
        // leave the title alone. The remaining cases, and tabs with no case at all, fall through
        // to reset the title without touching currentTab. Example: with PROTECT shown, choosing
        // PROFILE starts AccountActivity and currentTab stays PROTECT, so choosing PROFILE again
        // starts it again.
        switch (tab) {
            case PROTECT:
                fragment = MainFragment.newInstance();
                break;
            case LOCATION:
                LocationActivity.startForResult(this);
                return;
            case PROFILE:
                // Request 28 comes back in onActivityResult with a sign-up or purchase command.
                AccountActivity.startForResult(this, 28);
                break;
            case BONUS:
                // Request 30 comes back with the tab to select in tab_arg.
                BonusActivity.startForResult(this, 30);
                break;
            case PREMIUM:
                // Request 29 comes back with the chosen product in innap_arg, which goes to onBuy.
                StoreActivity.startForResult(this, extras, 29);
                return;
            case SIGN_IN:
                LoginActivity.start(this);
                return;
            case SIGN_UP:
                RegisterActivity.start(this);
                return;
            case SUPPORT:
                openSupportPage();
                break;
            case ABOUT:
                AboutActivity.start(this);
                break;
            case SETTINGS:
                SettingsActivity2.start(this);
                break;
        }
        if(fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            currentTab = tab;
        }
        toolbar.setTitle(".");
    }

    /**
     * When no activity can open the page, a toast is shown instead of letting the exception
     * propagate.
     */
    final void openSupportPage() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://helpdesk.example/hc/requests/new"));
        try {
            startActivity(browserIntent);
        }
        catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, getString(R.string.activity_not_found), Toast.LENGTH_LONG).show();
            anfe.printStackTrace();
        }
    }

    @Override
    public void onLogin() {
        onTabSelected(Tabs.PROTECT);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        HLog.d("VpnConnectorService", "onNewIntent");
        handleIntent(intent);
    }

    /**
     * Checks three extras independently and in this order. action "start" connects. command
     * COMMAND_PREPARE asks for VPN consent under request 27. tab selects that tab. A null intent
     * does nothing.
     */
    private void handleIntent(Intent intent) {
        if(intent != null) {
            Bundle extras = intent.getExtras();
            String action = intent.getStringExtra("action");
            if (action != null && action.equals("start")) {
                onConnect();
            }
            if(intent.getIntExtra("command", -1) == VpnConnectorService.COMMAND_PREPARE) {
                // prepare returns null when consent is already granted, in which case nothing more
                // is needed here.
                Intent pIntent = VpnService.prepare(this);
                if (pIntent != null) {
                    try {
                        startActivityForResult(pIntent, 27);
                        HLog.d(TAG, "startActivityForResult");
                    } catch (ActivityNotFoundException ane) {
                        showVpnPermissionDialog();
                    }
                }
            }
            int tab = intent.getIntExtra("tab", -1);
            if(tab != -1) {
                selectTabFromValue(tab);
            }
        }
    }

    /**
     * Dismissing the dialog returns to the protect tab.
     */
    private void showPurchaseErrorDialog() {
        if(isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.purchase_oops)
                .content(R.string.purchase_pro_already_active)
                .positiveText(android.R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        gotoHome();
                    }
                })
                .build()
                .show();
        trackEvent("error_log", "error_0004", "OK");
    }

    private void showPurchaseFailedDialog() {
        showMessageDialog(R.string.purchase_failed_title, R.string.purchase_failed_message);
        trackEvent("error_log", "error_0005", "OK");
    }

    /**
     * Skipped while the activity is finishing, so no dialog is attached to a closing window.
     */
    private void showMessageDialog(int title, int message) {
        if(isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(MainActivity.this)
                .title(title)
                .content(message)
                .positiveText(android.R.string.ok)
                .build()
                .show();
    }

    /**
     * The positive button calls prepare again without using its result and then asks the service
     * to connect directly.
     */
    private void showVpnPermissionDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.permissions_request)
                .content(R.string.permission_message)
                .positiveText(R.string.use_default_vpn)
                .neutralText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        VpnService.prepare(MainActivity.this);
                        VpnConnectorService.connect(MainActivity.this);
                    }
                })
                .build()
                .show();
    }

    /**
     * The inventory refresh runs only after a successful setup; a failed setup leaves the
     * inventory model untouched.
     */
    private void setupBilling() {
        Log.d(TAG, "Creating IAB helper.");
        iabHelper = new IabHelper(this, base64EncodedPublicKey);
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult iabResult) {
                if(iabResult.isSuccess()) {
                    HLog.d(TAG, "iab init");
                    refreshInAppPurchases();
                }
            }
        });
    }

    /**
     * The product list comes from the stored profile. An empty list queues nothing. Otherwise the
     * fill runs as an action queued on the helper.
     */
    final void refreshInAppPurchases() {
        final List products = DorbevexApplication.api().dataManager().getProfile().getInapps();
        if(!products.isEmpty()) {
            iabHelper.addAction(new IabHelper.IabRunnable() {
                @Override
                public void run() {
                    final Inventory inventory = iabHelper.fillInventory(products);
                    // The inventory filled for the profile's products is pushed into the shared
                    // inventory model, which this activity observes; on the UI thread, as the
                    // model's observers touch views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DorbevexApplication.getInstance().getInventoryModel().setInventory(inventory);
                        }
                    });
                }
            });
        }
    }

    private void setAnalyticsUserId() {
        HLog.d(TAG, "USER_ID: " + getProfileUserId());
        // Analytics hits carry the profile id, or the device id when the profile has none.
        tracker.set("&uid", getProfileUserId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both conditions are needed: none shown yet by this instance, and the application asking
        // for one.
        if(!stopInterstitialShown && DorbevexApplication.getInstance().needStopInterstitialShow()) {
            stopInterstitialShown = true;
            showOnStopInterstitial();
        }
    }

    /**
     * The last state reported by the bound service, or an empty string while unbound. getLevel in
     * onActivityResult reads this value.
     */
    public String getStateConnection() {
        if(connectorService != null) {
            return connectorService.getLastState();
        }
        return "";
    }

    public void showOnStopInterstitial() {
        if(shouldShowInterstitial()) {
            interstitialManager.showInterstitial(AdsEvent.STOP);
        }
    }

    private String getProfileUserId() {
        final String profileId = DorbevexApplication.api().dataManager().getProfile().getId();
        // TextUtils.isEmpty treats both null and an empty id as missing, and either falls back to
        // ANDROID_ID.
        return TextUtils.isEmpty(profileId) ? Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID) : profileId;
    }

    final void trackEvent(String category, String action, String label) {
        Map<String, String> eventBuilder = new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                .setLabel(label).build();
        tracker.send(eventBuilder);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The leave event is sent one second after pausing, through the handler created in
        // onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                trackEvent("main", "leave", "default");
            }
        }, 1000);
        DorbevexApplication.api().dataManager().deleteObserver(this);
        if (bannerManager != null) bannerManager.pause();
        unregisterReceiver(vpnStatusReceiver);
    }

    public void showOnConnectInterstitial() {
        if(shouldShowInterstitial()) {
            interstitialManager.showInterstitial(AdsEvent.CONNECT);
        }
    }

    private void showOnBackInterstitial() {
        if(shouldShowInterstitial()) {
            interstitialManager.showInterstitial(AdsEvent.BACK);
        }
    }

    private void showOnStartInterstitial() {
        if(shouldShowInterstitial()) {
            interstitialManager.showInterstitial(AdsEvent.START);
        }
    }

    public void gotoHome() {
        onTabSelected(Tabs.PROTECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper gets the first look. When it handles the result, nothing below runs,
        // and neither does super.
        if (iabHelper == null
                || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Request 27 is the VPN consent started in handleIntent; approval connects through the
            // static service call.
            if (requestCode == 27 && resultCode == RESULT_OK) {
                VpnConnectorService.connect(this);
            } else if(requestCode == 17) {
                // Request 17 selects the tab in show_name, defaulting to PROTECT. Any result other
                // than OK also returns to PROTECT.
                if(resultCode == RESULT_OK) {
                    int show = data.getIntExtra("show_name", Tabs.PROTECT.id);
                    selectTabFromValue(show);
                } else {
                    onTabSelected(Tabs.PROTECT);
                }
            }
            else if(requestCode == LocationActivity.REQUEST_CODE && resultCode == RESULT_OK) {
                int command = data.getIntExtra("command", 0);
                // A reconnect happens only when the service reports the connected level, as a
                // disconnect followed by a connect. In any other state the command is dropped.
                if(command == LocationActivity.COMMAND_RECONNECT) {
                    if(VpnConnectorService.getLevel(getStateConnection()) == VpnStatus.ConnectionStatus.LEVEL_CONNECTED) {
                        onDisconnect();
                        onConnect();
                    }
                } else if(command == LocationActivity.COMMAND_STORE) {
                    onTabSelected(Tabs.PREMIUM);
                }
            }
            else if(requestCode == 28 && resultCode == RESULT_OK) {
                // Example: AccountActivity returns command 2, which selects SIGN_UP and starts
                // RegisterActivity. Command 1 opens the store, and any other value does nothing.
                int command = data.getIntExtra("command", 0);
                if(command == 2) {//sign up
                    onTabSelected(Tabs.SIGN_UP);
                } else if(command == 1) {//purchase
                    onTabSelected(Tabs.PREMIUM);
                }
            }
            else if(requestCode == 29 && resultCode == RESULT_OK) {
                onBuy(data.getStringExtra("innap_arg"));
            }
            else if(requestCode == 30 && resultCode == RESULT_OK) {
                selectTabFromValue(data.getIntExtra("tab_arg", Tabs.PROTECT.id));
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the dialog at most once per instance. The flag is set even when the preference says
     * not to show it. The preference is only read here, with a default of true.
     */
    final void showCustomerCareDialog() {
        if(isFinishing() || customerCareDialogShown) {
            return;
        }
        boolean shouldShow = getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE).getBoolean("need_show_customer_care_dialog", true);
        customerCareDialogShown = true;
        if (shouldShow) {
            new MaterialDialog.Builder(this)
                    .title(R.string.customer_care)
                    .content(getString(R.string.support_message))
                    .positiveText(android.R.string.ok)
                    .negativeText(R.string.cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            openSupportPage();
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Replaces any open purchase dialog with a sync-progress dialog, then sends the converted
     * purchase to the server. A response without an item, or a network failure, shows the error
     * dialog. Otherwise the item's status decides what happens next.
     */
    private void registerPurchase(final Purchase purchase, String nonce) {
        HLog.d(TAG, "registerPurchase: " + purchase);
        dismissPurchaseDialog();
        purchaseDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .title(getString(R.string.please_wait))
                .content(getString(R.string.purchase_sync_status_message))
                .show();
        DorbevexApplication.api().checkPurchase(Utils.convertPurchaseToApi(purchase), new Callback<PurchaseResponse>() {
            @Override
            public void success(PurchaseResponse purchaseResponse, Response response) {
                dismissPurchaseDialog();
                PurchaseItem item = purchaseResponse.getResponse();
                if(item == null) {
                    showPurchaseErrorDialog();
                } else {
                    handlePurchaseStatus(item, purchase);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissPurchaseDialog();
                showPurchaseErrorDialog();
            }
        });
    }

    /**
     * IN_PROGRESS stores purchase_id with a synchronous commit, then polls the billing service.
     * VALID sets paid status 1 on the local profile, reports the purchase and goes home. INVALID
     * shows the failure dialog. Any other status does nothing.
     */
    private void handlePurchaseStatus(PurchaseItem data, Purchase purchase) {
        switch (data.status) {
            case STATUS_IN_PROGRESS: {
                int purchaseId = data.purchase_id;
                // commit writes synchronously, so the id is stored before polling starts.
                getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE).edit()
                        .putInt("purchase_id", purchaseId)
                        .commit();
                checkBillingPurchase(purchaseId, purchase);
                break;
            }
            case STATUS_VALID: {
                Profile profile = DorbevexApplication.api().dataManager().getProfile();
                profile.setPaidStatus(1);
                DorbevexApplication.api().dataManager().setProfile(profile);
                DorbevexApplication.getInstance().trackingPurchase(purchase);
                gotoHome();
                break;
            }
            case STATUS_INVALID:
                showPurchaseFailedDialog();
                break;
        }
    }

    /**
     * The reference is cleared only after a dialog that was showing has been dismissed. Any
     * exception while dismissing is logged instead of thrown.
     */
    final void dismissPurchaseDialog() {
        try {
            if(purchaseDialog != null && purchaseDialog.isShowing()) {
                purchaseDialog.dismiss();
                purchaseDialog = null;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled while the billing service checks the
     * purchase. On a valid answer, a PurchaseItem with status VALID is built so the normal VALID
     * branch of handlePurchaseStatus runs. An invalid answer and an error both show the failure
     * dialog.
     */
    private void checkBillingPurchase(final int purchaseId, final Purchase purchase) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.purchase_in_process));
        progressDialog.setCancelable(false);
        progressDialog.show();
        billingService.checkPurchase(purchaseId, new BillingService.ValidateListener() {
            @Override
            public void onValid(int purchaseId) {
                progressDialog.hide();
                PurchaseItem item = new PurchaseItem();
                item.status = Status.State.STATUS_VALID;
                handlePurchaseStatus(item, purchase);
            }

            @Override
            public void onInvalid(int purchaseId) {
                progressDialog.hide();
                showPurchaseFailedDialog();
            }

            // Still in progress after the service's last try: the profile's next sync tells.
            @Override
            public void onProgress(int purchaseId) {
                progressDialog.hide();
            }

            @Override
            public void onError(ResponseError error) {
                progressDialog.hide();
                showPurchaseFailedDialog();
            }
        });
    }

    int retryCount = 0;

    @Override
    protected void onDestroy() {
        HLog.d(TAG, "onDestroy");
        // Teardown undoes each registration made in onCreate. The checked order ids are saved at
        // the end.
        iabHelper.dispose();
        if (serviceBound) {
            unbindService(serviceConnection);
            HLog.d(TAG, "unbind");
            serviceBound = false;
        }
        connectivityReceiver.unregister(this);
        unregisterReceiver(unauthorizationReceiver);
        DorbevexApplication.getInstance().getInventoryModel().unRegisterObserver(this);
        if (bannerManager != null) bannerManager.destroy();
        // This is the only place the checked order ids are written back. Ids added after this
        // instance ends are saved here too.
        getSharedPreferences("DORBEVEX_SHARED_PREFERENCES_VPN", Context.MODE_PRIVATE).edit()
                .putStringSet("validation_orders", validationOrders).apply();
        super.onDestroy();
    }

    /**
     * Uses the bound instance when there is one, otherwise the service's static connect with this
     * context. onDisconnect follows the same pattern.
     */
    @Override
    public void onConnect() {
        if(connectorService != null) {
            connectorService.connect();
        } else {
            VpnConnectorService.connect(this);
        }
    }

    @Override
    public void onDisconnect() {
        if(connectorService != null) {
            connectorService.disconnect();
        } else {
            VpnConnectorService.disconnect(this);
        }
    }

    /**
     * Shared by every pending-queue check. On success the head is dropped, its order id is
     * recorded and the next one is sent. On failure the head stays queued and nothing more is sent
     * from here.
     */
    Callback<PurchaseResponse> purchaseCallback = new Callback<PurchaseResponse>() {
        @Override
        public void success(PurchaseResponse purchaseResponse, Response response) {
            consumeNextPendingPurchase();
            // A restored purchase the server validated makes the user paid there: once the queue
            // is done, the profile brings it here.
            if (pendingPurchases.isEmpty()) {
                DorbevexApplication.api().updateProfile(null);
            }
        }

        @Override
        public void failure(RetrofitError error) {
        }
    };

    @Override
    public void onBackPressed() {
        // An open drawer only closes. Otherwise the back interstitial is shown and
        // stopInterstitialShown is set, so the following onStop adds no second one.
        if(navigationDrawer.isDrawerOpen()) {
            navigationDrawer.closeDrawer();
        } else {
            stopInterstitialShown = true;
            showOnBackInterstitial();
            super.onBackPressed();
        }
    }

    /**
     * Disconnects the VPN first, shows a progress dialog and launches the store flow. The product
     * type comes from the inventory's SkuDetails, or "inapp" when the product is unknown. A
     * failure closes the dialog and shows a toast and event with the response code and message;
     * only a user cancellation skips the error dialog. Success goes to registerPurchase.
     */
    @Override
    public void onBuy(final String inAppProduct) {
        onDisconnect();
        purchaseDialog = new MaterialDialog.Builder(MainActivity.this)
                .progress(true, 0)
                .title(getString(R.string.please_wait))
                .content(getString(R.string.purchase_in_process_message))
                .show();
        HLog.d(TAG, "onBuy: " + inAppProduct);
        SkuDetails details = DorbevexApplication.getInstance().getInventoryModel().getDetails(inAppProduct);
        String byPassEventParam = details != null ? details.getType() : "inapp";
        // FragmentActivity takes request codes of 16 bits only.
        iabHelper.launchPurchaseFlow(MainActivity.this, inAppProduct, byPassEventParam, 38643, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (result.isFailure()) {
                    dismissPurchaseDialog();
                    String reason = result.getResponse() + ", " + result.getMessage();
                    Utils.showToast(MainActivity.this, reason);
                    trackEvent("error_log", "error_0005", reason);
                    if (result.getResponse() != IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED) {
                        showPurchaseErrorDialog();
                    }
                } else {
                    registerPurchase(purchase, inAppProduct);
                }
            }
        });
    }

    private String getConfigValue(String param) {
        return DorbevexApplication.getConfig(param);
    }

    /**
     * The same pro check also decides the banner in updateBanner.
     */
    private boolean shouldShowInterstitial() {
        return !isProUser();
    }

    private boolean isProUser() {
        return DorbevexApplication.isPro();
    }

    private BillingService billingService = new BillingService();
    private boolean customerCareDialogShown = false;

    @Override
    public void update(Observable observable, Object data) {
        // A new Config reloads the ad settings and runs the version check. A new Profile refreshes
        // in-app purchases, the drawer and the banner.
        if(data instanceof com.obrovex.vpn.api.model.Config) {
            interstitialManager.setInterstitialSetting(DorbevexApplication.getConfig("ads_settings_free"));
            checkVersion(DorbevexApplication.getConfig("current_version"));
        }
        if(data instanceof Profile) {
            refreshInAppPurchases();
            updateDrawerForProfile((Profile) data);
            updateBanner();
        }
    }

    /**
     * The banner follows the profile: a user who is not pro gets one, and a user who turns pro
     * loses it.
     */
    private void updateBanner() {
        LinearLayout container = (LinearLayout) findViewById(R.id.banner_container);
        if (shouldShowInterstitial() && bannerManager == null) {
            bannerManager = new BannerManager();
            bannerManager.setContainer(container);
            bannerManager.setBannerSetting(getConfigValue("ads_settings_free"));
            bannerManager.setPlace(AdsEvent.BANNER.toString());
            bannerManager.create();
        } else if (!shouldShowInterstitial() && bannerManager != null) {
            bannerManager.destroy();
            container.removeAllViews();
            bannerManager = null;
        }
    }

    /**
     * Example: with menuStatus 0, a profile with status 0 leaves the drawer as is. Status 1
     * rebuilds the header, rebinds its pencil click and rebuilds the drawer items.
     */
    private void updateDrawerForProfile(Profile profile) {
        HLog.d(TAG, "update drawer: " + profile.getEmail());
        if(profile.getStatus() != menuStatus) {
            menuStatus = profile.getStatus();
            HLog.d(TAG, "menuStatus: " + menuStatus);

            DrawerFactory.updateAccount(accountResult, this, profile);
            bindAccountHeaderClick(accountResult);
            DrawerFactory.updateDrawer(navigationDrawer, this, profile);
        }
    }

    /**
     * In both branches, purchases whose order id the server has not checked are queued and the
     * head is sent. Example: purchases A and B with {A} already checked queue [B] and send B. An
     * empty purchase list does nothing.
     */
    @Override
    public void onInventoryInitializes(Inventory inventory) {
        List<Purchase> purchases = inventory.getAllPurchases();
        if(!purchases.isEmpty()) {
            if (isProUser()) {
                queueRestoredPurchases(purchases);
            } else {
                for(Purchase purchase : purchases) {
                    if (!validationOrders.contains(purchase.getOrderId())) {
                        pendingPurchases.add(Utils.convertPurchaseToApi(purchase));
                    }
                }
                checkNextPendingPurchase();
            }
        }
    }

    private void queueRestoredPurchases(List<Purchase> purchases) {
        for(Purchase purchase : purchases) {
            HLog.d(TAG, "checkAutoRebuildSubs, order_id: " + purchase.getOrderId());
            if(!validationOrders.contains(purchase.getOrderId())) {
                HLog.d(TAG, "start checkAutoRebuildSubs, order_id: " + purchase.getOrderId());
                pendingPurchases.add(Utils.convertPurchaseToApi(purchase));
            }
        }
        checkNextPendingPurchase();
    }

    /**
     * Called only after a successful server answer. It moves the head's order id into the checked
     * set and sends the next purchase.
     */
    final void consumeNextPendingPurchase() {
        if(!pendingPurchases.isEmpty()) {
            PurchaseData purchaseData = pendingPurchases.remove(0);
            validationOrders.add(purchaseData.getOrderId());
            checkNextPendingPurchase();
        }
    }

    /**
     * Sends the head without removing it. While finishing or offline, nothing is sent and the
     * queue is kept for a later call.
     */
    final void checkNextPendingPurchase() {
        if (!isFinishing() && !pendingPurchases.isEmpty() && Utils.isOnline(this)) {
            DorbevexApplication.api().checkPurchase(pendingPurchases.get(0), purchaseCallback);
        }
    }

}
