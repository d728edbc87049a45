/*
 * Binds lesson words into RecyclerView rows through the generated ItemLessonBinding. The holder
 * copies the binding's two text views and container, and onBindViewHolder sets the model's ar and
 * en text on them for each position. The row container gets a click listener with an empty body.
 */
package dravevio.frenchlearn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dravevio.frenchlearn.databinding.ItemLessonBinding;
import dravevio.frenchlearn.model.LessonModel;

import java.util.ArrayList;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.DataObjectHolder> {
    private final ArrayList<LessonModel> mDataSet;
    private Context context;

    public LessonAdapter(ArrayList<LessonModel> mDataSet) {
        this.mDataSet = mDataSet;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with the one-argument form, with no parent passed.
        ItemLessonBinding binding = ItemLessonBinding.inflate(
                LayoutInflater.from(parent.getContext())
        );
        return new DataObjectHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int listPosition) {
        final LessonModel model = mDataSet.get(listPosition);

        // The binding's textOne receives the ar value and textTwo the en value, through the
        // holder's fields.
        holder.textAr.setText(model.getAr());
        holder.textEn.setText(model.getEn());
        holder.contentLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView textAr;
        TextView textEn;
        RelativeLayout contentLesson;

        /**
         * Holds direct references from the binding, so binding does not need to look the views up
         * again.
         */
        public DataObjectHolder(ItemLessonBinding binding) {
            super(binding.getRoot());
            textAr = binding.textOne;
            textEn = binding.textTwo;
            contentLesson = binding.contentLesson;
        }
    }
}
