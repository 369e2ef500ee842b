package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The remote call of TelemetryClient.sendTelemetry (as play-services-base's): hands the data to the
 * connected telemetry service and completes the task with no result.
 */
public final class TelemetryLogCall implements RemoteCall<TelemetryService, TaskCompletionSource<Void>> {
    private final TelemetryData data;

    public TelemetryLogCall(TelemetryData data) {
        this.data = data;
    }

    @Override
    public void accept(TelemetryService client, TaskCompletionSource<Void> result) throws RemoteException {
        ((TelemetryServiceProxy) client.getService()).log(data);
        result.setResult(null);
    }
}
