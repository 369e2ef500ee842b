/*
 * Connects to the client telemetry service as a GmsClient. The base class binds using the start
 * action and service descriptor given here, then calls createServiceInterface to turn the returned
 * binder into a TelemetryServiceProxy. The stored options supply an optional API name, which is
 * sent in the service request extras. The advertised features and the minimum APK version come
 * from the overrides below.
 */
package app.telemetry;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.ClientSettings;

import app.features.TelemetryFeatures;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryService extends com.google.android.gms.common.internal.GmsClient {
    public final TelemetryOptions config;

    @Override
    public final int getMinApkVersion() {
        // Minimum Google Play services APK version that this client declares to the base class.
        return 203400000;
    }

    public TelemetryService(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            TelemetryOptions telemetryOptions,
            ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListeners) {
        super(context, looper, 270, clientSettings, callbacks, failedListeners);
        // Kept so that getGetServiceRequestExtraArgs can read apiName when the service request is
        // built.
        this.config = telemetryOptions;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // With no binder there is no interface, so null is returned and no proxy is created.
        if (iBinder == null) {
            return null;
        } else {
            // An in-process interface is reused when it is already a TelemetryServiceProxy;
            // otherwise the binder is wrapped. The descriptor here must match the one returned by
            // getServiceDescriptor().
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            return local instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) local : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
        }
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.apiFeatures;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        Bundle result = new Bundle();
        String apiName = this.config.apiName;
        // A null apiName leaves the bundle empty rather than storing a null string.
        if (apiName != null) {
            result.putString("api", apiName);
        }

        return result;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must stay identical to the descriptor passed to queryLocalInterface in createServiceInterface().
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        // Tells the base class to use dynamic service lookup.
        return true;
    }
}
