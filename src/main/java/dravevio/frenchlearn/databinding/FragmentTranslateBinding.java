/*
 * Wraps an inflated fragment_translate layout. inflate builds the tree and the private constructor
 * finds every control of the translate screen once by id: the input and output fields, the source
 * and destination language spinners, and the image buttons for speech, translate, swap, share,
 * copy and clear. The screen's code then wires listeners to these fields and returns getRoot as
 * its view.
 */
package dravevio.frenchlearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dravevio.frenchlearn.R;

/**
 * View binding for res/layout/fragment_translate.xml, in the form the view-binding generator gives it.
 */
public final class FragmentTranslateBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtIn;

    @NonNull
    public final EditText edtOut;

    @NonNull
    public final Spinner spIn;

    @NonNull
    public final Spinner spDest;

    @NonNull
    public final ImageView ivSpeechIn;

    @NonNull
    public final ImageView ivSpeechOut;

    @NonNull
    public final ImageView btnTranslate;

    @NonNull
    public final ImageView ivDivert;

    @NonNull
    public final ImageView share;

    @NonNull
    public final ImageView copy;

    @NonNull
    public final ImageView clearFields;

    /**
     * Each lookup searches below the root, so every id must exist somewhere in fragment_translate
     * for its field to be non-null as annotated.
     */
    private FragmentTranslateBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.edtIn = rootView.findViewById(R.id.edtIn);
        this.edtOut = rootView.findViewById(R.id.edtOut);
        this.spIn = rootView.findViewById(R.id.spIn);
        this.spDest = rootView.findViewById(R.id.spDest);
        this.ivSpeechIn = rootView.findViewById(R.id.ivSpeechIn);
        this.ivSpeechOut = rootView.findViewById(R.id.ivSpeechOut);
        this.btnTranslate = rootView.findViewById(R.id.btnTranslate);
        this.ivDivert = rootView.findViewById(R.id.ivDivert);
        this.share = rootView.findViewById(R.id.share);
        this.copy = rootView.findViewById(R.id.copy);
        this.clearFields = rootView.findViewById(R.id.clearFields);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root must be a LinearLayout, or the cast below throws ClassCastException;
        // attachToParent true also requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_translate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentTranslateBinding((LinearLayout) root);
    }
}
