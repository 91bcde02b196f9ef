/*
 * Parcelable receiver of a result code and Bundle that can be handed to another process. Writing
 * it to a Parcel sends a binder for its callback. Reading it back in the other process rebuilds a
 * ResultReceiver whose callback is a proxy to that binder. A send there then travels back over
 * Binder, through ReceiverCallbackStub, into the original object's onReceiveResult.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

@SuppressLint("BanParcelableUsage")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ResultReceiver implements Parcelable {

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    final boolean local = false;
    final Handler handler = null;
    ResultCallback callback;

    ResultReceiver(Parcel in) {
        // A null binder gives a null callback, after which send does nothing.
        this.callback = ResultCallback.ResultCallbackStub.asInterface(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses override this to handle results; the base version ignores them.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public void send(int resultCode, Bundle resultData) {
        if (this.local) {
            if (this.handler != null) {
                this.handler.post(new ResultDelivery(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        } else if (this.callback != null) {
            // A RemoteException, such as from a process that has died, is dropped, so send never
            // reports a failed delivery.
            try {
                this.callback.onReceiveResult(resultCode, resultData);
            } catch (RemoteException remoteException) {
            }
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writers share one stub instead of each creating its own. A
        // callback that already exists, such as a proxy read from a parcel, is reused as is.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new ReceiverCallbackStub();
            }
            out.writeStrongBinder(this.callback.asBinder());
        }
    }

    class ResultDelivery implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultDelivery(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    class ReceiverCallbackStub extends ResultCallback.ResultCallbackStub {
        ReceiverCallbackStub() {
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            if (ResultReceiver.this.handler != null) {
                ResultReceiver.this.handler.post(ResultReceiver.this.new ResultDelivery(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }
}
