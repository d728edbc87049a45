package dravevio.frenchlearn.fragments;

import static dravevio.frenchlearn.MainActivityTest.goOffline;
import static dravevio.frenchlearn.MainActivityTest.idleUntil;
import static dravevio.frenchlearn.MainActivityTest.openTab;
import static dravevio.frenchlearn.MainActivityTest.recordPlayerSources;
import static dravevio.frenchlearn.MainActivityTest.speechSource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import dravevio.frenchlearn.MainActivity;
import dravevio.frenchlearn.R;

@RunWith(RobolectricTestRunner.class)
public class SpeakFragmentTest {

    @Test
    public void readsTypedFrenchTextAloud() throws Exception {
        List<DataSource> sources = recordPlayerSources();
        MainActivity activity = openTab(R.id.navigation_speak);
        ((EditText) activity.findViewById(R.id.edit_speak_text)).setText("ça va");
        activity.findViewById(R.id.text_listening).performClick();
        idleUntil(() -> !sources.isEmpty());
        assertEquals(List.of(speechSource("%C3%A7a+va", "fr")), sources);
    }

    @Test
    public void emptyFieldOrNoNetworkStartsNoPlayer() throws Exception {
        List<DataSource> sources = recordPlayerSources();
        MainActivity activity = openTab(R.id.navigation_speak);
        activity.findViewById(R.id.text_listening).performClick();
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());

        goOffline();
        ((EditText) activity.findViewById(R.id.edit_speak_text)).setText("bonjour");
        activity.findViewById(R.id.text_listening).performClick();
        assertEquals(activity.getString(R.string.connection_failed), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertTrue(sources.isEmpty());
    }
}
