/*
 * Speaks typed text aloud in French. A tap on the listening label first checks connectivity, then
 * checks that the field is not empty, and only then starts a Speech task with the tag fr;
 * otherwise a toast names the problem.
 */
package dravevio.frenchlearn.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import dravevio.frenchlearn.R;
import dravevio.frenchlearn.databinding.FragmentSpeakBinding;
import dravevio.frenchlearn.utility.ConnectivityReceiver;
import dravevio.frenchlearn.utility.Speech;

public class SpeakFragment extends Fragment {

    private FragmentSpeakBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSpeakBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        EditText editSpeakText = binding.editSpeakText;
        TextView textListening = binding.textListening;

        textListening.setOnClickListener(view -> {


            // Playback fetches its audio from a network address, so nothing is started while
            // offline.
            if (ConnectivityReceiver.isConnected()) {
                // Only a fully empty field is refused; text made only of spaces is passed on.
                if (!editSpeakText.getText().toString().equalsIgnoreCase("")) {
                    speech(editSpeakText.getText().toString(), "fr");
                } else {
                    Toast.makeText(getActivity(), getString(R.string.empty), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
            }
        });
        return root;
    }

    /**
     * Each call builds a new Speech task, since an AsyncTask instance can be executed only once.
     */
    public void speech(String text, String tag) {
        Speech speech = new Speech(text, tag);
        speech.execute();
    }

    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
