/*
 * Wraps an inflated fragment_home layout whose root is itself the category RecyclerView. inflate
 * casts the root straight to RecyclerView, so getRoot and recyclerCategories return the same
 * object.
 */
package dravevio.frenchlearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dravevio.frenchlearn.R;

/**
 * View binding for res/layout/fragment_home.xml, in the form the view-binding generator gives it.
 */
public final class FragmentHomeBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerCategories;

    private FragmentHomeBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
        // No lookup by id is needed: the single exposed view is the root, so the field just
        // aliases it.
        this.recyclerCategories = rootView;
    }

    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // When attachToParent is true, parent must be non-null, or this call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentHomeBinding((RecyclerView) root);
    }
}
