/*
 * Exposes the client telemetry API as a GoogleApi. Its one call packages a TelemetryData payload
 * into a task that requires the telemetry feature, and submits that task as a best-effort write.
 */
package app.telemetry;

import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.TelemetryData;


import android.content.Context;

import com.google.android.gms.tasks.Task;


import app.bindings.ServiceBindings;

import com.google.android.gms.common.Feature;

import app.features.TelemetryFeatures;

public final class TelemetryClient extends GoogleApi {
    public static final Api API;

    public final Task sendTelemetry(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setMethodKey(0);
        Feature[] requiredFeatures = new Feature[1];
        requiredFeatures[0] = TelemetryFeatures.telemetryFeature;
        builder.setFeatures(requiredFeatures);
        // With auto-resolution off, a service that lacks the required feature fails the task
        // instead of trying to resolve the missing feature.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryLogCall(telemetryData));
        return doBestEffortWrite(builder.build());
    }

    public TelemetryClient(Context context, Api updateManager, Api.ApiOptions updateInfo,
                           GoogleApi.Settings callbackHub) {
        super(context, updateManager, updateInfo, callbackHub);
    }

    static {
        Api.ClientKey bindings = new Api.ClientKey();
        AuthState authState = new AuthState(0);
        // The API descriptor is created once when the class loads, so every TelemetryClient shares
        // the same client key.
        API = new Api("ClientTelemetry.API", authState, bindings);
    }

}
