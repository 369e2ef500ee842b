package parcel

/**
 * Adapter for parcel.ParcelableKey, the class that app.compat's typed getParcelable reads (an R8
 * specialisation of androidx.core's BundleCompat.getParcelable(bundle, key, clazz); the specialised
 * class is not known): android.os.Parcelable.
 */
typealias ParcelableKey = android.os.Parcelable
