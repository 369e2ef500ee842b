package app.features;

import com.google.android.gms.common.Feature;

/**
 * Adapter for play-services-base's feature holder of the client-telemetry API
 * (com.google.android.gms.internal.base.zaf): the telemetry feature and the API's feature list.
 */
public final class TelemetryFeatures {
    public static final Feature telemetryFeature = com.google.android.gms.internal.base.zaf.zaa;
    public static final Feature[] apiFeatures = com.google.android.gms.internal.base.zaf.zab;

    private TelemetryFeatures() {
    }
}
