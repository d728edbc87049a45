/*
 * Shows the words of one lesson, picked from a bundled JSON asset, and plays two audio clips per
 * word in a dialog. onCreate reads the whole of data.txt, keeps the entries whose lesson_id
 * matches the category chosen on the previous screen, and hands them to the inner listAdapter.
 * Tapping a row opens a player dialog whose toggle and next/previous buttons share the activity's
 * two MediaPlayer fields with the adapter. Each word has a raw/a clip and a raw/f clip, played in
 * that order. Players are released and recreated on every word change, and released again when the
 * dialog is dismissed or the activity is destroyed.
 */
package dravevio.frenchlearn.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import dravevio.frenchlearn.R;
import dravevio.frenchlearn.model.LessonModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonWordsActivity extends AppCompatActivity {
    TextView title;
    ImageView back;
    ListView listView;
    /**
     * Holds the filtered words in file order; listAdapter indexes into this same list.
     */
    ArrayList<LessonModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_word);
        list = new ArrayList<>();
        title = findViewById(R.id.text_toolbar);
        back = findViewById(R.id.image_back);
        back.setVisibility(View.VISIBLE);
        listView = findViewById(R.id.listView);
        // The lessonName extra becomes the toolbar title; the back image is made visible and
        // simply finishes the activity.
        title.setText(getIntent().getStringExtra("lessonName"));
        back.setOnClickListener(v -> finish());

        // Created here so releasePlayers can call songPlayer.release() without a null check, even
        // before any row has been tapped.
        songPlayer = new MediaPlayer();
        // The whole asset is read into memory before parsing because JSONArray needs the
        // complete text; the reader is closed on every path.
        try (BufferedReader rd = new BufferedReader(
                new InputStreamReader(getAssets().open("data.txt"), StandardCharsets.UTF_8), 8)) {
            StringBuilder jsonStr = new StringBuilder();
            String data;
            while ((data = rd.readLine()) != null) {
                jsonStr.append(data).append("\n");
            }

            JSONArray jsonArray = new JSONArray(jsonStr.toString());
            // Every element is examined, the array's final one included.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The lessonId extra is the category's list position, so it is shifted by one:
                // position 0 selects lesson_id 1 and position 3 selects lesson_id 4. If the extra
                // is missing, the default 0 also selects lesson_id 1.
                if (jsonObject.getInt("lesson_id") == getIntent().getIntExtra("lessonId", 0) + 1) {
                    LessonModel model = new LessonModel();
                    model.ar = jsonObject.getString("ar");
                    // The model's en field receives the JSON "fr" value.
                    model.en = jsonObject.getString("fr");
                    model.id = jsonObject.getInt("id");
                    list.add(model);
                }
            }
            // The adapter is set only after the whole array has been parsed, so a parse failure
            // leaves the list with no adapter at all.
            listView.setAdapter(new listAdapter(LessonWordsActivity.this, list));

        } catch (IOException | JSONException e) {
            // Any read or parse error is shown as a short toast of the exception text, and the
            // screen stays empty.
            Toast.makeText(LessonWordsActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees whichever players are still held, including those of an open dialog.
        releasePlayers();
    }

    /** Stops both clips and frees their players; a tapped row creates new ones. */
    void releasePlayers() {
        songPlayer.release();
        if (enMedia != null) {
            enMedia.release();
        }
    }

    /**
     * Plays the raw/f clip of the word shown in the dialog; it stays null until a row is first
     * tapped.
     */
    MediaPlayer enMedia;
    /**
     * Plays the raw/a clip of the word shown in the dialog; it always comes before the raw/f clip.
     */
    MediaPlayer songPlayer;

    /**
     * Rows open a player dialog: flag picks which clip the toggle resumes, and currentPosition
     * tracks the word shown in the dialog.
     */
    class listAdapter extends BaseAdapter {
        Context ctx;
        ArrayList<LessonModel> list;
        /**
         * True means the next toggle press starts or resumes songPlayer, and false means it
         * resumes enMedia.
         */
        boolean flag = true;
        /**
         * Index into list of the word shown in the open dialog; next and previous move it by one.
         */
        int currentPosition;

        public listAdapter(Context ctx, ArrayList<LessonModel> list) {
            this.ctx = ctx;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            @SuppressLint("ViewHolder")
            View myView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lesson, viewGroup, false);
            LessonModel model = list.get(pos);
            TextView textView = myView.findViewById(R.id.textOne);
            TextView textView1 = myView.findViewById(R.id.textTwo);

            textView.setText(model.en);
            textView1.setText(model.ar);
            myView.setOnClickListener(v -> {
                // Seeds the dialog's position from the tapped row, so next and previous step from
                // this word.
                currentPosition = pos;
                AlertDialog.Builder builder = new AlertDialog.Builder(LessonWordsActivity.this, R.style.MyDialogTheme);
                LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams")
                View player = inflater.inflate(R.layout.player, null, false);

                Button next = player.findViewById(R.id.button_next);
                Button previous = player.findViewById(R.id.button_previous);
                TextView dataAr = player.findViewById(R.id.lang_ar_text);
                TextView dataEn = player.findViewById(R.id.lang_en_text);
                ToggleButton toggleButton = player.findViewById(R.id.toggleButton);
                dataAr.setText(model.en);
                dataEn.setText(model.ar);
                // Clip names are built from the word id: id 12 gives raw/f12 for enMedia and
                // raw/a12 for songPlayer.
                Uri uriEn = Uri.parse("android.resource://" + getPackageName() + "/raw/f" + model.id);
                Uri uriAr = Uri.parse("android.resource://" + getPackageName() + "/raw/a" + model.id);

                // The earlier players (at first, the unused one from onCreate) are released
                // before new ones are created, and a new word starts from its raw/a clip.
                releasePlayers();
                songPlayer = MediaPlayer.create(ctx, uriAr);
                enMedia = MediaPlayer.create(ctx, uriEn);
                flag = true;

                // Called before the listener is attached, so resetting the toggle here triggers no
                // playback.
                toggleButton.setChecked(false);
                toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        toggleButton.setBackgroundResource(R.drawable.ic_baseline_pause);
                        // A press resumes only the clip chosen by flag, and only if it is not
                        // already playing.
                        if (!songPlayer.isPlaying() && flag) {
                            songPlayer.start();
                        } else if (!enMedia.isPlaying() && !flag) {
                            enMedia.start();
                        }
                    } else {
                        toggleButton.setBackgroundResource(R.drawable.ic_baseline_play_arrow);
                        // Unchecking pauses whichever player is currently sounding, checking
                        // songPlayer first.
                        if (songPlayer.isPlaying()) {
                            songPlayer.pause();
                        } else if (enMedia.isPlaying()) {
                            enMedia.pause();
                        }
                    }
                    // These listeners are attached on every toggle change. When raw/a ends, raw/f
                    // starts and flag turns false. When raw/f ends, the toggle unchecks and flag
                    // returns to true, so the next press replays from raw/a.
                    songPlayer.setOnCompletionListener(mp -> {
                        enMedia.start();
                        flag = false;
                    });
                    enMedia.setOnCompletionListener(mp -> {
                        toggleButton.setChecked(false);
                        flag = true;
                    });
                });


                next.setOnClickListener(v1 -> {
                    // Does nothing on the last word: with 5 words, position 4 stays 4.
                    if (currentPosition < list.size() - 1) {
                        currentPosition = currentPosition + 1;
                        LessonModel modelNext = list.get(currentPosition);
                        dataAr.setText(modelNext.en);
                        dataEn.setText(modelNext.ar);
                        // The old players must be released before the fields are overwritten,
                        // because the dialog's listeners always read the fields.
                        songPlayer.release();
                        enMedia.release();
                        Uri uriEn1 = Uri.parse("android.resource://" + getPackageName() + "/raw/f" + modelNext.id);
                        Uri uriAr1 = Uri.parse("android.resource://" + getPackageName() + "/raw/a" + modelNext.id);
                        songPlayer = MediaPlayer.create(ctx, uriAr1);
                        enMedia = MediaPlayer.create(ctx, uriEn1);
                        // Starts raw/a right away, so flag is reset for a pause to resume it; both
                        // completion listeners go on the new players.
                        songPlayer.start();
                        flag = true;
                        songPlayer.setOnCompletionListener(mp -> {
                            enMedia.start();
                            flag = false;
                        });
                        enMedia.setOnCompletionListener(mp -> {
                            toggleButton.setChecked(false);
                            flag = true;
                        });
                        // If the toggle was already checked, nothing fires. If it was unchecked,
                        // the listener runs, and songPlayer is already playing and flag is true,
                        // so neither clip is started twice.
                        toggleButton.setChecked(true);
                    }

                });

                previous.setOnClickListener(v12 -> {
                    // Does nothing on the first word, so position 0 never goes negative.
                    if (currentPosition > 0) {
                        currentPosition = currentPosition - 1;
                        LessonModel modelPrevious = list.get(currentPosition);
                        dataAr.setText(modelPrevious.en);
                        dataEn.setText(modelPrevious.ar);

                        // Same replace sequence as next: release, recreate, start raw/a, attach
                        // both completion listeners, then check the toggle.
                        songPlayer.release();
                        enMedia.release();
                        Uri uriEn2 = Uri.parse("android.resource://" + getPackageName() + "/raw/f" + modelPrevious.id);
                        Uri uriAr2 = Uri.parse("android.resource://" + getPackageName() + "/raw/a" + modelPrevious.id);
                        songPlayer = MediaPlayer.create(ctx, uriAr2);
                        enMedia = MediaPlayer.create(ctx, uriEn2);
                        songPlayer.start();
                        flag = true;
                        songPlayer.setOnCompletionListener(mp -> {
                            enMedia.start();
                            flag = false;
                        });
                        enMedia.setOnCompletionListener(mp -> {
                            toggleButton.setChecked(false);
                            flag = true;
                        });
                        toggleButton.setChecked(true);
                    }
                });
                // The dialog reuses the same player view, so next and previous update its text
                // views in place.
                builder.setView(player);
                // Closing the dialog stops and frees its players.
                builder.setOnDismissListener(d -> releasePlayers());
                builder.show();
            });

            return myView;
        }


    }
}
