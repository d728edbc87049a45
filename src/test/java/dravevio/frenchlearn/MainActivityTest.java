package dravevio.frenchlearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import dravevio.frenchlearn.fragments.DashboardFragment;
import dravevio.frenchlearn.fragments.HomeFragment;
import dravevio.frenchlearn.fragments.SpeakFragment;
import dravevio.frenchlearn.fragments.TranslateFragment;
import dravevio.frenchlearn.utility.TranslateTask;
import translation.TranslationStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds and resumes a fresh MainActivity, selects the tab, then idles the looper so the
     * navigation transaction has committed before the caller looks for views.
     */
    public static MainActivity openTab(int tabId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(tabId);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until done holds, while AsyncTasks work on their own threads. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // This allows at most 500 rounds of 20 ms, about 10 seconds. If done never holds, the
        // method returns quietly and the caller's own assertion reports the failure.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Supplies the media info of every player's source (the host's part) and records the sources. */
    public static List<DataSource> recordPlayerSources() {
        // A copy-on-write list lets sources be added while a test iterates over what has been
        // recorded so far.
        List<DataSource> sources = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            // Each source is reported as 500 ms long with no preparation delay, so players prepare
            // at once and complete after 500 ms of looper time.
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        return sources;
    }

    /**
     * encodedText must already be URL-encoded. The other query parameters, including textlen=100,
     * are fixed, so only the text and language vary in the expected source.
     */
    public static DataSource speechSource(String encodedText, String language) {
        return DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0"
                + "&textlen=100&client=tw-ob&q=" + encodedText + "&tl=" + language);
    }

    /** Starts the translation stand-in on a free loopback port and points the app's setting at it. */
    public static HttpServer startTranslationStub() throws IOException {
        HttpServer stub = TranslationStub.start(0, Path.of("src/main/assets/data.txt"));
        System.setProperty(TranslateTask.SERVICE_PROPERTY, "http://127.0.0.1:" + stub.getAddress().getPort() + "/");
        return stub;
    }

    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectivityReceiver.isConnected returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static Fragment shownFragment(MainActivity activity) {
        // The destination on screen lives in the nav host's child fragment manager as its primary
        // navigation fragment, not in the activity's manager.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void opensOnHomeGridAndEachTabShowsItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shownFragment(activity) instanceof HomeFragment);
        RecyclerView grid = activity.findViewById(R.id.recycler_categories);
        // The grid is expected to hold 33 categories; only position 0 is checked in detail, and it
        // exists because setup laid the grid out.
        assertEquals(33, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertEquals("Greetings", ((TextView) first.itemView.findViewById(R.id.text_title)).getText().toString());
        // The count label shows the number and the word separated by a tab character.
        assertEquals("32\tlesson", ((TextView) first.itemView.findViewById(R.id.text_count)).getText().toString());

        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        // The two arrays are matched by index. Home comes last, so the loop also checks that
        // returning to the start tab shows HomeFragment again.
        Class<?>[] shown = {TranslateFragment.class, SpeakFragment.class, DashboardFragment.class, HomeFragment.class};
        int[] tabs = {R.id.navigation_translate, R.id.navigation_speak, R.id.navigation_dashboard, R.id.navigation_home};
        for (int i = 0; i < tabs.length; i++) {
            navView.setSelectedItemId(tabs[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], shownFragment(activity).getClass());
        }
    }
}
