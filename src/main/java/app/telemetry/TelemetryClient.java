package app.telemetry;

import app.storage.ApkFileStore;

import app.client.ApiClient;
import app.client.CallbackHub;
import app.client.ClientOptions;

import app.api.BusinessRule;

import android.content.Context;

import app.tasks.TaskResult;

import app.update2.UpdateManager;

import app.bindings.ServiceBindings;

import app.common.Feature;

import app.features.TelemetryFeatures;

public final class TelemetryClient extends ApiClient {
    public static final UpdateManager API;

    /**
     * Builds a request that needs the telemetry feature, with auto-resolve turned off, and runs it
     * through runTask with the code 2.
     */
    public final TaskResult sendTelemetry(TelemetryData telemetryData) {
        BusinessRule builder = new BusinessRule();
        builder.methodKey = 0;
        Feature[] requiredFeatures = new Feature[1];
        requiredFeatures[0] = TelemetryFeatures.telemetryFeature;
        builder.features = requiredFeatures;
        builder.autoResolve = false;
        builder.callback = new ApkFileStore(12, telemetryData);
        return runTask(2, builder.build());
    }

    public TelemetryClient(Context context, UpdateManager updateManager, ClientOptions updateInfo,
                           CallbackHub callbackHub) {
        super(context, updateManager, updateInfo, callbackHub);
    }

    static {
        // The API descriptor is created once, when the class loads, and is registered under the
        // name "ClientTelemetry.API".
        ServiceBindings bindings = new ServiceBindings(2);
        AuthState authState = new AuthState(0);
        API = new UpdateManager("ClientTelemetry.API", authState, bindings);
    }

}
