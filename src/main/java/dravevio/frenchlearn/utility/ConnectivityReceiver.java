/*
 * Answers whether a network is connected by reading the ConnectivityManager from
 * FrenchLearnApplication's stored instance. It only works after that application's onCreate has
 * run.
 */
package dravevio.frenchlearn.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dravevio.frenchlearn.FrenchLearnApplication;

/**
 * Tells whether the device has a connected network, through the application's context.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) FrenchLearnApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, as goOffline
        // arranges in tests, so that case reads as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
