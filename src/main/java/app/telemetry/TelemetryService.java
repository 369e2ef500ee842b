package app.telemetry;

import app.api.ConnectionListener;

import app.common.Feature;

import app.config.ClientConfig;

import app.features.TelemetryFeatures;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryService extends com.google.android.gms.common.internal.a_2 {
    public final TelemetryOptions config;

    @Override
    public final int f() {
        return 203400000;
    }

    public TelemetryService(
            Context context,
            Looper looper,
            ClientConfig clientSettings,
            TelemetryOptions telemetryOptions,
            ConnectionListener callbacks,
            ConnectionListener failedListeners) {
        super(context, looper, 270, clientSettings, callbacks, failedListeners);
        this.config = telemetryOptions;
    }

    @Override
    public final IInterface n(IBinder iBinder) {
        // A null binder yields no interface instead of a proxy around nothing.
        if (iBinder == null) {
            return null;
        } else {
            // An in-process interface is reused when it is already a TelemetryServiceProxy;
            // otherwise the binder is wrapped. The descriptor here must match the one returned by
            // r().
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            return local instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) local : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
        }
    }

    @Override
    public final Feature[] o() {
        return TelemetryFeatures.apiFeatures;
    }

    @Override
    public final Bundle p() {
        // The "api" entry is put only when apiName is non-null, so a null name gives an empty
        // bundle.
        Bundle result = new Bundle();
        String apiName = this.config.apiName;
        if (apiName != null) {
            result.putString("api", apiName);
        }

        return result;
    }

    @Override
    public final String r() {
        // Must stay identical to the descriptor passed to queryLocalInterface in n().
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean t() {
        return true;
    }
}
