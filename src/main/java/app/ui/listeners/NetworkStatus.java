/*
 * Holds, for the whole process through the static instance, a ConnectivityManager and a connected
 * flag that starts false.
 */
package app.ui.listeners;

import android.net.ConnectivityManager;

public class NetworkStatus {

    public ConnectivityManager connectivityManager;

    public static NetworkStatus instance = new NetworkStatus();

    public boolean connected = false;
}
