/*
 * Fills a RecyclerView with category cards, each showing a name, a lesson count and an image.
 * Tapping a card opens LessonWordsActivity with the card's list position as "lessonId" and its
 * name as "lessonName". That activity adds one to the position to find the matching lesson_id. The
 * context is captured when a holder is created and then used while binding.
 */
package dravevio.frenchlearn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dravevio.frenchlearn.R;
import dravevio.frenchlearn.activities.LessonWordsActivity;
import dravevio.frenchlearn.model.CategoryModel;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.DataObjectHolder> {
    /**
     * Shown in list order; card positions are sent as lesson ids, so the order must match the
     * lesson_id numbering in the data asset.
     */
    private final ArrayList<CategoryModel> mDataSet;
    private Context context;

    public CategoryAdapter(ArrayList<CategoryModel> mDataSet) {
        this.mDataSet = mDataSet;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        // Stored for onBindViewHolder, which RecyclerView only calls after at least one holder has
        // been created.
        context = parent.getContext();
        return new DataObjectHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int listPosition) {
        CategoryModel model = mDataSet.get(listPosition);

        holder.textTitle.setText(model.getName());
        // Renders the counter, a tab, then the localized "lesson" string, for example
        // "5\tLessons".
        holder.textCount.setText(model.getCounter() + "\t" + context.getString(R.string.lesson));
        holder.imageCategory.setImageResource(model.getImage());
        holder.cardView.setOnClickListener(v -> {
            Intent intent = new Intent(context, LessonWordsActivity.class);
            // Sends the position at bind time; a category at index 2 opens lesson_id 3.
            intent.putExtra("lessonId", listPosition);
            intent.putExtra("lessonName", model.getName());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView textTitle;
        TextView textCount;
        ImageView imageCategory;
        LinearLayout cardView;

        public DataObjectHolder(View itemView) {
            super(itemView);

            textTitle = itemView.findViewById(R.id.text_title);
            textCount = itemView.findViewById(R.id.text_count);
            imageCategory = itemView.findViewById(R.id.image_category);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
