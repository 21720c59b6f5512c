/*
 * A JUnit rule that prepares the app before each test. It points the app's API client at a fresh
 * ApiServer on a free port, sets a fixed ANDROID_ID, grants VPN consent, fills the billing service
 * with the server's products, and registers binders for the billing, VPN engine and VPN connector
 * services. Robolectric neither creates services nor delivers their start commands. So pump runs
 * the main looper one task at a time, and after each task hands started and stopped service
 * intents to the Service objects it keeps by class name. waitFor and call build on pump to wait
 * for answers arriving on network threads, and after() stops the servers.
 */
package com.dorbevex.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.android.vending.billing.InAppBillingService;
import com.dorbevex.client.activity.PreloaderActivity;
import com.dorbevex.client.service.VpnConnectorService;
import com.obrovex.vpn.server.ApiServer;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import de.blinkt.openvpn.api.ExternalOpenVPNService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Plays the Android system's part for the app under Robolectric, which builds activities but
 * creates no services and runs no service commands: it runs the API stand-in and points the app
 * at it, binds the VPN engine, the VPN service and the billing service, and hands each started
 * service its command. The user has granted the VPN consent, and the store lists the server's
 * products. A test holds it as a rule.
 */
public class AppHost extends ExternalResource {
    public DorbevexApplication app;
    public ApiServer server;
    private HttpServer fixed;
    /** The main screen's controller, from the last startMain. */
    public ActivityController<MainActivity> mainController;
    /**
     * Service instances by class name: the bound ones from before(), plus those created on a first
     * start command. An entry is removed when its service is stopped, so the next start builds a
     * new instance.
     */
    private final Map<String, Service> services = new HashMap<>();

    @Override
    protected void before() throws IOException {
        app = (DorbevexApplication) RuntimeEnvironment.getApplication();
        // A fixed device id, so it stays the same across starts within one test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A null prepare result means VpnService.prepare reports consent as already given, so no
        // consent screen is started.
        ShadowVpnService.setPrepareResult(null);
        // Port 0 lets the system pick a free port, and url() then gives the address the API client
        // is moved to.
        server = new ApiServer().start(0);
        DorbevexApplication.api().updateEndPoint(server.url());
        InAppBillingService.clear();
        for (String sku : ApiServer.PRODUCTS) {
            // Each product the server lists is offered as a subscription priced 4990000 micros in
            // USD, which is 4.99.
            InAppBillingService.putProduct(sku, "subs", 4990000, "USD", sku, sku);
        }
        // After this, a bindService call with the billing intent, restricted to its package,
        // returns this binder instead of finding no service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(InAppBillingService.BIND_ACTION).setPackage(InAppBillingService.PACKAGE),
                new ComponentName(InAppBillingService.PACKAGE, InAppBillingService.class.getName()),
                InAppBillingService.newBinder(app));
        bind(ExternalOpenVPNService.class);
        bind(VpnConnectorService.class);
    }

    /**
     * Creates the service through Robolectric's setupService, keeps it for service(), and
     * registers its onBind binder as the answer to bindService with an explicit intent for that
     * class.
     */
    private void bind(Class<? extends Service> serviceClass) {
        Intent intent = new Intent(app, serviceClass);
        Service service = Robolectric.setupService(serviceClass);
        services.put(serviceClass.getName(), service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, serviceClass), service.onBind(intent));
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> serviceClass) {
        // Returns null when the class was never bound or started, or when its service has since
        // been stopped.
        return (T) services.get(serviceClass.getName());
    }

    /**
     * Runs what is due on the main looper and, after each task, hands each started (not only bound) service its
     * command, creating the service on its first command, and each stopped one its end, so that a
     * service stopped and started again runs anew.
     */
    public void pump() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The first handOver covers intents queued before pump was called. The one after each task
        // catches what that task started or stopped, so a service gets its command before the next
        // queued task runs.
        handOver();
        while (!looper.isIdle()) {
            looper.runOneTask();
            handOver();
        }
    }

    @SuppressWarnings("unchecked")
    private void handOver() {
        Intent intent;
        // Stops are handled before starts, so a stop followed by a start in the same pass destroys
        // the old instance and builds a new one.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            Service service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.onDestroy();
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // A bound intent is no start command (the same intent may come once more, started).
            if (intent.getComponent() == null || BindRecordingContextImpl.BOUND.remove(intent)) {
                continue;
            }
            String name = intent.getComponent().getClassName();
            Service service = services.get(name);
            if (service == null) {
                try {
                    // A service that was not bound beforehand is built here with its first start
                    // intent, then created. The class is loaded by name because only the intent
                    // names it.
                    service = Robolectric.buildService((Class<Service>) Class.forName(name), intent).create().get();
                } catch (ClassNotFoundException e) {
                    // An unknown class name fails the test instead of being skipped.
                    throw new AssertionError(e);
                }
                services.put(name, service);
            }
            // Every command gets flags 0 and start id 1; the id does not count up between
            // commands.
            service.onStartCommand(intent, 0, 1);
        }
    }

    /**
     * Pumps until the condition holds; the API's answers come from other threads meanwhile.
     */
    public void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds from now. Between pumps each pass sleeps 10 ms, leaving
        // network threads time to post their answers, and a condition still false at the deadline
        // fails the test.
        long deadline = System.currentTimeMillis() + 10000;
        pump();
        while (!condition.call()) {
            assertTrue("not reached in time", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            pump();
        }
    }

    /** Makes an API request and waits for its answer, which must be a success; gives its value. */
    @SuppressWarnings("unchecked")
    public <T> T call(Consumer<Callback<T>> request) throws Exception {
        // The arrays carry the callback's outcome out of the anonymous class. A RetrofitError is
        // stored too, so a failure ends the wait instead of running into the timeout.
        final Object[] answer = new Object[1];
        final boolean[] done = new boolean[1];
        request.accept(new Callback<T>() {
            @Override
            public void success(T value, Response response) {
                answer[0] = value;
                done[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                answer[0] = error;
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // The error's text becomes the assertion message when the request failed.
        assertTrue(String.valueOf(answer[0]), !(answer[0] instanceof RetrofitError));
        return (T) answer[0];
    }

    /**
     * The launcher's start: the preloader signs in and loads the config when it must, then the
     * main screen opens.
     */
    public MainActivity startMain() throws Exception {
        final PreloaderActivity preloader = Robolectric.buildActivity(PreloaderActivity.class).setup().get();
        // Waits until the preloader finishes itself, then builds MainActivity from the intent the
        // preloader started, because Robolectric does not launch it.
        waitFor(preloader::isFinishing);
        mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // One more pump delivers whatever the main screen's setup posted or started.
        pump();
        return mainController.get();
    }

    /**
     * Points the app at a server that answers every request with this status and body (none when
     * empty), in place of the API stand-in; it stops after the test. Gives the count of requests.
     */
    public AtomicInteger answerEvery(int status, String body) throws IOException {
        final AtomicInteger requests = new AtomicInteger();
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 picks a free port. The API client stays pointed at it for the rest of the test,
        // because before() sets the end point again for the next one.
        fixed = HttpServer.create(new InetSocketAddress(0), 0);
        fixed.createContext("/", exchange -> {
            requests.incrementAndGet();
            // For an empty body, -1 tells HttpServer that no body follows; otherwise the length is
            // exact. For example, "{}" is sent with Content-Length 2.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixed.start();
        DorbevexApplication.api().updateEndPoint("http://localhost:" + fixed.getAddress().getPort());
        return requests;
    }

    /** The ads opened so far, as "platform_place", from the analytics hits. */
    public static List<String> adsOpened() {
        return ads("AdOpened");
    }

    /** The ads with this analytics action ("AdOpened", "AdClosed"...) so far, as "platform_place". */
    public static List<String> ads(String action) {
        List<String> ads = new ArrayList<>();
        // Keeps every sent hit whose event action (&ea) matches and joins its category (&ec) and
        // label (&el). For example, category "x" and label "y" give "x_y".
        for (Map<String, String> hit : DorbevexApplication.getTracker().getSentHits()) {
            if (action.equals(hit.get("&ea"))) {
                ads.add(hit.get("&ec") + "_" + hit.get("&el"));
            }
        }
        return ads;
    }

    /** Taps the main screen's drawer item of this tab, as the user would, and gives the intent it started. */
    public Intent pick(MainActivity main, Tabs tab) {
        // Finds the tab by its drawer identifier, then calls the drawer's click listener directly,
        // with null view arguments, instead of touching a view.
        for (IDrawerItem item : main.navigationDrawer.getDrawerItems()) {
            if (item.getIdentifier() == tab.id) {
                main.navigationDrawer.getOnDrawerItemClickListener().onItemClick(null, null, 0, 0, item);
                // Returns only the next started activity, so a tab that starts none gives null.
                return shadowOf(app).getNextStartedActivity();
            }
        }
        throw new AssertionError("no drawer item " + tab);
    }

    /**
     * Runs what the last clicks posted (ButterKnife's debounce flag is static and would swallow the
     * next test's clicks), then stops the API stand-in and a fixed-answer server.
     */
    @Override
    protected void after() {
        // idle runs the looper's pending tasks before the servers are stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        if (fixed != null) {
            fixed.stop(0);
        }
    }
}
