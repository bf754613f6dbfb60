/*
 * Declares a three-call binder interface whose Proxy turns each call into a Parcel transaction on
 * a remote IBinder. Each call writes the interface token, then its arguments, and sends the parcel
 * under a fixed code (warmup 2, newSession 3, mayLaunchUrl 4). It then rethrows any remote
 * exception and reads an int reply, where a nonzero value means true.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
  boolean newSession(r.b_2 CustomTabsSessionToken) throws RemoteException;

  boolean mayLaunchUrl(a.a_2 CacheHolder, Uri uri) throws RemoteException;

  boolean warmup() throws RemoteException;

  public abstract static class Stub extends Binder implements ICustomTabsService {
    /**
     * Matches the 0 flags passed to every transact, which makes each call two-way, so the caller
     * blocks until the reply arrives.
     */
    public static final int NO_FLAGS = 0;

    public static final class Proxy implements ICustomTabsService {
      /**
       * Every Proxy call goes through this binder, which asBinder also returns.
       */
      public final IBinder remote;

      public Proxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      @Override
      public final boolean newSession(r.b_2 CustomTabsSessionToken) throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          data.writeStrongBinder(CustomTabsSessionToken);
          remote.transact(3, data, reply, 0);
          // Must run before the result int is read, because it consumes the exception header that
          // the remote side writes first.
          reply.readException();
          if (reply.readInt() != 0) {
            result = true;
          }
          return result;
        } finally {
          // Both parcels go back to the pool here, whether the call succeeds or throws.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }

      @Override
      public final boolean mayLaunchUrl(a.a_2 CacheHolder, Uri uri) throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          // A null holder is written as a null binder; otherwise it is cast before writing.
          data.writeStrongBinder(CacheHolder != null ? (a.a_2.a_3) CacheHolder : null);
          // The 1 flags a non-null Uri that follows; a null uri throws at writeToParcel.
          data.writeInt(1);
          uri.writeToParcel(data, 0);
          // The 0 marks the next argument as null, and writeTypedList(null) writes a null list.
          data.writeInt(0);
          data.writeTypedList(null);
          remote.transact(4, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            result = true;
          }
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final boolean warmup() throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          // warmup sends a single long 0 as its only argument.
          data.writeLong(0);
          remote.transact(2, data, reply, 0);
          reply.readException();
          if (reply.readInt() != 0) {
            result = true;
          }
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
