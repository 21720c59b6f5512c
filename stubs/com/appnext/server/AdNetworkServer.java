/*
 * Stands in for the ad network server the com.appnext.appnextsdk files call at
 * http://admin.adnetwork.example/ (not available here). A small JDK HTTP server with in-memory
 * ads per placement (zone) that the start or a test adds with addAd; it answers:
 *   configuration.aspx?id=<zone>...           the zone's next ad as AdConfigFetcher reads it
 *                                             (ads in turn), or an empty body when it has none
 *   AdminService.asmx/SetClickV1 (bId, zId)   {"appnext":{"url":...,"guid":...}} for a known ad
 *   ck.php, lg.php                            click and impression beacons
 *   mobileService.asmx/InsertNewsLetter, mobileservice.asmx/SetAppPermission
 * and keeps each request's parameters (received) and which endpoints came over TLS. The host
 * reaches it through a hosts entry (admin.adnetwork.example -> 127.0.0.1, added by .ci/run); the
 * code's URLs have no port, so it listens on port 80 and, for https, on port 443 (as root). The
 * TLS key pair is made at start by the JDK's keytool in a temp PKCS12 file, a self-signed
 * certificate for admin.adnetwork.example, and start makes this JVM trust it as an installed CA
 * (javax.net.ssl.trustStore), so the appnext files' own certificate and host checks pass.
 *
 * Start: java -cp <classes and Gson> com.appnext.server.AdNetworkServer [port]
 * In-process: AdNetworkServer server = new AdNetworkServer().start(80); ... server.stop();
 */
package com.appnext.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdNetworkServer {

    /** One ad (banner) of a campaign, promoting an app. */
    public static class Ad {
        public final String id;
        public final String campaign;
        public final String title;
        public final String blurb;
        public final String packageName;
        /** Where a click leads: "" for the app's store page; an address for an affiliate link. */
        public String affiliateLink = "";
        /** The app's APK for a download outside the store, "" for none. */
        public String apkUrl = "";

        public Ad(String id, String campaign, String title, String blurb, String packageName) {
            this.id = id;
            this.campaign = campaign;
            this.title = title;
            this.blurb = blurb;
            this.packageName = packageName;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, List<Ad>> zones = new HashMap<>();
    private final Map<String, Integer> nextAd = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Set<String> overTls = new HashSet<>();
    private HttpServer http;
    private HttpsServer https;

    public static void main(String[] args) throws IOException {
        AdNetworkServer server = new AdNetworkServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("Ad network stand-in listening on port " + server.http.getAddress().getPort() + " and 443 (TLS)");
    }

    public AdNetworkServer start(int port) throws IOException {
        SSLContext ssl = tls();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** A new key pair and certificate for the host, trusted from now on by this JVM. */
    private static SSLContext tls() throws IOException {
        String password = "adnetwork";
        File file = File.createTempFile("adnetwork", ".p12");
        file.delete();
        file.deleteOnExit();
        try {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", password,
                    "-alias", "adnetwork", "-keyalg", "RSA", "-validity", "2", "-dname", "CN=admin.adnetwork.example",
                    "-ext", "SAN=dns:admin.adnetwork.example").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + keytool.exitValue());
            }
            // Before the context below: Conscrypt, where it is the provider, keeps the first default trust.
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", password);
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, password.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            return ssl;
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public synchronized AdNetworkServer addAd(String zone, Ad ad) {
        zones.computeIfAbsent(zone, z -> new ArrayList<>()).add(ad);
        return this;
    }

    /** The parameters of each request to an endpoint ("lg.php", "setclickv1"...), oldest first. */
    public synchronized List<Map<String, String>> received(String endpoint) {
        List<Map<String, String>> list = received.get(endpoint.toLowerCase(Locale.ROOT));
        return list == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<>(list);
    }

    /** Whether a request to an endpoint came over TLS (port 443). */
    public synchronized boolean receivedOverTls(String endpoint) {
        return overTls.contains(endpoint.toLowerCase(Locale.ROOT));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        if (ex instanceof HttpsExchange) {
            overTls.add(endpoint);
        }
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            parse(body.toString(StandardCharsets.UTF_8), p);
        }
        received.computeIfAbsent(endpoint, e -> new ArrayList<>()).add(p);
        int status = 200;
        String answer = "";
        switch (path) {
            case "/configuration.aspx":
                answer = configuration(p.get("id"));
                break;
            case "/adminservice.asmx/setclickv1":
                answer = click(p.get("zId"), p.get("bId"));
                break;
            case "/ck.php":
            case "/lg.php":
            case "/mobileservice.asmx/insertnewsletter":
            case "/mobileservice.asmx/setapppermission":
                break;
            default:
                status = 404;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The zone's ads in turn, so that a retry after an unusable ad gets the next one. */
    private String configuration(String zone) {
        List<Ad> ads = zones.get(zone);
        if (ads == null || ads.isEmpty()) {
            return "";
        }
        int index = nextAd.getOrDefault(zone, 0) % ads.size();
        nextAd.put(zone, index + 1);
        Ad ad = ads.get(index);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", ad.id);
        item.put("campaign", ad.campaign);
        item.put("title", ad.title);
        item.put("blurb", ad.blurb);
        item.put("thumbnail_url", "//admin.adnetwork.example/thumb/" + ad.id + ".png");
        item.put("androPck", ad.packageName);
        item.put("androAct", "");
        item.put("pubapp", ad.campaign);
        if (!ad.affiliateLink.isEmpty()) item.put("affLink", ad.affiliateLink);
        if (!ad.apkUrl.isEmpty()) item.put("androApk", ad.apkUrl);
        Map<String, Object> text = new LinkedHashMap<>();
        text.put("caption", "Recommended for you");
        text.put("play", "Install");
        text.put("webview", false);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("ads", Collections.singletonList(item));
        config.put("text", text);
        config.put("shouldTerminate", false);
        config.put("pubapp", zone);
        config.put("zoneid", zone);
        config.put("rnd", Collections.singletonMap("cb", UUID.randomUUID().toString()));
        return gson.toJson(config);
    }

    /** A click on a known ad gets a click id and its target; an unknown one an empty answer. */
    private String click(String zone, String bannerId) {
        for (Ad ad : zones.getOrDefault(zone, Collections.<Ad>emptyList())) {
            if (ad.id.equals(bannerId)) {
                String url = !ad.affiliateLink.isEmpty() ? ad.affiliateLink
                        : !ad.apkUrl.isEmpty() ? ad.apkUrl : "market://details?id=" + ad.packageName;
                Map<String, String> click = new LinkedHashMap<>();
                click.put("url", url);
                click.put("guid", UUID.randomUUID().toString());
                return gson.toJson(Collections.singletonMap("appnext", click));
            }
        }
        return "";
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
