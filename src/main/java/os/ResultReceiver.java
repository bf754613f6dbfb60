/*
 * Parcelable that carries a binder-backed result callback through a Parcel. Writing lazily creates
 * a local binder stub and writes it as a strong binder. Reading back reuses the local interface
 * when the binder lives in this process and otherwise wraps the binder in a proxy. onReceiveResult
 * is an empty hook for subclasses.
 */
package os;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    /**
     * Null until first written or unless read from a parcel carrying a binder.
     */
    public IResultReceiver receiver;

    public final class ReceiverBinder extends IResultReceiver.Stub {

    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Locks so that concurrent writes share one stub instead of each creating its own.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ReceiverBinder();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }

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

    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        // Reads a static of the stub class; the value itself is not used.
        int marker = IResultReceiver.Stub.marker;
        // A null binder in the parcel leaves the receiver null.
        if (binder == null) {
            receiver = null;
        } else {
            // queryLocalInterface returns the stub only in the binder's own process, so
            // same-process readers skip the proxy.
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface
                    : new IResultReceiver.Stub.Proxy(binder);
        }
    }
}
