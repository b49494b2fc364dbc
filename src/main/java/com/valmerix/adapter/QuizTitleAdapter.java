/*
 * Lists quiz titles in a RecyclerView from a list of ContentItem2 entries. onCreateViewHolder
 * inflates each row, caches its title view on the holder and attaches one QuizItemClickListener
 * per holder. onBindViewHolder only sets the title text, so a click reports whatever position the
 * holder shows when it is tapped.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.CourseItemClickListener;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.ContentItem2;

import java.util.ArrayList;

public final class QuizTitleAdapter extends RecyclerView.Adapter {
    public final CourseItemClickListener callback;
    public final Context context;
    public final ArrayList<ContentItem2> items;

    public static final class QuizTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public QuizTitleViewHolder(View view) {
            super(view);
        }
    }

    public QuizTitleAdapter(Context context2, ArrayList<ContentItem2> arrayList, CourseItemClickListener courseItemClickListener) {
        context = context2;
        items = arrayList;
        callback = courseItemClickListener;
    }

    @Override
    public final int getItemCount() {
        ArrayList<ContentItem2> arrayList = items;
        // A null list shows no rows instead of failing on size.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c, int i) {
        QuizTitleViewHolder mViewHolder = (QuizTitleViewHolder) c;
        ContentItem2 feed = items.get(i);
        mViewHolder.titleView.setText(feed.getTitle());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.itemviewtest_new, viewGroup, false);
        QuizTitleViewHolder quizTitleViewHolder = new QuizTitleViewHolder(inflate);
        quizTitleViewHolder.titleView = inflate.findViewById(IdRes.tvQuizTitle);
        // The listener is attached once per created holder, not on each bind, because it reads the
        // position when clicked rather than capturing it here.
        inflate.setOnClickListener(new QuizItemClickListener(this, quizTitleViewHolder));
        return quizTitleViewHolder;
    }
}
