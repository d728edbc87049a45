package dravevio.frenchlearn.fragments;

import static dravevio.frenchlearn.MainActivityTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dravevio.frenchlearn.MainActivity;
import dravevio.frenchlearn.R;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    @Test
    public void rowsShareRateAndShowMoreApps() {
        MainActivity activity = openTab(R.id.navigation_dashboard);

        activity.findViewById(R.id.share_linear).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Learn French words with their Arabic translation: "
                + "https://play.google.com/store/apps/details?id=dravevio.frenchlearn", send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.rate_linear).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=dravevio.frenchlearn"), rate.getData());

        activity.findViewById(R.id.works_linear).performClick();
        Intent works = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, works.getAction());
        assertEquals(Uri.parse("market://search?q=pub:Dravevio"), works.getData());
    }

    @Test
    public void storeLinksFallBackToTheWebWhereNoAppTakesMarketLinks() {
        MainActivity activity = openTab(R.id.navigation_dashboard);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        String[] pages = {"apps/details?id=dravevio.frenchlearn", "apps/developer?id=Dravevio"};
        for (String page : pages) {
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/" + page)), browser);
        }

        activity.findViewById(R.id.rate_linear).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/" + pages[0]), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.works_linear).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/" + pages[1]), shadowOf(activity).getNextStartedActivity().getData());
    }
}
