/*
 * Supplies list rows for choosing a course. Each row is a card with a radio button, the course
 * name and a thumbnail, and only the first row can carry a header line, when showFirstHeader is
 * set. Rows are reused through the convert view, so every call resets the header visibility,
 * margins and checked state. A tap on a card reaches the optional OnItemSelectedListener through
 * an OptionClickListener holding the row position.
 */
package com.valmerix.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.valmerix.R;
import com.valmerix.StringRes;
import com.valmerix.datamodels.Course;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;

import java.util.ArrayList;

public final class CourseRadioAdapter extends BaseAdapter {
    public final FragmentActivity activity;
    public final ArrayList<Course> courses;
    /**
     * Assigned by the caller after construction; while it is null, card taps do nothing.
     */
    public OnItemSelectedListener listener;
    public final int selectedPosition = -1;
    public final boolean showFirstHeader;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public CourseRadioAdapter(FragmentActivity fragmentActivity, ArrayList<Course> arrayList, boolean showFirstHeader) {
        this.activity = fragmentActivity;
        this.courses = arrayList;
        this.showFirstHeader = showFirstHeader;
    }

    @Override
    public final int getCount() {
        ArrayList<Course> arrayList = this.courses;
        // A null list counts as empty, so the list view shows no rows instead of throwing.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.courses.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        boolean checked;
        FragmentActivity fragmentActivity = this.activity;
        if (view == null) {
            checked = false;
            view = LayoutInflater.from(fragmentActivity).inflate(R.layout.item_view_course_radio, viewGroup, false);
        } else {
            checked = false;
        }
        CardView cardView = (CardView) view.findViewById(R.id.mCardView);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivCourseImage);
        TextView textView = (TextView) view.findViewById(R.id.tvSelectCourse);
        // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height. New params are built on every
        // call, so margins from a previous row never carry over.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // Side margins are 5dp. The header row gets an 8dp top margin and the other rows 10dp, and
        // every row gets a 10dp bottom margin.
        int dpToPixels = AppUtils.dpToPixels(fragmentActivity, 5);
        int dpToPixels2 = AppUtils.dpToPixels(fragmentActivity, 8);
        textView.setText(Html.fromHtml(fragmentActivity.getString(StringRes.select_course_view_tests_yellow)));
        // Only the first item carries the header text
        if (position == 0 && this.showFirstHeader) {
            layoutParams.setMargins(dpToPixels, dpToPixels2, dpToPixels, AppUtils.dpToPixels(fragmentActivity, 10));
            textView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.setMargins(dpToPixels, AppUtils.dpToPixels(fragmentActivity, 10), dpToPixels, AppUtils.dpToPixels(fragmentActivity, 10));
            textView.setVisibility(View.GONE);
        }
        cardView.setLayoutParams(layoutParams);
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.rbOption);
        TextView textView2 = (TextView) view.findViewById(R.id.tvOption);
        Course course = this.courses.get(position);
        textView2.setText(course.getCourseName());
        if (position == this.selectedPosition) {
            checked = true;
        }
        radioButton.setChecked(checked);
        // Thumbnail loading is skipped once the activity is finishing or destroyed, so no image
        // request targets a screen that is going away. The course image is passed for both image
        // arguments.
        if (!fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed()) {
            CommonUtil.Companion companion = CommonUtil.companion;
            FragmentActivity fragmentActivity2 = this.activity;
            String image = course.getImage();
            String image2 = course.getImage();
            companion.getClass();
            CommonUtil.Companion.loadThumbnail(fragmentActivity2, imageView, image, image2, "c", true);
        }
        // A new listener is made on each bind with the current position, so a reused card reports
        // the row it now shows.
        cardView.setOnClickListener(new OptionClickListener(this, position));
        return view;
    }
}
