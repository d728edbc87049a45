/*
 * Shows a three-column grid of lesson categories. onCreateView sets up the RecyclerView with a
 * CategoryAdapter over an empty list. prepareCategories then fills that same list with 33
 * CategoryModel entries, each joining a name from the categories string array, a drawable found by
 * name and a count string from a fixed table.
 */
package dravevio.frenchlearn.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dravevio.frenchlearn.R;
import dravevio.frenchlearn.adapter.CategoryAdapter;
import dravevio.frenchlearn.databinding.FragmentHomeBinding;
import dravevio.frenchlearn.model.CategoryModel;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    private ArrayList<CategoryModel> categoryArrayList;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        RecyclerView recyclerCategories = binding.recyclerCategories;

        recyclerCategories.setHasFixedSize(true);
        recyclerCategories.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        categoryArrayList = new ArrayList<>();
        // The adapter is given this list while it is still empty; it is filled below within the
        // same call, before the grid is first laid out.
        CategoryAdapter categoryAdapter = new CategoryAdapter(categoryArrayList);
        recyclerCategories.setAdapter(categoryAdapter);

        prepareCategories();
        return root;
    }

    private void prepareCategories() {
        String[] counter = new String[]{"32", "18", "18", "36", "16", "17", "57", "14", "18", "18 ", "18 ", "18 ", "36 ", "18 ", "12 ", "65 ",
                "18 ", "90 ", "36 ", "18 ", "18 ", "18 ", "18 ", "18 ", "18 ", "18 ", "54 ", "18 ", "48 ", "36 ", "18 ",
                "51 ", "68 "};
        String[] array_categories = getResources().getStringArray(R.array.categories);

        // Indexes 0 to 32 cover all 33 entries of counter, and the categories array must hold at
        // least 33 names; for i = 5 the entry gets the sixth name, drawable a5 and count 17.
        for (int i = 0; i <= 32; i++) {
            String name = "a" + i;
            CategoryModel categoryModel = new CategoryModel(array_categories[i], getDrawableId(name), counter[i]);
            categoryArrayList.add(categoryModel);
        }

    }

    /**
     * Looks up a drawable by resource name in this app's package; Android returns 0 when no such
     * resource exists.
     */
    private int getDrawableId(String name) {
        return getResources()
                .getIdentifier(name, "drawable", requireActivity().getPackageName());
    }

    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
