/*
 * Stands in for the app's backend, the API server behind com.obrovex.vpn.api.Api (not available
 * here). A small working server on the JDK's com.sun.net.httpserver and Gson, with in-memory
 * users, devices, balances, bonuses, locations and purchases, answering every endpoint of Api.java
 * with the JSON the client reads; errors come as {"code":N,"message":"..."}.
 *
 * Start: java -cp <classes and Gson> com.obrovex.vpn.server.ApiServer [port [vpn-host]]
 * In-process: ApiServer server = new ApiServer().start(0); ... server.url(); server.stop();
 */
package com.obrovex.vpn.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ApiServer {
    /** Seconds of one free session (config timer_value); credentials and session extend take it from a free user's balance. */
    static final int TIMER = 1800;
    static final long DAY = 24 * 3600;
    /** The client's guest logins are <ANDROID_ID>@ this domain (its api_email_domain setting). */
    static final String GUEST_DOMAIN = "guest.dorbevex.example";
    /** Store products listed in every profile; the billing side decides which are owned. */
    public static final String[] PRODUCTS = {"vpn_year", "vpn_6_months", "vpn_month"};

    private final Gson gson = new Gson();
    private final String vpnHost;
    private final Map<String, User> users = new HashMap<>();
    private final List<Location> locations = Arrays.asList(
            new Location(1, "Frankfurt", false, "de", "Germany"),
            new Location(2, "Amsterdam", false, "nl", "Netherlands"),
            new Location(3, "New York", true, "us", "United States"));
    private final List<Product> catalog = Arrays.asList(
            new Product(PRODUCTS[0], 1, "{price}", "1 year for {price/12} a month", "1 year", "Best deal"),
            new Product(PRODUCTS[1], 0, "{price}", "6 months of VPN", "6 months", ""),
            new Product(PRODUCTS[2], 0, "{price}", "1 month of VPN", "1 month", ""));
    /** Promo code to seconds it adds; each account may use a code once. */
    private final Map<String, Integer> promos = Collections.singletonMap("FREEHOUR", 3600);
    private final Map<Integer, Purchase> purchases = new LinkedHashMap<>();
    private int nextId = 1;
    private HttpServer http;

    /** The VPN servers' address is this machine's loopback unless given. */
    public ApiServer() {
        this("127.0.0.1");
    }

    public ApiServer(String vpnHost) {
        this.vpnHost = vpnHost;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = (args.length > 1 ? new ApiServer(args[1]) : new ApiServer())
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening at " + server.url());
    }

    /** Port 0 takes a free one. */
    public ApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    /** The push id last registered for an account's device, null when none (tests read it). */
    public synchronized String registeredPushId(String login, String deviceId) {
        User u = users.get(login);
        Device d = u == null ? null : u.device(deviceId);
        return d == null ? null : d.pushId;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            body = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), params(ex), ex);
        } catch (ApiError e) {
            status = e.status;
            body = e.body;
        } catch (RuntimeException e) {
            status = 500;
            body = error(16, String.valueOf(e));
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String call, Map<String, List<String>> p, HttpExchange ex) {
        switch (call) {
            case "POST /api/v1/user/login": return wrap(login(p));
            case "POST /api/v1/user/register": return wrap(register(p));
            case "POST /api/v1/user/recovery": return recovery(arg(p, "email"));
            case "GET /api/v1/purchase/search/google": return wrap(search(p.get("order_ids")));
        }
        User u = auth(ex.getRequestHeaders().getFirst("Authorization"));
        switch (call) {
            case "GET /api/v1/user/profile": return wrap(u);
            case "GET /api/v1/app/config": return wrap(config());
            case "GET /api/v1/servers/credentials": return wrap(credentials(u, Integer.parseInt(arg(p, "location_id"))));
            case "POST /api/v1/servers/session/extend": return balance(debit(u), null);
            case "POST /api/v1/bonus/obtain": return balance(obtainBonus(u, Integer.parseInt(arg(p, "bonus_id"))), null);
            case "POST /api/v1/daily-bonus/obtain": return balance(dailyBonus(u), DAY);
            case "POST /api/v1/balance/change": return balance(u.credit(Integer.parseInt(arg(p, "value"))), null);
            case "POST /api/v1/promo/obtain": return balance(promo(u, arg(p, "code")), null);
            case "POST /api/v1/user/verify": return verify(u, arg(p, "email"));
            case "POST /api/v1/device/push-id/register": return pushId(u, arg(p, "device_id"), arg(p, "push_id"));
            case "POST /api/v1/purchase/register/google": return wrap(registerPurchase(u, p));
            case "GET /api/v1/purchase/status": return wrap(purchaseStatus(u, Integer.parseInt(arg(p, "purchase_id"))));
        }
        throw new ApiError(404, error(16, "no such endpoint: " + call));
    }

    // --- users ---

    /**
     * An unknown email at the guest domain (the client's guest login, <ANDROID_ID>@<domain>, with
     * the password the client gives a guest) makes a guest account; otherwise the account and
     * password must match, so every install on the phone signs in to its guest account.
     */
    private User login(Map<String, List<String>> p) {
        String email = arg(p, "email"), password = arg(p, "password");
        User u = users.get(email);
        if (u == null) {
            if (!email.endsWith("@" + GUEST_DOMAIN) || password.isEmpty()) throw fail(2, "account not found");
            u = newUser(email, password);
        } else if (!u.password.equals(password)) {
            throw fail(4, "wrong password");
        }
        return u.addDevice(arg(p, "device_id"), arg(p, "device_name"), arg(p, "device_type"));
    }

    /** Turns the guest account old_email into a registered one, or makes a new registered account. */
    private User register(Map<String, List<String>> p) {
        String email = arg(p, "email"), password = arg(p, "password");
        if (!email.contains("@")) throw fail(9, "wrong email");
        if (password.isEmpty()) throw fail(4, "wrong password");
        if (users.containsKey(email)) throw fail(1, "account exists");
        User u = users.get(arg(p, "old_email"));
        if (u == null || u.registration_status == 1) u = newUser(email, password);
        users.remove(u.login);
        u.login = email;
        u.password = password;
        u.email = email;
        u.registration_status = 1;
        users.put(email, u);
        for (Bonus b : new ArrayList<>(u.bonuses.available)) {
            if (b.type == 0) u.complete(b);
        }
        return u.addDevice(arg(p, "device_id"), arg(p, "device_name"), arg(p, "device_type"));
    }

    private User newUser(String login, String password) {
        User u = new User("u" + nextId++, login, password);
        users.put(login, u);
        return u;
    }

    /** Basic auth naming a known user with the right password; else 401, which makes the client log in again. */
    private User auth(String header) {
        if (header == null || !header.startsWith("Basic ")) throw new ApiError(401, error(2, "no authorization"));
        String pair = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        User u = users.get(pair.substring(0, Math.max(colon, 0)));
        if (u == null) throw new ApiError(401, error(2, "account not found"));
        if (!u.password.equals(pair.substring(colon + 1))) throw new ApiError(401, error(4, "wrong password"));
        return u;
    }

    private Object recovery(String email) {
        for (User u : users.values()) {
            if (u.registration_status == 1 && u.email.equalsIgnoreCase(email)) return new LinkedHashMap<>();
        }
        throw fail(2, "account not found");
    }

    private Object verify(User u, String email) {
        if (!email.contains("@")) throw fail(9, "wrong email");
        u.verifyEmail = email;
        return new LinkedHashMap<>();
    }

    private Object pushId(User u, String deviceId, String pushId) {
        Device d = u.device(deviceId);
        if (d != null) d.pushId = pushId;
        return new LinkedHashMap<>();
    }

    // --- config and VPN access ---

    private Map<String, Object> config() {
        // ads_settings_free: shape of com.dorbevex.client.ads.entity.Settings, AdMob only.
        String ads = "{\"interstitial\":{\"events\":["
                + "{\"event\":\"AdOnStart\",\"platforms\":[{\"id\":1,\"name\":\"admob\",\"probability\":1.0}]},"
                + "{\"event\":\"AdOnConnect\",\"platforms\":[{\"id\":1,\"name\":\"admob\",\"probability\":1.0}]}]},"
                + "\"banner\":{\"places\":[{\"place\":\"AdBanner\",\"platforms\":[{\"id\":1,\"name\":\"admob\",\"probability\":1.0}]}]}}";
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("app_configs", Arrays.asList(param(1, "timer_value", String.valueOf(TIMER)),
                param(2, "current_version", "1"), param(3, "ads_settings_free", ads)));
        config.put("locations", locations);
        return config;
    }

    /** Premium locations need a paid or trial user; a free user's session is taken from the balance. */
    private Map<String, Object> credentials(User u, int locationId) {
        Location location = null;
        for (Location l : locations) {
            if (l.id == locationId) location = l;
        }
        if (location == null) throw fail(6, "location not found");
        if (location.is_premium && !u.isPro()) throw fail(34, "location not available");
        debit(u);
        Map<String, Object> credential = new LinkedHashMap<>();
        credential.put("server_ip", vpnHost);
        credential.put("username", u.id + "-" + location.country.code);
        credential.put("password", u.vpnPassword);
        credential.put("port", "1194");
        credential.put("protocol", "udp");
        return credential;
    }

    private User debit(User u) {
        if (u.isPro()) return u;
        if (u.balance.current <= 0) throw fail(28, "insufficient balance");
        u.balance.current -= Math.min(TIMER, u.balance.current);
        return u;
    }

    // --- balance ---

    /** Bonuses other than registration (given by register) and daily (its own call). */
    private User obtainBonus(User u, int bonusId) {
        for (Bonus b : u.bonuses.available) {
            if (b.id == bonusId && b.type != 0 && b.type != Bonus.DAILY) return u.complete(b);
        }
        throw fail(19, "bonus not available");
    }

    /** Once a day; before that 400 with code 20 and the seconds left. */
    private User dailyBonus(User u) {
        long now = System.currentTimeMillis() / 1000, left = u.dailyAt + DAY - now;
        if (u.dailyAt > 0 && left > 0) {
            Map<String, Object> body = error(20, "daily bonus already obtained");
            body.put("details", Collections.singletonMap("seconds_left", left));
            throw new ApiError(400, body);
        }
        u.dailyAt = now;
        for (Bonus b : u.bonuses.available) {
            if (b.type == Bonus.DAILY) return u.credit(b.value);
        }
        throw fail(23, "daily bonus is unavailable");
    }

    private User promo(User u, String code) {
        Integer seconds = promos.get(code);
        if (seconds == null) throw fail(24, "promo not found");
        if (!u.promos.add(code)) throw fail(25, "promo already obtained");
        return u.credit(seconds);
    }

    // --- purchases ---

    /** Order ids that a test's own call marked valid; no other order is. */
    private final Set<String> validOrders = new HashSet<>();

    public synchronized void validateOrderForTest(String orderId) {
        validOrders.add(orderId);
    }

    /**
     * Records the order. It is not valid ("2") unless a test marked it valid (validateOrderForTest)
     * before it came; only a valid purchase makes the user paid. The same order from another user
     * is code 11.
     */
    private Map<String, Object> registerPurchase(User u, Map<String, List<String>> p) {
        String orderId = arg(p, "order_id"), productId = arg(p, "product_id");
        for (Purchase known : purchases.values()) {
            if (known.orderId.equals(orderId)) {
                if (!known.userId.equals(u.id)) throw fail(11, "purchase exists");
                return known.item();
            }
        }
        boolean valid = validOrders.contains(orderId);
        Purchase purchase = new Purchase(nextId++, u.id, orderId, productId, valid ? "1" : "2");
        purchases.put(purchase.id, purchase);
        if (valid) u.paid_status = 1;
        return purchase.item();
    }

    private Map<String, Object> purchaseStatus(User u, int purchaseId) {
        Purchase purchase = purchases.get(purchaseId);
        if (purchase == null || !purchase.userId.equals(u.id)) throw fail(14, "purchase not found");
        return Collections.singletonMap("status", purchase.status);
    }

    private List<Map<String, Object>> search(List<String> orderIds) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Purchase purchase : purchases.values()) {
            if (orderIds != null && orderIds.contains(purchase.orderId)) found.add(purchase.item());
        }
        return found;
    }

    // --- wire helpers ---

    private static Map<String, Object> wrap(Object response) {
        return Collections.singletonMap("response", response);
    }

    private static Map<String, Object> balance(User u, Long secondsLeft) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("balance", u.balance);
        if (secondsLeft != null) result.put("seconds_left", secondsLeft);
        return wrap(result);
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        return body;
    }

    private static ApiError fail(int code, String message) {
        return new ApiError(400, error(code, message));
    }

    private static Map<String, Object> param(int id, String key, String value) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("id", id);
        param.put("key", key);
        param.put("value", value);
        return param;
    }

    private static String arg(Map<String, List<String>> p, String name) {
        List<String> values = p.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    /** Query and urlencoded form fields together; a repeated name keeps every value. */
    private static Map<String, List<String>> params(HttpExchange ex) throws IOException {
        Map<String, List<String>> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String form = type != null && type.startsWith("application/x-www-form-urlencoded") ? read(ex.getRequestBody()) : "";
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return p;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    static class ApiError extends RuntimeException {
        final int status;
        final Map<String, Object> body;

        ApiError(int status, Map<String, Object> body) {
            super(String.valueOf(body.get("message")));
            this.status = status;
            this.body = body;
        }
    }

    // --- state; the fields not marked transient are the profile JSON ---

    class User {
        transient String login, password, verifyEmail;
        transient String vpnPassword = UUID.randomUUID().toString().substring(0, 12);
        transient long dailyAt;
        transient Set<String> promos = new HashSet<>();
        String id;
        String email = "";
        int registration_status;
        int paid_status;
        List<Device> devices = new ArrayList<>();
        Bonuses bonuses = new Bonuses();
        Balance balance = new Balance(7200, 3600);
        List<Product> purchases = catalog;
        List<Object> referrals = new ArrayList<>();

        User(String id, String login, String password) {
            this.id = id;
            this.login = login;
            this.password = password;
        }

        boolean isPro() {
            return paid_status == 1 || paid_status == 2;
        }

        User addDevice(String deviceId, String name, String type) {
            if (deviceId.isEmpty()) return this;
            Device d = device(deviceId);
            if (d == null) devices.add(d = new Device(deviceId));
            d.name = name;
            d.type = type.isEmpty() ? 1 : Integer.parseInt(type);
            return this;
        }

        Device device(String deviceId) {
            for (Device d : devices) {
                if (d.id.equals(deviceId)) return d;
            }
            return null;
        }

        User credit(int seconds) {
            balance.current = Math.max(0, balance.current + seconds);
            balance.max = Math.max(balance.max, balance.current);
            return this;
        }

        User complete(Bonus b) {
            bonuses.available.remove(b);
            bonuses.complete.add(b);
            return credit(b.value);
        }
    }

    static class Device {
        String id, name;
        int type;
        transient String pushId;

        Device(String id) {
            this.id = id;
        }
    }

    static class Balance {
        int max, current;

        Balance(int max, int current) {
            this.max = max;
            this.current = current;
        }
    }

    static class Bonus {
        static final int DAILY = 5;
        int id, type, value;
        String name, description = "", icon = "";

        Bonus(int id, int type, int value, String name) {
            this.id = id;
            this.type = type;
            this.value = value;
            this.name = name;
        }
    }

    /** Types as in com.obrovex.vpn.api.model.Bonus: registration, new device, verified email, daily, shares, rating. */
    static class Bonuses {
        List<Bonus> available = new ArrayList<>(Arrays.asList(
                new Bonus(1, 0, 3600, "Sign up"), new Bonus(2, 1, 3600, "Add a device"),
                new Bonus(3, 2, 3600, "Verify your email"), new Bonus(4, Bonus.DAILY, 3600, "Daily bonus"),
                new Bonus(5, 100, 1800, "Share on Facebook"), new Bonus(6, 101, 1800, "Share on Twitter"),
                new Bonus(7, 104, 3600, "Rate us on Google Play")));
        List<Bonus> complete = new ArrayList<>();
    }

    static class Location {
        int id;
        String name;
        boolean is_premium;
        Country country;

        Location(int id, String name, boolean premium, String code, String country) {
            this.id = id;
            this.name = name;
            this.is_premium = premium;
            this.country = new Country(id, code, country);
        }
    }

    static class Country {
        int id;
        String code, name;

        Country(int id, String code, String name) {
            this.id = id;
            this.code = code;
            this.name = name;
        }
    }

    static class Product {
        String inapp_id, title, text, short_text, featured_text;
        int type;

        Product(String id, int type, String title, String text, String shortText, String featuredText) {
            this.inapp_id = id;
            this.type = type;
            this.title = title;
            this.text = text;
            this.short_text = shortText;
            this.featured_text = featuredText;
        }
    }

    static class Purchase {
        final int id;
        final String userId, orderId, productId, status;

        Purchase(int id, String userId, String orderId, String productId, String status) {
            this.id = id;
            this.userId = userId;
            this.orderId = orderId;
            this.productId = productId;
            this.status = status;
        }

        Map<String, Object> item() {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("purchase_id", id);
            item.put("order_id", orderId);
            item.put("status", status);
            return item;
        }
    }
}
