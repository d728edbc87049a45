package dravevio.frenchlearn.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dravevio.frenchlearn.R;

/**
 * Dashboard actions: share the app, rate it in the store, and open the maker's store page.
 */
public class Helper {

    public static void shareApplication(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.appShareText)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    public static void RateApp(Context context) {
        openStore(context, "details?id=" + context.getPackageName(), "apps/details?id=" + context.getPackageName());
    }

    public static void MoreApps(Context context) {
        String maker = Uri.encode(context.getString(R.string.appPlayStore));
        openStore(context, "search?q=pub:" + maker, "apps/developer?id=" + maker);
    }

    /**
     * Opens the store app on the page, or the web store where no app takes market:// links.
     */
    private static void openStore(Context context, String marketPath, String webPath) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + marketPath)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/" + webPath)));
        }
    }
}
