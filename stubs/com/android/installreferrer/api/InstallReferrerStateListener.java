// Stand-in: the AppsFlyer SDK names this optional listener type, and the desktop JVM's verifier
// loads it. Nothing here uses its members.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
}
