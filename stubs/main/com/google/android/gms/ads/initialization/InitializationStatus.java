// Stand-in for the mobile ads service: the state handed to the init listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
