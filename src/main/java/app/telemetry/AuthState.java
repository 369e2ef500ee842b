package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Client builder of the client-telemetry API (as play-services-base's AbstractClientBuilder for
 * it): builds the TelemetryService client. kind is the role number of the merged class the caller
 * knew; 0, the only one it is built with, is this builder.
 */
public final class AuthState extends Api.AbstractClientBuilder<TelemetryService, TelemetryOptions> {

    public AuthState(int kind) {
    }

    @Override
    public TelemetryService buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                        TelemetryOptions options, ConnectionCallbacks callbacks,
                                        OnConnectionFailedListener failedListener) {
        return new TelemetryService(context, looper, clientSettings, options, callbacks, failedListener);
    }
}
