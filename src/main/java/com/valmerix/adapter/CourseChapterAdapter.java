/*
 * Shows a list of courses as numbered chapter cards in a RecyclerView. The owner sets the public
 * context, courses and numberFormat fields before the list is laid out. onCreateViewHolder
 * inflates one card per holder and checks its child views into a FooterBinding. onBindViewHolder
 * fills that binding from the course at the position and attaches a click listener that carries
 * the adapter and the position.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.databinding.FooterBinding;
import com.valmerix.datamodels.Course;

import java.text.DecimalFormat;
import java.util.List;

public final class CourseChapterAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Course> courses;
    public String subjectName;
    public DecimalFormat numberFormat;

    @Override
    public final int getItemCount() {
        // Reads the list on each call, so courses must be set to a non-null list before the
        // RecyclerView asks for a count.
        return this.courses.size();
    }

    public final class CourseHolder extends RecyclerView.ViewHolder {
        public FooterBinding binding;

        public CourseHolder(View view) {
            super(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        CourseHolder courseHolder = (CourseHolder) viewHolder;
        Course course = this.courses.get(i);
        // Chapter numbers are 1-based: position 0 is passed to numberFormat as 1, so numberFormat
        // must be set before the first bind.
        String format = this.numberFormat.format(i + 1);
        courseHolder.binding.tvChapterName.setText("" + course.getTitle());
        courseHolder.binding.tvChapterNumber.setText(format);
        // A course with subcourses shows their count, otherwise its quiz count; e.g. 3 subcourses
        // gives "3 subtopics", while 0 subcourses and 12 quizzes gives "12 tests".
        if (course.getNumberOfSubcourses() > 0) {
            courseHolder.binding.tvTestCount.setText(course.getNumberOfSubcourses() + " subtopics");
        } else {
            courseHolder.binding.tvTestCount.setText(course.getQuizCount() + " tests");
        }
        // A new listener is set on every bind, so it carries the position from this holder's
        // latest bind.
        courseHolder.binding.cardView.setOnClickListener(new ChapterTestClickListener(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(LayoutRes.item_subchapter3, null, false);
        CardView cardView = (CardView) inflate;
        // i2 holds the id last looked up, so if a lookup returns null the exception below names
        // that exact view.
        int i2 = IdRes.ivNext;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
        if (imageView != null) {
            i2 = IdRes.tvChapterName;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
            if (textView != null) {
                i2 = IdRes.tvChapterNumber;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                if (textView2 != null) {
                    i2 = IdRes.tvTestCount;
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                    if (textView3 != null) {
                        // The card is both the binding root and its card view, which is why
                        // cardView is passed twice.
                        FooterBinding footerBinding = new FooterBinding(cardView, cardView, imageView, textView, textView2, textView3);
                        CourseHolder courseHolder = new CourseHolder(cardView);
                        courseHolder.binding = footerBinding;
                        return courseHolder;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
