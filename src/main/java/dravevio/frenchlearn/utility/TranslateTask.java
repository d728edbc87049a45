package dravevio.frenchlearn.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import dravevio.frenchlearn.R;

/**
 * Asks the online translation service for the translation of text off the main thread, showing a
 * progress dialog meanwhile, and writes the answer into edtOut.
 */
public class TranslateTask extends AsyncTask<Void, Void, String> {
    /**
     * The service's address is read from this system property, so that a run can point it at a
     * local stand-in; the public service is the default.
     */
    public static final String SERVICE_PROPERTY = "frenchlearn.translate.url";
    public static final String DEFAULT_SERVICE = "https://translate.googleapis.com/translate_a/single";

    private final String text, from, to;
    private final Context context;
    private final EditText edtOut;
    private ProgressDialog progressDialog;

    public TranslateTask(String text, String from, String to, Context context, EditText edtOut) {
        this.text = text;
        this.from = from;
        this.to = to;
        this.context = context;
        this.edtOut = edtOut;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.progressdialog_message));
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            URL url = new URL(System.getProperty(SERVICE_PROPERTY, DEFAULT_SERVICE)
                    + "?client=gtx&dt=t&sl=" + from + "&tl=" + to
                    + "&q=" + URLEncoder.encode(text, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            // The answer's first element lists the translated sentences, each beginning with its
            // translation.
            JSONArray sentences = new JSONArray(body.toString()).getJSONArray(0);
            StringBuilder translation = new StringBuilder();
            for (int i = 0; i < sentences.length(); i++) {
                translation.append(sentences.getJSONArray(i).getString(0));
            }
            return translation.toString();
        } catch (IOException | JSONException e) {
            Log.e("TranslateTask", "translation failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String translation) {
        progressDialog.dismiss();
        if (translation != null) {
            edtOut.setText(translation);
        }
    }
}
