/*
 * Wraps one inflated item_lesson row. Its RelativeLayout root doubles as contentLesson, and the
 * two text views, textOne and textTwo, are found by id once. The only inflate variant takes no
 * parent and never attaches the row.
 */
package dravevio.frenchlearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import dravevio.frenchlearn.R;

/**
 * View binding for res/layout/item_lesson.xml, in the form the view-binding generator gives it.
 */
public final class ItemLessonBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLesson;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    private ItemLessonBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
        // contentLesson is the root itself, not a child, so listeners set on it cover the whole
        // row.
        this.contentLesson = rootView;
        this.textOne = rootView.findViewById(R.id.textOne);
        this.textTwo = rootView.findViewById(R.id.textTwo);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no LayoutParams here, so the
        // container that adds the row supplies them.
        View root = inflater.inflate(R.layout.item_lesson, null, false);
        return new ItemLessonBinding((RelativeLayout) root);
    }
}
