/*
 * Wraps an inflated fragment_speak layout. inflate builds the tree under a LinearLayout root, and
 * the private constructor looks up the text entry field and the listening label once by id.
 * Callers then use those fields and getRoot instead of searching the views again.
 */
package dravevio.frenchlearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dravevio.frenchlearn.R;

/**
 * View binding for res/layout/fragment_speak.xml, in the form the view-binding generator gives it.
 */
public final class FragmentSpeakBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editSpeakText;

    @NonNull
    public final TextView textListening;

    private FragmentSpeakBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.editSpeakText = rootView.findViewById(R.id.edit_speak_text);
        this.textListening = rootView.findViewById(R.id.text_listening);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpeakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so parent only shapes its layout params; it is added
        // below only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_speak, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSpeakBinding((LinearLayout) root);
    }
}
