/*
 * Stand-in for the OpenVPN engine's external API service (ics-openvpn,
 * de.blinkt.openvpn.api.ExternalOpenVPNService). It moves no traffic: it opens no tunnel and no
 * socket to the server. A bound service whose binder takes the client's calls and reports the
 * engine's states to the registered callbacks through the main looper:
 * - on register, the current state (NOPROCESS at first); an unregistered callback gets no more;
 * - startVPN(config) reads the first "remote <host> [port] [proto]" (else the "port"/"proto" lines,
 *   1194/udp by default) and the user name and password in <auth-user-pass>...</auth-user-pass>,
 *   then reports RESOLVE, TCP_CONNECT (tcp) or WAIT (udp), AUTH, GET_CONFIG, ASSIGN_IP, ADD_ROUTES
 *   and CONNECTED; FAILED when the config has no remote or a bad port, FAILED_CREDENTIALS after
 *   AUTH when it has no credentials;
 * - disconnect() drops the states not yet reported and reports NOPROCESS.
 * Under Robolectric bindService creates no service: a test or the start builds this service and
 * hands its onBind binder to the shadow application for the bind intent.
 */
package de.blinkt.openvpn.api;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus;

public class ExternalOpenVPNService extends Service {

    private static final String TAG = "ExternalOpenVPNService";
    private static final Pattern BLOCK_START = Pattern.compile("<([\\w-]+)>");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IOpenVPNStatusCallback> callbacks = new ArrayList<>();

    /** Counts the starts and disconnects; a state queued by an earlier one is dropped. */
    private int session;
    private String uuid = "";
    private String state = "NOPROCESS";
    private String message = "";
    private ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;

    private final IOpenVPNAPIService.Stub binder = new IOpenVPNAPIService.Stub() {

        @Override
        public void registerStatusCallback(final IOpenVPNStatusCallback callback) throws RemoteException {
            if (callback == null) {
                return;
            }
            synchronized (ExternalOpenVPNService.this) {
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String[] current;
                    synchronized (ExternalOpenVPNService.this) {
                        current = new String[]{uuid, state, message, level.name()};
                    }
                    try {
                        callback.newStatus(current[0], current[1], current[2], current[3]);
                    } catch (RemoteException e) {
                        Log.w(TAG, "status callback failed", e);
                    }
                }
            });
        }

        @Override
        public void unregisterStatusCallback(IOpenVPNStatusCallback callback) throws RemoteException {
            synchronized (ExternalOpenVPNService.this) {
                callbacks.remove(callback);
            }
        }

        @Override
        public void startVPN(String inlineConfig) throws RemoteException {
            // A config this stub cannot use ends in a FAILED state, not an exception, while
            // ics-openvpn throws a RemoteException when its parser rejects the config.
            start(inlineConfig);
        }

        @Override
        public void disconnect() throws RemoteException {
            synchronized (ExternalOpenVPNService.this) {
                // Nothing is stopped in this stub: NOPROCESS is queued at once, with no permission
                // check, unlike ics-openvpn.
                report(++session, uuid, "NOPROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public synchronized void onDestroy() {
        session++;
        callbacks.clear();
        super.onDestroy();
    }

    private synchronized void start(String config) {
        int run = ++session;
        String id = UUID.randomUUID().toString();
        Profile profile = Profile.parse(config);
        if (profile.host == null) {
            report(run, id, "FAILED", "no remote in the configuration", ConnectionStatus.LEVEL_NOTCONNECTED);
            return;
        }
        int port;
        try {
            port = Integer.parseInt(profile.port);
        } catch (NumberFormatException e) {
            port = 0;
        }
        if (port < 1 || port > 65535) {
            report(run, id, "FAILED", "bad port " + profile.port, ConnectionStatus.LEVEL_NOTCONNECTED);
            return;
        }
        String server = profile.host + ":" + port + " (" + profile.proto + ")";
        report(run, id, "RESOLVE", profile.host, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        report(run, id, profile.proto.startsWith("tcp") ? "TCP_CONNECT" : "WAIT", server,
                ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        report(run, id, "AUTH", "", ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        if (TextUtils.isEmpty(profile.user) || profile.password == null) {
            report(run, id, "FAILED_CREDENTIALS", "no user name and password in the configuration",
                    ConnectionStatus.LEVEL_NOTCONNECTED);
            return;
        }
        report(run, id, "GET_CONFIG", "", ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        report(run, id, "ASSIGN_IP", "", ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        report(run, id, "ADD_ROUTES", "", ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        report(run, id, "CONNECTED", server + ", no traffic carried by the stand-in", ConnectionStatus.LEVEL_CONNECTED);
    }

    /** Queues a state on the main looper; it is reported only if no later start or disconnect came. */
    private void report(final int run, final String id, final String newState, final String newMessage,
                        final ConnectionStatus newLevel) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<IOpenVPNStatusCallback> targets;
                synchronized (ExternalOpenVPNService.this) {
                    if (run != session) {
                        return;
                    }
                    uuid = id;
                    state = newState;
                    message = newMessage;
                    level = newLevel;
                    targets = new ArrayList<>(callbacks);
                }
                for (IOpenVPNStatusCallback callback : targets) {
                    try {
                        callback.newStatus(id, newState, newMessage, newLevel.name());
                    } catch (RemoteException e) {
                        Log.w(TAG, "status callback failed", e);
                    }
                }
            }
        });
    }

    /** What startVPN reads from an inline configuration. */
    private static final class Profile {
        String host;
        String port;
        String proto;
        String user;
        String password;

        static Profile parse(String config) {
            Profile profile = new Profile();
            String remotePort = null;
            String remoteProto = null;
            String portLine = null;
            String protoLine = null;
            String[] lines = config == null ? new String[0] : config.split("\r?\n");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                Matcher block = BLOCK_START.matcher(line);
                if (block.matches()) {
                    // An inline block (<ca>, <auth-user-pass>...) runs to its closing tag.
                    String end = "</" + block.group(1) + ">";
                    List<String> content = new ArrayList<>();
                    while (++i < lines.length && !lines[i].trim().equals(end)) {
                        if (!lines[i].trim().isEmpty()) {
                            content.add(lines[i].trim());
                        }
                    }
                    if (block.group(1).equals("auth-user-pass") && content.size() >= 2) {
                        profile.user = content.get(0);
                        profile.password = content.get(1);
                    }
                    continue;
                }
                if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                    continue;
                }
                String[] words = line.split("\\s+");
                if (words.length < 2) {
                    continue;
                }
                if (words[0].equals("remote") && profile.host == null) {
                    profile.host = words[1];
                    remotePort = words.length > 2 ? words[2] : null;
                    remoteProto = words.length > 3 ? words[3] : null;
                } else if (words[0].equals("port")) {
                    portLine = words[1];
                } else if (words[0].equals("proto")) {
                    protoLine = words[1];
                }
            }
            profile.port = remotePort != null ? remotePort : portLine != null ? portLine : "1194";
            profile.proto = remoteProto != null ? remoteProto : protoLine != null ? protoLine : "udp";
            return profile;
        }
    }
}
