/*
 * Translates text between the two languages listed in arr and speaks either side aloud. Both
 * spinners show that list, so each selection is a long language name that Language.getShortName
 * turns into the code passed to TranslateTask or Speech. Actions that need the network first check
 * ConnectivityReceiver.isConnected and show a toast when offline. The remaining buttons swap the
 * languages, copy or share the output, and clear the input.
 */
package dravevio.frenchlearn.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import dravevio.frenchlearn.R;
import dravevio.frenchlearn.databinding.FragmentTranslateBinding;
import dravevio.frenchlearn.utility.ConnectivityReceiver;
import dravevio.frenchlearn.utility.Language;
import dravevio.frenchlearn.utility.Speech;
import dravevio.frenchlearn.utility.TranslateTask;

public class TranslateFragment extends Fragment {

    private FragmentTranslateBinding binding;

    EditText edtIn, edtOut;
    Spinner spDest, spIn;
    /**
     * Long names shown in both spinners; their order fixes the positions the swap button
     * exchanges, with French at 0 and Arabic at 1.
     */
    private final String[] arr = new String[]{
            Language.Languages.FRENCH.getLongName(),
            Language.Languages.ARABIC.getLongName(),
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentTranslateBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        edtIn = binding.edtIn;
        edtOut = binding.edtOut;
        spDest = binding.spDest;
        spIn = binding.spIn;

        ImageView ivSpeechIn = binding.ivSpeechIn,
                ivSpeechOut = binding.ivSpeechOut, btnTranslate = binding.btnTranslate,
                ivDivert = binding.ivDivert, share = binding.share, copy = binding.copy,
                clearFields = binding.clearFields;

        // Both spinners start at position 0, so source and destination are both French until one
        // is changed.
        setUpSpinner(spIn);
        setUpSpinner(spDest);

        btnTranslate.setOnClickListener(view -> {
            if (ConnectivityReceiver.isConnected()) {
                translate();
            } else {
                Toast.makeText(getActivity(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
            }
        });

        ivSpeechIn.setOnClickListener(view -> {
            if (ConnectivityReceiver.isConnected()) {
                speech(edtIn.getText().toString(), Language.getShortName(spIn.getSelectedItem().toString()));

            } else {
                Toast.makeText(getActivity(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
            }
        });

        ivSpeechOut.setOnClickListener(view -> {
            if (ConnectivityReceiver.isConnected()) {
                speech(edtOut.getText().toString(), Language.getShortName(spDest.getSelectedItem().toString()));

            } else {
                Toast.makeText(getActivity(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
            }
        });


        // Swap the source and destination languages
        ivDivert.setOnClickListener(view -> {
            // The source position is saved first because the next line overwrites it; with French
            // in and Arabic out, i is 0, the source becomes 1 and the destination 0.
            int i = spIn.getSelectedItemPosition();
            spIn.setSelection(spDest.getSelectedItemPosition());
            spDest.setSelection(i);
        });

        share.setOnClickListener(view -> share());

        copy.setOnClickListener(view -> {
            // The clip label is only a description; pasting yields the output field's text.
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Activity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied", edtOut.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
        });

        // Only the input field is cleared; the output field keeps its text.
        clearFields.setOnClickListener(view -> edtIn.getText().clear());
        return root;
    }

    private void setUpSpinner(Spinner spinner) {
        // Each spinner gets its own adapter over the same array; the drop-down uses a
        // single-choice row layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner.setAdapter(adapter);
    }

    private void translate() {
        String text = edtIn.getText().toString();
        // getSelectedItem returns the displayed long name, converted here to the short code passed
        // to TranslateTask.
        String inSpString = Language.getShortName(spIn.getSelectedItem().toString());
        String destSpString = Language.getShortName(spDest.getSelectedItem().toString());
        // The task is handed edtOut along with the context, and a new instance is run on every
        // tap.
        new TranslateTask(text, inSpString, destSpString, getContext(), edtOut)
                .execute();
    }

    private void speech(String text, String tag) {
        Toast.makeText(getActivity(), edtIn.getText().toString(), Toast.LENGTH_SHORT).show();
        Speech speech = new Speech(text, tag);
        speech.execute();
        Log.e("text??>> ", text);
        Log.e("Lang??>> ", tag);
    }

    private void share() {
        String shareBody = edtOut.getText().toString();
        // ACTION_SEND with a plain-text type lets the chooser offer any app that accepts shared
        // text.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "Share using..."));
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so its views can be freed once the view hierarchy is gone.
        binding = null;
    }

}
