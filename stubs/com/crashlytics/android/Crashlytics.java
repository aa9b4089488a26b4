// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): the crash-reporting kit handed to
// Fabric, which reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
