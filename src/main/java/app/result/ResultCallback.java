/*
 * Binder interface that delivers a result code and an optional Bundle across processes.
 * ResultCallbackStub is the receiving side and unpacks transaction 1 in onTransact into
 * onReceiveResult. asInterface turns an IBinder into a ResultCallback, returning the local object
 * when it lives in this process and a ResultCallbackProxy otherwise. The proxy writes the fields
 * in the order the stub reads them: descriptor token, int code, presence flag, then the Bundle.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class ResultCallbackStub extends Binder implements ResultCallback {

        public ResultCallbackStub() {
            // The descriptor registered here is the one queryLocalInterface matches and
            // enforceInterface checks, so it must equal the string the proxy writes.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static ResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // A binder from another process has no local interface, and so does a local one that
            // is not a ResultCallback; either is wrapped in a proxy. A null argument has already
            // returned null above.
            if (iin == null || !(iin instanceof ResultCallback)) {
                return new ResultCallbackProxy(obj);
            }
            return (ResultCallback) iin;
        }

        public static ResultCallback getDefaultImpl() {
            return ResultCallbackProxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                case 1:
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    // The proxy writes this int as a presence flag. A 0 gives a null Bundle; any
                    // other value means a Bundle follows.
                    Bundle resultData = (data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(data) : null;
                    onReceiveResult(resultCode, resultData);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class ResultCallbackProxy implements ResultCallback {
            public static ResultCallback sDefaultImpl;
            private IBinder mRemote;

            ResultCallbackProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    _data.writeInt(resultCode);
                    if (resultData != null) {
                        _data.writeInt(1);
                        resultData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 1 makes the call one-way, so no reply parcel is passed and the sender
                    // does not wait. The static default is used only when transact returns false
                    // and one has been set.
                    if (this.mRemote.transact(1, _data, null, 1) || getDefaultImpl() == null) {
                        return;
                    }
                    getDefaultImpl().onReceiveResult(resultCode, resultData);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
