package dravevio.frenchlearn.fragments;

import static dravevio.frenchlearn.MainActivityTest.goOffline;
import static dravevio.frenchlearn.MainActivityTest.idleUntil;
import static dravevio.frenchlearn.MainActivityTest.openTab;
import static dravevio.frenchlearn.MainActivityTest.recordPlayerSources;
import static dravevio.frenchlearn.MainActivityTest.speechSource;
import static dravevio.frenchlearn.MainActivityTest.startTranslationStub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import dravevio.frenchlearn.MainActivity;
import dravevio.frenchlearn.R;
import dravevio.frenchlearn.utility.TranslateTask;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {
    private HttpServer service;
    private MainActivity activity;
    private EditText edtIn, edtOut;
    private Spinner spIn, spDest;

    @Before
    public void openTranslateTab() throws Exception {
        service = startTranslationStub();
        activity = openTab(R.id.navigation_translate);
        edtIn = activity.findViewById(R.id.edtIn);
        edtOut = activity.findViewById(R.id.edtOut);
        spIn = activity.findViewById(R.id.spIn);
        spDest = activity.findViewById(R.id.spDest);
    }

    @After
    public void stopService() {
        service.stop(0);
        System.clearProperty(TranslateTask.SERVICE_PROPERTY);
    }

    private void translate(String text) throws InterruptedException {
        edtIn.setText(text);
        spIn.setSelection(0);
        spDest.setSelection(1);
        activity.findViewById(R.id.btnTranslate).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing());
    }

    @Test
    public void translatesFrenchToArabicThroughTheService() throws Exception {
        translate("bonjour merci");
        assertEquals("مرحبا شكرا", edtOut.getText().toString());
    }

    @Test
    public void failedRequestLeavesTheTranslationAsItWas() throws Exception {
        edtOut.setText("earlier");
        service.stop(0);
        translate("bonjour");
        assertEquals("earlier", edtOut.getText().toString());
    }

    @Test
    public void offlineShowsConnectionFailedAndSendsNoRequest() {
        goOffline();
        edtIn.setText("bonjour");
        activity.findViewById(R.id.btnTranslate).performClick();
        assertEquals(activity.getString(R.string.connection_failed), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void toolsSwapCopyShareAndClear() {
        spDest.setSelection(1);
        activity.findViewById(R.id.ivDivert).performClick();
        assertEquals(1, spIn.getSelectedItemPosition());
        assertEquals(0, spDest.getSelectedItemPosition());

        edtIn.setText("merci");
        edtOut.setText("شكرا");
        activity.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("شكرا", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("شكرا", send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.clearFields).performClick();
        assertEquals("", edtIn.getText().toString());
        assertEquals("شكرا", edtOut.getText().toString());
    }

    @Test
    public void eachSpeakIconReadsItsFieldInItsLanguage() throws Exception {
        List<DataSource> sources = recordPlayerSources();
        edtIn.setText("merci");
        edtOut.setText("شكرا");
        spDest.setSelection(1);
        activity.findViewById(R.id.ivSpeechIn).performClick();
        idleUntil(() -> sources.size() == 1);
        activity.findViewById(R.id.ivSpeechOut).performClick();
        idleUntil(() -> sources.size() == 2);
        assertEquals(speechSource("merci", "fr"), sources.get(0));
        assertEquals(speechSource("%D8%B4%D9%83%D8%B1%D8%A7", "ar"), sources.get(1));
    }
}
