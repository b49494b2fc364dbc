/*
 * Expandable list adapter over a list of Course objects. Each group row shows a course title, a
 * count label and an arrow. Each group has a single child row that holds a nested vertical
 * RecyclerView, which lists that course's sub-courses through a ChapterAdapter. Callers set the
 * public fields context, courses and chapterListener before the list is shown. When a required
 * view is missing from an inflated layout, the view methods throw a NullPointerException that
 * names that view's resource.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.databinding.ShimmerBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.ui.fragments.ChapterWiseTestsFragment.ChapterTestListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class CourseExpandableAdapter extends BaseExpandableListAdapter {

	public Context context;
	/**
	 * This is a raw list and each element is cast to Course on access, so a non-Course element
	 * throws ClassCastException when its row binds.
	 */
	public ArrayList courses;
	public String chapterName;
	public String courseId;
	public ChapterTestListener chapterListener;
	
	/**
	 * Returns the group's whole sub-course list, not a single element, because the group's one
	 * child row shows them all; childPosititon is ignored.
	 */
	public Object getChild(int groupPosition, int childPosititon) {
		return ((Course) this.courses.get(groupPosition)).getSubCourses();
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View childView = LayoutInflater.from(context).inflate(R.layout.item_discuss_question_child, null, false);
		// id is set before each lookup so that, if a lookup returns null, the throw below names
		// the missing view; a missing shimmer, for example, leaves id at R.id.shimmer.
		int id = R.id.rvChapterList;
		RecyclerView rvSubList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(childView, id);
		if (rvSubList != null) {
			id = R.id.shimmer;
			View shimmer = androidx.viewbinding.ViewBindings.findChildViewById(childView, id);
			if (shimmer != null) {
				ShimmerBinding binding_shimmer = ShimmerBinding.bind(shimmer);
				id = R.id.tvNotests;
				TextView tvNoTests = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(childView, id);
				if (tvNoTests != null) {
					LinearLayout llItemHome = (LinearLayout) childView;

					// A null sub-course list leaves the nested list as inflated and only decides
					// the shimmer: it is hidden when the course has quizzes and shown otherwise.
					if(((Course)courses.get(groupPosition)).getSubCourses() != null) {
						// An empty list shows the no-tests text, hides the list and returns early,
						// leaving the shimmer as inflated.
						if (((Course) courses.get(groupPosition)).getSubCourses().size() == 0) {
							tvNoTests.setVisibility(View.VISIBLE);
							rvSubList.setVisibility(View.GONE);
							return llItemHome;
						}
						binding_shimmer.shimmerLayout.setVisibility(View.GONE);
						rvSubList.setVisibility(View.VISIBLE);
						LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
						rvSubList.setLayoutManager(layoutManager);
						List<Course> subCourses = ((Course) courses.get(groupPosition)).getSubCourses();
						// A new ChapterAdapter is built on each bind and given this group's
						// position and a "00" DecimalFormat, which pads numbers to two digits (7
						// becomes "07").
						ChapterAdapter adapter = new ChapterAdapter();
						adapter.context = context;
						adapter.courses = subCourses;
						adapter.chapterListener = chapterListener;
						adapter.position = groupPosition;
						adapter.formatter = new DecimalFormat("00");
						rvSubList.setAdapter(adapter);
					}
					else
					{
						if(((Course) courses.get(groupPosition)).getQuizCount() > 0) {
							binding_shimmer.shimmerLayout.setVisibility(View.GONE);
						}
						else
						{
							binding_shimmer.shimmerLayout.setVisibility(View.VISIBLE);
						}
					}
					return llItemHome;
				}
			}
		}
		// Reached only when one of the three lookups above returned null.
		throw new NullPointerException("Missing required view with ID: ".concat(childView
				.getResources()
				.getResourceName(id)));
	}

	/**
	 * Each group has one child, because the nested RecyclerView shows all the sub-courses in that
	 * single row.
	 */
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	public Object getGroup(int groupPosition) {
		return this.courses.get(groupPosition);
	}

	public int getGroupCount() {
		return this.courses.size();
	}

	public long getGroupId(int groupPosition) {
		return (long) groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_discuss_question_parent, null, false);
		int id = R.id.ivCollapse;
		ImageView ivCollapse = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (ivCollapse != null) {
			id = R.id.ivmsg;
			ImageView ivmsg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (ivmsg != null) {
				id = R.id.tvChapterName;
				TextView tvChapterName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
				if (tvChapterName != null) {
					id = R.id.tvTestCount;
					TextView tvTestCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (tvTestCount != null) {
						RelativeLayout llParent = (RelativeLayout) view;

						Course item = (Course) this.courses.get(groupPosition);
						String courseIdString = item.getCourseIdString();
						tvChapterName.setText(item.getTitle());

						// With no quizzes the label counts sub-courses instead. The singular form
						// is used unless the count is above 1, so 0 reads "0 " plus the subcourse
						// string and 3 reads "3 " plus the subcourses string.
						if(item.getQuizCount() == 0)
						{
							tvTestCount.setVisibility(View.VISIBLE);
							if(item.getNumberOfSubcourses() > 1)
								tvTestCount.setText(item.getNumberOfSubcourses() + " " +context.getString(R.string.subcourses));
							else
								tvTestCount.setText(item.getNumberOfSubcourses() + " " + context.getString(R.string.subcourse));
						}
						else {
							tvTestCount.setVisibility(View.VISIBLE);
							// The same plural rule applies to tests: 1 uses the test string, and 2
							// or more use the tests string.
							if(item.getQuizCount() > 1)
								tvTestCount.setText(item.getQuizCount() + " " + context.getString(R.string.tests));
							else
								tvTestCount.setText(item.getQuizCount() + " " + context.getString(R.string.test));
						}

						// Arrow choice: an expanded group shows the up arrow. A collapsed group
						// shows the next arrow when the course has quizzes and the down arrow
						// otherwise.
						if (isExpanded) {
							ivCollapse.setImageDrawable(ContextCompat.getDrawable(context, com.valmerix.R.drawable.up_arrow_show));
						} else {
							if (item.getQuizCount() > 0) {
								ivCollapse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.next_arrow));
							} else {
								ivCollapse.setImageDrawable(ContextCompat.getDrawable(context, com.valmerix.R.drawable.down_arrow_hide));
							}
						}

						return llParent;
					}
				}
			}
		}
		// As in getChildView, id names the first required view that was not found.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	
	/**
	 * Ids are plain positions, which shift whenever courses changes.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
