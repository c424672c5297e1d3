/* Stand-in for ML Kit code scanner's parcelled barcode (raw value). */
package com.google.android.gms.internal.mlkit_code_scanner;

import android.os.Parcel;
import android.os.Parcelable;

public class zzoz implements Parcelable {
    public final String rawValue;

    public zzoz(String rawValue) { this.rawValue = rawValue; }

    public int describeContents() { return 0; }
    public void writeToParcel(Parcel out, int flags) { out.writeString(rawValue); }

    public static final Parcelable.Creator<zzoz> CREATOR = new Parcelable.Creator<zzoz>() {
        public zzoz createFromParcel(Parcel in) { return new zzoz(in.readString()); }
        public zzoz[] newArray(int size) { return new zzoz[size]; }
    };
}
