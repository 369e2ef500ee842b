package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Client-side proxy of the remote IClientTelemetryService (as play-services-base's internal binder
 * proxy): holds the service binder and its interface descriptor. kind selects the proxy's role in
 * the merged class the callers knew; 0 is the telemetry service.
 */
public final class TelemetryServiceProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    private final int kind;

    public TelemetryServiceProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Sends data to the service: a one-way transaction 1 carrying the interface token and the data
     * as a typed parcelable (0 for null, else 1 and its fields).
     */
    public void log(TelemetryData data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        if (data == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            data.writeToParcel(parcel, 0);
        }
        try {
            remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
