package dravevio.frenchlearn.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import dravevio.frenchlearn.MainActivity;
import dravevio.frenchlearn.R;
import dravevio.frenchlearn.adapter.LessonAdapter;
import dravevio.frenchlearn.model.LessonModel;

/**
 * Tests the lesson screen reached from a Home tile: its word list and back button, and the player
 * dialog. The dialog plays each word's two clips one after the other, pauses and resumes, steps
 * between words with clamping at both ends, and releases its players. Every player test first
 * makes each media source 500 ms long, so advancing the looper by 500 ms finishes one clip. The
 * last test checks LessonAdapter alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonWordsActivityTest {

    /** Taps the Home grid's tile at position and opens the activity that it starts. */
    private static ActivityController<LessonWordsActivity> openTile(int position) {
        // Idling lets the grid lay out, so the view holder at position exists; a position off
        // screen would give null here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.recycler_categories);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_view).performClick();
        // Robolectric records the started Intent instead of launching it, so the test builds
        // LessonWordsActivity itself from that same Intent, keeping whatever extras the tile put
        // in it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonWordsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LessonWordsActivity.class, started).setup();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Compares against the android.resource URI of a raw clip in the app's package, by the clip's
     * file name.
     */
    private static void assertSource(String clip, MediaPlayer player) {
        assertEquals(DataSource.toDataSource("android.resource://dravevio.frenchlearn/raw/" + clip),
                shadowOf(player).getDataSource());
    }

    @Test
    public void secondTileListsLessonTwoWordsAndBackFinishes() {
        // Tile 1 is the Numbers category; its lesson is expected to list exactly four words.
        LessonWordsActivity activity = openTile(1).get();
        assertEquals("Numbers", text(activity.getWindow().getDecorView(), R.id.text_toolbar));
        ListView list = activity.findViewById(R.id.listView);
        String[][] words = {{"un", "واحد"}, {"deux", "اثنان"}, {"trois", "ثلاثة"}, {"quatre", "أربعة"}};
        assertEquals(words.length, list.getAdapter().getCount());
        for (int i = 0; i < words.length; i++) {
            // Binding each position with a null convertView builds a fresh row, so no row is
            // reused between checks.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(words[i][0], text(row, R.id.textOne));
            assertEquals(words[i][1], text(row, R.id.textTwo));
        }
        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerPlaysBothClipsPausesAndMovesWithinTheLesson() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        LessonWordsActivity activity = openTile(1).get();
        ListView list = activity.findViewById(R.id.listView);
        // Tapping the first row opens the player dialog on that word and loads the two clips,
        // without starting playback.
        list.getAdapter().getView(0, null, list).performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        // getRootView reaches the dialog's whole content, so text can look up the word labels in
        // it.
        View content = player.findViewById(R.id.toggleButton).getRootView();
        assertEquals("un", text(content, R.id.lang_ar_text));
        assertEquals("واحد", text(content, R.id.lang_en_text));
        // For word 0, songPlayer holds clip a4 and enMedia holds clip f4.
        assertSource("a4", activity.songPlayer);
        assertSource("f4", activity.enMedia);

        ToggleButton toggle = player.findViewById(R.id.toggleButton);
        // The first toggle starts only songPlayer; enMedia waits until songPlayer completes 500 ms
        // later.
        toggle.performClick();
        assertTrue(activity.songPlayer.isPlaying());
        assertFalse(activity.enMedia.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.enMedia.isPlaying());
        // Pausing happens right after enMedia starts, so it still has its full 500 ms left, which
        // the next idle uses up.
        toggle.performClick();
        assertFalse(activity.enMedia.isPlaying());
        toggle.performClick();
        assertTrue("resumes the second clip", activity.enMedia.isPlaying());
        assertFalse(activity.songPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Once the second clip ends, the toggle unchecks itself, so the next press plays again.
        assertFalse(toggle.isChecked());

        // Previous on word 0 is clamped and stays on it.
        player.findViewById(R.id.button_previous).performClick();
        assertEquals("stays on the first word", "un", text(content, R.id.lang_ar_text));
        // Four presses from index 0 try to reach index 4, but the lesson ends at index 3, so the
        // last press is clamped.
        for (int i = 0; i < 4; i++) {
            player.findViewById(R.id.button_next).performClick();
        }
        assertEquals("stops on the last word", "quatre", text(content, R.id.lang_ar_text));
        assertEquals("أربعة", text(content, R.id.lang_en_text));
        // Word 3 uses clips a9 and f9. Moving to a word also starts its first clip, as the next
        // assertion shows.
        assertSource("a9", activity.songPlayer);
        assertSource("f9", activity.enMedia);
        assertTrue(activity.songPlayer.isPlaying());
        player.findViewById(R.id.button_previous).performClick();
        assertEquals("trois", text(content, R.id.lang_ar_text));
        // Word 2 uses clip a6.
        assertSource("a6", activity.songPlayer);
    }

    private static void idleMillis(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void nextAfterAPauseOrWhilePlayingPlaysOneClipAtATimeAndEndsOnPlay() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        LessonWordsActivity activity = openTile(1).get();
        ListView list = activity.findViewById(R.id.listView);
        list.getAdapter().getView(0, null, list).performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        ToggleButton toggle = player.findViewById(R.id.toggleButton);
        // Play, then after 500 ms pause while enMedia has just begun.
        toggle.performClick();
        idleMillis(500);
        toggle.performClick();
        // Next after that pause starts the new word from its first clip and leaves enMedia
        // stopped.
        player.findViewById(R.id.button_next).performClick();
        assertTrue(activity.songPlayer.isPlaying());
        assertFalse("after a pause in the second clip", activity.enMedia.isPlaying());

        player.findViewById(R.id.button_next).performClick();
        // Two 500 ms steps run both clips of the new word in turn; the toggle then reads
        // unchecked.
        idleMillis(500);
        idleMillis(500);
        assertFalse("both clips of the word played", toggle.isChecked());
        toggle.performClick();
        assertTrue("plays again from the first clip", activity.songPlayer.isPlaying());
    }

    @Test
    public void playersAreReleasedOnANewTapOnCloseAndOnLeaving() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<LessonWordsActivity> controller = openTile(1);
        LessonWordsActivity activity = controller.get();
        // The player that exists before any row is tapped is kept here, to check that the tap
        // releases it.
        MediaPlayer unused = activity.songPlayer;
        ListView list = activity.findViewById(R.id.listView);
        list.getAdapter().getView(0, null, list).performClick();
        // State.END is the shadow state after release.
        assertEquals(State.END, shadowOf(unused).getState());
        Dialog player = ShadowDialog.getLatestDialog();
        player.findViewById(R.id.toggleButton).performClick();
        idleMillis(500);
        player.findViewById(R.id.toggleButton).performClick();
        MediaPlayer[] closed = {activity.songPlayer, activity.enMedia};
        // Closing the dialog must release both players that were in use, even though the second
        // clip was paused.
        player.dismiss();
        // Idling runs any work the dismissal posted before the states are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (MediaPlayer p : closed) {
            assertEquals(State.END, shadowOf(p).getState());
        }

        // Tapping another row opens a new dialog with new players; the old released ones are not
        // reused.
        list.getAdapter().getView(1, null, list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.toggleButton).performClick();
        assertTrue("a new word starts from its first clip", activity.songPlayer.isPlaying());
        MediaPlayer[] open = {activity.songPlayer, activity.enMedia};
        // Driving the activity through pause, stop and destroy releases the players that are still
        // open.
        controller.pause().stop().destroy();
        for (MediaPlayer p : open) {
            assertEquals(State.END, shadowOf(p).getState());
        }
    }

    @Test
    public void lessonAdapterShowsArabicAndFrenchOfEachModel() {
        LessonModel model = new LessonModel();
        model.ar = "شكرا";
        model.en = "merci";
        ArrayList<LessonModel> models = new ArrayList<>();
        models.add(model);
        // The activity is used only as a Context; the RecyclerView is never attached to a window.
        RecyclerView recycler = new RecyclerView(Robolectric.buildActivity(MainActivity.class).setup().get());
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.setAdapter(new LessonAdapter(models));
        // Measuring and laying out by hand at 320 by 480 makes the detached RecyclerView create
        // and bind its one row, so getChildAt(0) is not null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 320, 480);
        View row = recycler.getChildAt(0);
        // LessonAdapter puts ar in textOne and en in textTwo.
        assertEquals("شكرا", text(row, R.id.textOne));
        assertEquals("merci", text(row, R.id.textTwo));
    }
}
