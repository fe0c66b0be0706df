/*
 * Defines a Binder remote-call contract of six methods and both ends of its transport. Stub runs
 * where the implementation lives: onTransact unpacks each incoming transaction code and calls the
 * matching abstract method. Proxy runs on the caller side: it packs the same arguments, in the
 * same order, into a Parcel and sends them over the remote binder. asInterface chooses between the
 * local object and a Proxy. A fallback implementation, installed once through setDefaultImpl, is
 * shared process-wide and used by Proxy when a transaction is not handled.
 */
package vpn.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenVpnServiceInternal extends IInterface {
    /**
     * Proxy writes this interface token first into every outgoing Parcel, and Stub checks it with
     * enforceInterface, so both ends must carry the same string or the call is rejected.
     */
    String DESCRIPTOR = "com.quatator.openlibrary.openvpn.core.IOpenVPNServiceInternal";

    boolean isProfileActive(String str) throws RemoteException;

    boolean protect(int i) throws RemoteException;

    void setPaused(boolean z) throws RemoteException;

    void startVpn(String str) throws RemoteException;

    void stopVpn(String str) throws RemoteException;

    boolean togglePause(boolean z) throws RemoteException;

    public static abstract class Stub extends Binder implements OpenVpnServiceInternal {
        /**
         * These transaction codes are shared by Proxy and onTransact. onTransact's switch uses the
         * literal values 1 to 6, so renumbering a constant here alone would send calls to the
         * wrong method.
         */
        public static final int TRANSACTION_isProfileActive = 5;
        public static final int TRANSACTION_protect = 1;
        public static final int TRANSACTION_setPaused = 2;
        public static final int TRANSACTION_startVpn = 4;
        public static final int TRANSACTION_stopVpn = 6;
        public static final int TRANSACTION_togglePause = 3;

        /**
         * Registers this object as the local implementation for DESCRIPTOR, which lets asInterface
         * return it directly instead of a Proxy when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The fallback can be installed only once: any call after it is set throws, whatever the
         * argument. While it is unset, passing null returns false and changes nothing.
         */
        public static boolean setDefaultImpl(OpenVpnServiceInternal openVpnServiceInternal) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (openVpnServiceInternal == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = openVpnServiceInternal;
                return true;
            }
        }

        /**
         * Returns null for a null binder and the object itself when queryLocalInterface finds an
         * OpenVpnServiceInternal in this process; otherwise it returns a new Proxy that marshals
         * every call over the binder.
         */
        public static OpenVpnServiceInternal asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof OpenVpnServiceInternal)) ? new Proxy(binder) : (OpenVpnServiceInternal) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface transaction that asks for the descriptor.
            if (code != 1598968902) {
                // flag starts false and becomes true only when the incoming int is nonzero, so
                // cases 2 and 3 decode any nonzero value as true. Each case checks the token,
                // reads arguments in the order Proxy wrote them, and writes the no-exception
                // header before any result.
                boolean flag = false;
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        int socket = data.readInt();
                        boolean protectedSocket = protect(socket);
                        reply.writeNoException();
                        // Booleans travel as ints, 1 for true and 0 for false, which Proxy reads
                        // back with readInt() != 0.
                        reply.writeInt(protectedSocket ? 1 : 0);
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            flag = true;
                        }
                        setPaused(flag);
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            flag = true;
                        }
                        boolean paused = togglePause(flag);
                        reply.writeNoException();
                        reply.writeInt(paused ? 1 : 0);
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        startVpn(data.readString());
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        boolean active = isProfileActive(data.readString());
                        reply.writeNoException();
                        reply.writeInt(active ? 1 : 0);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        stopVpn(data.readString());
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 6 fall through to Binder's own handling.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        public static class Proxy implements OpenVpnServiceInternal {
            public static OpenVpnServiceInternal sDefaultImpl;
            /**
             * Binder of the remote side; every call is sent through it, and asBinder hands it out.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return OpenVpnServiceInternal.DESCRIPTOR;
            }

            @Override
            public void startVpn(String str) throws RemoteException {
                // Each call takes two pooled Parcels and recycles both in finally, so they go back
                // to the pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(OpenVpnServiceInternal.DESCRIPTOR);
                    data.writeString(str);

                    // If transact returns true, the remote handled the call, and readException
                    // rethrows any exception the service wrote. The call is forwarded to the
                    // installed fallback only when transact returns false and a fallback exists.
                    if (remote.transact(Stub.TRANSACTION_startVpn, data, reply, 0) || OpenVpnServiceInternal.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    OpenVpnServiceInternal.Stub.getDefaultImpl().startVpn(str);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopVpn(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(OpenVpnServiceInternal.DESCRIPTOR);
                    data.writeString(str);

                    if (remote.transact(Stub.TRANSACTION_stopVpn, data, reply, 0) || OpenVpnServiceInternal.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    OpenVpnServiceInternal.Stub.getDefaultImpl().stopVpn(str);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean togglePause(boolean z) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(OpenVpnServiceInternal.DESCRIPTOR);
                    data.writeInt(z ? 1 : 0);

                    if (remote.transact(Stub.TRANSACTION_togglePause, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The result follows the exception header, so readException must come
                        // first; any nonzero int counts as true.
                        return reply.readInt() != 0;
                    }
                    return OpenVpnServiceInternal.Stub.getDefaultImpl().togglePause(z);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isProfileActive(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(OpenVpnServiceInternal.DESCRIPTOR);
                    data.writeString(str);

                    if (remote.transact(Stub.TRANSACTION_isProfileActive, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return OpenVpnServiceInternal.Stub.getDefaultImpl().isProfileActive(str);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean protect(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(OpenVpnServiceInternal.DESCRIPTOR);
                    data.writeInt(i);

                    if (remote.transact(Stub.TRANSACTION_protect, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return OpenVpnServiceInternal.Stub.getDefaultImpl().protect(i);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPaused(boolean z) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(OpenVpnServiceInternal.DESCRIPTOR);
                    data.writeInt(z ? 1 : 0);

                    if (remote.transact(Stub.TRANSACTION_setPaused, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // setPaused has no result, so only the exception header is read from the
                        // reply.
                        reply.readException();
                    } else {
                        OpenVpnServiceInternal.Stub.getDefaultImpl().setPaused(z);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Returns what setDefaultImpl installed, or null before any successful install.
         */
        public static OpenVpnServiceInternal getDefaultImpl() {
            return OpenVpnServiceInternal.Stub.Proxy.sDefaultImpl;
        }
    }

    // No-op implementation that answers false to every query.
    class Default implements OpenVpnServiceInternal {
        @Override
        public void startVpn(String str) throws RemoteException {}

        @Override
        public void stopVpn(String str) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            // With a null binder, this object cannot be passed across processes.
            return null;
        }

        @Override
        public boolean togglePause(boolean z) throws RemoteException {
            return false;
        }

        @Override
        public boolean isProfileActive(String str) throws RemoteException {
            return false;
        }

        @Override
        public boolean protect(int i) throws RemoteException {
            return false;
        }

        @Override
        public void setPaused(boolean z) throws RemoteException {}
    }
}
