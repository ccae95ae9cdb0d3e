// Stand-in for a hidden framework interface that ACRA 4.9.2 (the crash reporter) uses and that
// Android 15, which the app runs on here, no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
