package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;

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
}
