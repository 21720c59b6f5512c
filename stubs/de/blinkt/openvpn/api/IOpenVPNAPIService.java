/*
 * Stand-in for the OpenVPN engine's AIDL interface IOpenVPNAPIService (ics-openvpn,
 * de.blinkt.openvpn.api), hand-written in the style of AIDL output, with the calls the client makes.
 * In-process only: asInterface returns the local Binder's interface and there is no proxy for
 * another process.
 */
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Unlike AIDL-generated code, asInterface gives null for a binder from another process rather than
 * a proxy, and Stub has no onTransact to dispatch incoming calls.
 */
public interface IOpenVPNAPIService extends IInterface {

    void registerStatusCallback(IOpenVPNStatusCallback callback) throws RemoteException;

    void unregisterStatusCallback(IOpenVPNStatusCallback callback) throws RemoteException;

    /** Starts a connection from a whole inline OpenVPN configuration. */
    void startVPN(String inlineConfig) throws RemoteException;

    void disconnect() throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNAPIService {

        private static final String DESCRIPTOR = "de.blinkt.openvpn.api.IOpenVPNAPIService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The binder's local interface; null for no binder or one from another process. */
        public static IOpenVPNAPIService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOpenVPNAPIService ? (IOpenVPNAPIService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
