/*
 * Shows the included courses on the subscription payment screen, one card per course. Each card
 * has a name, first description entry, author, weekly learner count, cover image and an optional
 * bullet list of specialities. onCreateViewHolder inflates the card, binds its child views by ID
 * and fails fast if any is absent, then attaches a click listener to the whole card.
 * onBindViewHolder fills the card from the course at that position. A null list counts as empty.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.Course.IndexedClickListener;
import com.valmerix.R;
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated;
import com.valmerix.databinding.DynamicTestBinding;
import com.valmerix.datamodels.IncludedCourses.CourseCard;
import com.valmerix.util.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class IncludedCourseAdapter extends RecyclerView.Adapter {
    /**
     * The activity is used for inflating, for the lifecycle check before image loading and for the
     * nested bullet adapter. The course list is kept by reference and may be null.
     */
    public final SubscriptionPaymentActivity_Depricated activity;
    public final ArrayList<CourseCard> courses;

    /**
     * Wraps the binding so bind calls reach each card's views without repeated lookups.
     */
    public static final class CourseViewHolder extends RecyclerView.ViewHolder {
        public final DynamicTestBinding binding;

        public CourseViewHolder(DynamicTestBinding dynamicTestBinding) {
            super(dynamicTestBinding.rootView);
            this.binding = dynamicTestBinding;
        }
    }

    public IncludedCourseAdapter(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity, ArrayList<CourseCard> arrayList) {
        this.activity = subscriptionPaymentActivity;
        this.courses = arrayList;
    }

    @Override
    public final int getItemCount() {
        List list;
        list = this.courses;
        // A null list reports zero rows, so RecyclerView never asks to bind one.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c, int position) {
        List list;
        CourseViewHolder courseViewHolder = (CourseViewHolder) c;
        list = this.courses;
        // With a null or empty list, the holder is left exactly as it was.
        if (list != null && list.size() != 0) {
            CourseCard courseCard = this.courses.get(position);
            DynamicTestBinding binding = courseViewHolder.binding;
            binding.courseName.setText(courseCard.getName());
            // Only the first description entry is shown. A null or empty list clears the text, so
            // a recycled card does not keep the previous course's description.
            if (courseCard.getDescriptions() != null && courseCard.getDescriptions().size() != 0) {
                binding.description.setText((CharSequence) courseCard.getDescriptions().get(0));
            } else {
                binding.description.setText("");
            }
            TextView descriptionView = binding.description;
            // Called after the text is set, passing 4 and the "...more" label to the shared
            // helper.
            CommonUtil.Companion.makeTextViewResizable(descriptionView, 4, "...more", true);
            String authorText = "by " + courseCard.getAuthorName();
            TextView userNameView = binding.userName;
            userNameView.setText(authorText);
            // For example, a learner count of 12 yields "12 students learning this week".
            String learnersText = courseCard.getLearnerCount() + " students learning this week";
            TextView userLearningView = binding.userLearning;
            userLearningView.setText(learnersText);
            SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity_Depricated = this.activity;
            // Picasso is not started for an activity that is finishing or destroyed. In that case
            // the image view keeps whatever it showed before.
            if (!subscriptionPaymentActivity_Depricated.isFinishing() && !subscriptionPaymentActivity_Depricated.isDestroyed()) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(courseCard.getImageUrl());
                // fit() sizes the download to the image view and centerCrop() fills it, cropping
                // any overflow. The placeholder shows until the image arrives.
                request.fit();
                request.centerCrop();
                request.placeholder(R.drawable.no_image_icon);
                request.into(binding.courseImage, null);
            }
            List<String> specialities = courseCard.getSpecialities();
            LinearLayout linearLayout = binding.specialityLayout;
            // Visibility is set in both branches because holders are recycled. A card without
            // specialities must hide a layout that a previous course may have shown.
            if (specialities != null && !courseCard.getSpecialities().isEmpty()) {
                linearLayout.setVisibility(View.VISIBLE);
                BulletListAdapter bulletListAdapter = new BulletListAdapter(subscriptionPaymentActivity_Depricated, courseCard.getSpecialities());
                RecyclerView recyclerView = binding.rvDescription;
                // A new bullet adapter and layout manager are made on every bind. 1 is
                // LinearLayoutManager.VERTICAL, and the list is not reversed.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), 1, false);
                linearLayoutManager.setOrientation(1);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(bulletListAdapter);
                // Returning here only skips the hide step below.
                return;
            }
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_view_included_course, viewGroup, false);
        // missingId always holds the ID being looked up, so the exception at the end names the
        // first view that was not found.
        int missingId = R.id.ivCourseImage;
        RoundedImageView roundedImageView = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
        if (roundedImageView != null) {
            missingId = R.id.llSpeciality;
            LinearLayout specialityLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
            if (specialityLayout != null) {
                missingId = R.id.rvDescription;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
                if (recyclerView != null) {
                    missingId = R.id.tvCourseName;
                    TextView courseNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
                    if (courseNameView != null) {
                        missingId = R.id.tvDescription;
                        TextView descriptionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
                        if (descriptionView != null) {
                            missingId = R.id.tvUserLearning;
                            TextView userLearningView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
                            if (userLearningView != null) {
                                missingId = R.id.tvUserName;
                                TextView userNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, missingId);
                                if (userNameView != null) {
                                    LinearLayout linearLayout;
                                    // The inflated root must be a LinearLayout for this cast, and
                                    // it also serves as the binding's root view.
                                    DynamicTestBinding dynamicTestBinding = new DynamicTestBinding(linearLayout = (LinearLayout) inflate, roundedImageView, specialityLayout, recyclerView, courseNameView, descriptionView, userLearningView, userNameView);
                                    CourseViewHolder courseViewHolder = new CourseViewHolder(dynamicTestBinding);
                                    // Taps anywhere on the card go to an IndexedClickListener
                                    // built with this adapter and the holder.
                                    linearLayout.setOnClickListener(new IndexedClickListener(3, this, courseViewHolder));
                                    return courseViewHolder;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
