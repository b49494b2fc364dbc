/*
 * Binds the course-exploration layout, whose root must be a LinearLayout, into one object that
 * holds its cards, lists, labels and separators. bind looks up twenty-one IDs in a fixed order and
 * tracks the current ID in i, so that a missing view can be named in a NullPointerException. The
 * gift banner's view is also wrapped by MixedLayoutBinding.bindItem into a nested binding. Only
 * when every lookup succeeds are the views passed by position to the constructor, which copies
 * them into final fields that getRoot and callers read.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;

public final class ExploreCoursesBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    /**
     * Comes from ID attemptTest.
     */
    public final CardView attemptCard;

    /**
     * Comes from ID rvCategoryCourses.
     */
    public final RecyclerView categoryCourses;

    /**
     * Comes from ID tvCategory.
     */
    public final TextView categoryText;

    /**
     * Comes from ID rvCourseFilters.
     */
    public final RecyclerView courseFilters;

    /**
     * Comes from ID viewDoc. It is the last lookup in bind and the last constructor parameter.
     */
    public final CardView docCard;

    /**
     * Comes from ID exploreCourse.
     */
    public final CardView exploreCourseCard;

    /**
     * Comes from ID vGiftSeperator.
     */
    public final View giftSeparator;

    /**
     * Holds the nested binding built from the llGiftValmerixBanner view, not that view itself.
     */
    public final MixedLayoutBinding giftBanner;

    /**
     * Comes from ID iVGirl.
     */
    public final ImageView girlImage;

    /**
     * Comes from ID llIncludedCourses.
     */
    public final LinearLayout includedCourses;

    /**
     * Comes from ID tvQuickLink.
     */
    public final TextView quickLinkText;

    /**
     * Comes from ID vQuickLinkBottom.
     */
    public final View quickLinkBottom;

    /**
     * Comes from ID llQuickLink.
     */
    public final LinearLayout quickLinks;

    /**
     * Comes from ID view1.
     */
    public final View sectionView;

    /**
     * Comes from ID vSeparatorBottom.
     */
    public final View separatorBottom;

    /**
     * Comes from ID llShare1.
     */
    public final LinearLayout shareLayout;

    /**
     * Comes from ID tvViewAll.
     */
    public final TextView viewAllText;

    /**
     * Comes from ID cvViewAll.
     */
    public final CardView viewAllCard;

    /**
     * Comes from ID llWhatsApp1.
     */
    public final LinearLayout whatsAppLayout;

    /**
     * The parameters group the views by type and do not follow the field order, so bind must pass
     * its arguments in exactly this sequence. Swapping two arguments of the same type, such as two
     * of the four CardViews or two of the four plain Views, still compiles but wires the wrong
     * view to a field.
     */
    public ExploreCoursesBinding(LinearLayout rootView, CardView attemptCard, CardView viewAllCard, CardView exploreCourseCard, ImageView girlImage, MixedLayoutBinding giftBanner, LinearLayout includedCourses, LinearLayout quickLinks, LinearLayout shareLayout, LinearLayout whatsAppLayout, RecyclerView categoryCourses, RecyclerView courseFilters, TextView categoryText, TextView quickLinkText, TextView viewAllText, View giftSeparator, View quickLinkBottom, View separatorBottom, View sectionView, CardView docCard) {
        this.rootView = rootView;
        this.attemptCard = attemptCard;
        this.viewAllCard = viewAllCard;
        this.exploreCourseCard = exploreCourseCard;
        this.girlImage = girlImage;
        this.giftBanner = giftBanner;
        this.includedCourses = includedCourses;
        this.quickLinks = quickLinks;
        this.shareLayout = shareLayout;
        this.whatsAppLayout = whatsAppLayout;
        this.categoryCourses = categoryCourses;
        this.courseFilters = courseFilters;
        this.categoryText = categoryText;
        this.quickLinkText = quickLinkText;
        this.viewAllText = viewAllText;
        this.giftSeparator = giftSeparator;
        this.quickLinkBottom = quickLinkBottom;
        this.separatorBottom = separatorBottom;
        this.sectionView = sectionView;
        this.docCard = docCard;
    }

    public static ExploreCoursesBinding bind(View rootView) {
        // Each lookup sets i first, so the ID reported on failure is the first missing one in this
        // order.
        int i = IdRes.attemptTest;
        // Leaving this block means a required view is missing; i then holds its ID.
        missing_block: {
            CardView cardVAttemptTest = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (cardVAttemptTest == null) {
                break missing_block;
            }
            i = IdRes.cvViewAll;
            CardView cardViewall = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (cardViewall == null) {
                break missing_block;
            }
            i = IdRes.exploreCourse;
            CardView cvExpolrecourses = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (cvExpolrecourses == null) {
                break missing_block;
            }
            i = IdRes.iVGirl;
            ImageView ivGirl = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (ivGirl == null) {
                break missing_block;
            }
            i = IdRes.llGiftValmerixBanner;
            View llSubscribe = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (llSubscribe == null) {
                break missing_block;
            }
            // The banner is wrapped as soon as its view is found, before the remaining lookups. If
            // a later view is missing, the nested binding is discarded when the exception is
            // thrown.
            MixedLayoutBinding binding = MixedLayoutBinding.bindItem(llSubscribe);
            i = IdRes.llIncludedCourses;
            LinearLayout llCourse = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (llCourse == null) {
                break missing_block;
            }
            i = IdRes.llQuickLink;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (linearLayout == null) {
                break missing_block;
            }
            i = IdRes.llShare1;
            LinearLayout llShare1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (llShare1 == null) {
                break missing_block;
            }
            i = IdRes.llWhatsApp1;
            LinearLayout llWhatsApp1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (llWhatsApp1 == null) {
                break missing_block;
            }
            i = IdRes.rvCategoryCourses;
            RecyclerView rvCatCourses = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (rvCatCourses == null) {
                break missing_block;
            }
            i = IdRes.rvCourseFilters;
            RecyclerView rvCourseFilters = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (rvCourseFilters == null) {
                break missing_block;
            }
            i = IdRes.tvCategory;
            TextView tvCategory = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvCategory == null) {
                break missing_block;
            }
            // tvLikeSubtitle and tvLikeTitle must be present, but neither is kept in any field.
            i = IdRes.tvLikeSubtitle;
            TextView tvLikeSubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvLikeSubtitle == null) {
                break missing_block;
            }
            i = IdRes.tvLikeTitle;
            TextView tvLikeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvLikeTitle == null) {
                break missing_block;
            }
            i = IdRes.tvQuickLink;
            TextView tvquickLink = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvquickLink == null) {
                break missing_block;
            }
            i = IdRes.tvViewAll;
            TextView tvViewAll = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (tvViewAll == null) {
                break missing_block;
            }
            i = IdRes.vGiftSeperator;
            View vGiftSeperator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (vGiftSeperator == null) {
                break missing_block;
            }
            i = IdRes.vQuickLinkBottom;
            View vQuickLinkBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (vQuickLinkBottom == null) {
                break missing_block;
            }
            i = IdRes.vSeparatorBottom;
            View vSeparatorBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (vSeparatorBottom == null) {
                break missing_block;
            }
            i = IdRes.view1;
            View view1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (view1 == null) {
                break missing_block;
            }
            i = IdRes.viewDoc;
            CardView cardViewDoc = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (cardViewDoc == null) {
                break missing_block;
            }
            // rootView is cast to LinearLayout only here, after all lookups have passed. A wrong
            // root type therefore surfaces as a ClassCastException rather than as a missing-view
            // error.
            return new ExploreCoursesBinding((LinearLayout) rootView, cardVAttemptTest, cardViewall, cvExpolrecourses, ivGirl, binding, llCourse, linearLayout, llShare1, llWhatsApp1, rvCatCourses, rvCourseFilters, tvCategory, tvquickLink, tvViewAll, vGiftSeperator, vQuickLinkBottom, vSeparatorBottom, view1, cardViewDoc);
        }
        // Reached only through a break, with i holding the ID that failed.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout that was passed to the constructor.
        return this.rootView;
    }
}
