/*
 * Stand-in for the OpenVPN engine's AIDL interface IOpenVPNStatusCallback (ics-openvpn,
 * de.blinkt.openvpn.api), hand-written in the style of AIDL output. In-process only: the Stub is a
 * local Binder and there is no proxy for another process.
 */
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Unlike AIDL-generated code, Stub has no onTransact or asInterface, so only in-process callers
 * reach newStatus.
 */
public interface IOpenVPNStatusCallback extends IInterface {

    /** A state of the engine (RESOLVE, AUTH, CONNECTED, NOPROCESS...) with its level's name. */
    void newStatus(String uuid, String state, String message, String level) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNStatusCallback {

        private static final String DESCRIPTOR = "de.blinkt.openvpn.api.IOpenVPNStatusCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
