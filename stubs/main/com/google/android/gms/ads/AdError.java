// Stand-in for the mobile ads service: why an ad could not show.
package com.google.android.gms.ads;

public class AdError {
}
