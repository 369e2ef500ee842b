package app.telemetry;

import com.google.android.gms.common.api.Api;

/**
 * Options of the client-telemetry API (as play-services-base's TelemetryLoggingOptions): the API
 * name, sent as "api" in the service request extras when it is not null.
 */
public final class TelemetryOptions implements Api.ApiOptions.Optional {
    public final String apiName;

    public TelemetryOptions(String apiName) {
        this.apiName = apiName;
    }
}
