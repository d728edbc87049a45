/*
 * Wraps an inflated fragment_dashboard layout. inflate builds the view tree, and the private
 * constructor looks up the share, rate and works rows by id once, so callers reach them as fields.
 * getRoot returns the top LinearLayout, which the owning fragment can hand back as its view.
 */
package dravevio.frenchlearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dravevio.frenchlearn.R;

/**
 * View binding for res/layout/fragment_dashboard.xml, in the form the view-binding generator gives it.
 */
public final class FragmentDashboardBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout shareLinear;

    @NonNull
    public final LinearLayout rateLinear;

    @NonNull
    public final LinearLayout worksLinear;

    private FragmentDashboardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.shareLinear = rootView.findViewById(R.id.share_linear);
        this.rateLinear = rootView.findViewById(R.id.rate_linear);
        this.worksLinear = rootView.findViewById(R.id.works_linear);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so its layout params are still resolved against parent,
        // and then added only when asked; with attachToParent true, parent must not be null or
        // addView throws.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentDashboardBinding((LinearLayout) root);
    }
}
