/*
 * Inflates a dashboard screen whose three rows hand off to Helper actions for sharing the app,
 * rating it and showing more apps. The view binding is created in onCreateView and dropped in
 * onDestroyView.
 */
package dravevio.frenchlearn.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import dravevio.frenchlearn.databinding.FragmentDashboardBinding;
import dravevio.frenchlearn.utility.Helper;

public class DashboardFragment extends Fragment {

    private FragmentDashboardBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDashboardBinding.inflate(inflater, container, false);

        View root = binding.getRoot();

        LinearLayout shareLinear = binding.shareLinear, rateLinear = binding.rateLinear, worksLinear = binding.worksLinear;

        shareLinear.setOnClickListener(view -> Helper.shareApplication(binding.getRoot().getContext()));
        rateLinear.setOnClickListener(view -> Helper.RateApp(binding.getRoot().getContext()));
        worksLinear.setOnClickListener(view -> Helper.MoreApps(binding.getRoot().getContext()));
        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views, since the fragment can outlive its view hierarchy.
        binding = null;
    }
}
