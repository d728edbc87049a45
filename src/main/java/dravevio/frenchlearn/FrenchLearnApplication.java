package dravevio.frenchlearn;

import android.app.Application;

/**
 * Keeps the application instance, whose context ConnectivityReceiver asks for the network state.
 */
public class FrenchLearnApplication extends Application {
    private static FrenchLearnApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static FrenchLearnApplication getInstance() {
        return instance;
    }
}
