package dravevio.frenchlearn.fragments;

import static dravevio.frenchlearn.MainActivityTest.goOffline;
import static dravevio.frenchlearn.MainActivityTest.idleUntil;
import static dravevio.frenchlearn.MainActivityTest.openTab;
import static dravevio.frenchlearn.MainActivityTest.recordPlayerSources;
import static dravevio.frenchlearn.MainActivityTest.speechSource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
    public void eachSpokenPlayerIsReleasedWhenItEndsOrItsSourceFails() throws Exception {
        recordPlayerSources();
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addException(speechSource("non", "fr"), new IOException("unreachable"));
        MainActivity activity = openTab(R.id.navigation_speak);
        EditText field = activity.findViewById(R.id.edit_speak_text);
        field.setText("oui");
        activity.findViewById(R.id.text_listening).performClick();
        idleUntil(() -> players.size() == 1 && players.get(0).getState() == State.STARTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(State.END, players.get(0).getState());

        field.setText("non");
        activity.findViewById(R.id.text_listening).performClick();
        idleUntil(() -> players.size() == 2 && players.get(1).getState() == State.END);
        assertEquals(State.END, players.get(1).getState());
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
