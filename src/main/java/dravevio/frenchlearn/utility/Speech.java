package dravevio.frenchlearn.utility;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs text-to-speech off the main thread, since MediaPlayer.prepare blocks while the stream is
 * fetched.
 */
public class Speech extends AsyncTask<Void, Void, Void> {
    /** Holds each started player until it completes, so that it is not collected mid-clip. */
    private static final Set<MediaPlayer> PLAYING = ConcurrentHashMap.newKeySet();
    private String input;
    private String lang;

    public Speech(String input, String lang) {
        this.input = input;
        this.lang = lang;
    }

    @Override
    protected Void doInBackground(Void... params) {
        textToSpeech(input, lang);
        return null;
    }


    public static void textToSpeech(String text, String lang) {
        // If encoding fails, str stays empty and the request is sent with an empty query.
        String str = "";
        try {
            // Encoding keeps spaces, ampersands and accented letters from breaking the query
            // string; "ça va" becomes "%C3%A7a+va".
            str = URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url_name = "https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=100&client=tw-ob&q="
                + str + "&tl=" + lang;


        Log.e("url_name", url_name);
        MediaPlayer mPlayer = new MediaPlayer();
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(url_name);

            // Synchronous prepare is acceptable only because this runs on the background thread.
            mPlayer.prepare();

            PLAYING.add(mPlayer);
            mPlayer.setOnCompletionListener(mp -> {
                PLAYING.remove(mp);
                mp.release();
            });
            mPlayer.start();

        } catch (IOException e) {

            // Network or data source failures are only logged; the player is released here, or
            // by its completion listener once it has played.
            mPlayer.release();
            e.printStackTrace();

        }


    }

}
