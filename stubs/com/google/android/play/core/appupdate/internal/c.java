/* Stand-in for Play Core's internal provider (shrunk c): zza() supplies the value. */
package com.google.android.play.core.appupdate.internal;

public interface c<T> {
    T zza();
}
