// Stand-in for the Play services wallet service (the host program): a Binder answering TapAndPayService's
// transactions through its callbacks, keeping a wallet (none until set up), a stable hardware id and the
// cards pushed to it. The host binds it for bindIntent() and plays the setup screen through finishSetup().
package com.google.android.gms.tapandpay;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import tapandpay.client.TapAndPayService;
import provisioning.TokenizeRequest;

public class WalletServiceStandIn extends Binder {
    public static final ComponentName COMPONENT = new ComponentName("com.google.android.gms", "com.google.android.gms.tapandpay.WalletService");
    public static final String ACTION_SETUP = "com.google.android.gms.tapandpay.SETUP";
    public static final String ACTION_PUSH_PROVISIONING = "com.google.android.gms.tapandpay.PUSH_PROVISIONING";
    public static final int NO_ACTIVE_WALLET = 15002;
    private static final String CALLBACKS = "com.google.android.gms.tapandpay.internal.ITapAndPayServiceCallbacks";

    public final String hardwareId = UUID.randomUUID().toString();
    public final List<TokenizeRequest> cards = new CopyOnWriteArrayList<>();
    private final List<IBinder> dataChangedCallbacks = new CopyOnWriteArrayList<>();
    private volatile String walletId;
    /** When not 0, the status that both id lookups answer, as from a wallet that is unavailable. */
    public volatile int failure;

    /** The intent the service answers, as its manifest would declare it. */
    public static Intent bindIntent() {
        return new Intent("com.google.android.gms.tapandpay.service.BIND").setPackage("com.google.android.gms");
    }

    /** The wallet's 24-character id, or null before setup. */
    public String walletId() {
        return walletId;
    }

    /** What the setup screen does before it returns RESULT_OK: the wallet exists from now on. */
    public void finishSetup() {
        walletId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(TapAndPayService.DESCRIPTOR);
        TokenizeRequest card = code == TapAndPayService.START_PUSH_PROVISIONING ? data.readTypedObject(TokenizeRequest.CREATOR) : null;
        IBinder callbacks = data.readStrongBinder();
        switch (code) {
            case TapAndPayService.REGISTER_DATA_CHANGED_LISTENER:
                dataChangedCallbacks.add(callbacks);
                break;
            case TapAndPayService.GET_ACTIVE_APP_ID:
                String id = walletId;
                answer(callbacks, 23, new Status(failure != 0 ? failure : id == null ? NO_ACTIVE_WALLET : 0), parcel -> parcel.writeString(id));
                break;
            case TapAndPayService.GET_DEVICE_ID:
                answer(callbacks, 19, new Status(failure), parcel -> parcel.writeString(hardwareId));
                break;
            case TapAndPayService.START_SETUP:
                answerWithScreen(callbacks, ACTION_SETUP);
                break;
            case TapAndPayService.START_PUSH_PROVISIONING:
                cards.add(card);
                for (IBinder listener : dataChangedCallbacks) {
                    answer(listener, 10, null, parcel -> { });
                }
                answerWithScreen(callbacks, ACTION_PUSH_PROVISIONING);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    /** Code 3: the screen to start, as an Intent under "intent". */
    private static void answerWithScreen(IBinder callbacks, String action) throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent", new Intent(action).setPackage("com.google.android.gms"));
        answer(callbacks, 3, new Status(0), parcel -> parcel.writeTypedObject(bundle, 0));
    }

    private static void answer(IBinder callbacks, int code, Status status, Payload payload) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(CALLBACKS);
            if (status != null) {
                data.writeTypedObject(status, 0);
            }
            payload.write(data);
            callbacks.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    private interface Payload {
        void write(Parcel parcel);
    }
}
