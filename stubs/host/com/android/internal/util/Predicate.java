// Host shim, not app code: Fresco 0.10 needs this interface, which Android removed in API 30, so it is
// missing on Robolectric SDK 35.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
