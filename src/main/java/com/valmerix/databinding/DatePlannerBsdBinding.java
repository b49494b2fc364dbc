/*
 * Holds typed references for two layouts: the planner date sheet, built by inflate with kind 1,
 * and a RelativeLayout-rooted date picker, built by the second constructor with kind 0. Both
 * constructors fill the same fields, then copy several of them into alias fields so that different
 * screens read one view under different names. viewBindingKind steers getRoot to the right root.
 * It also decides whether examCountdown holds a nested ExamCountdownBinding or a plain
 * LinearLayout.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;

public final class DatePlannerBsdBinding implements ViewBinding {

    /**
     * The ConstraintLayout root for kind 1, but the EditText for kind 0, whose root is
     * datePickerLayout instead.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView examDateTextView;

    @NonNull
    public final TextView searchEditText;

    @NonNull
    public final TextView noteTextView;

    @NonNull
    public final TextView doneTextView;

    /**
     * The exam-date row for kind 1 and the whole root for kind 0.
     */
    @NonNull
    public final RelativeLayout datePickerLayout;

    @NonNull
    public final View searchIcon;

    @NonNull
    public final TextView cancelTextView;

    @NonNull
    public final ImageView groupRulesIcon;

    /**
     * An ExamCountdownBinding for kind 1 and a LinearLayout for kind 0, so it is typed Object;
     * getBanner works only for kind 1.
     */
    @NonNull
    public final Object examCountdown;
    /** examCountdown under the name the home screen's offer countdown reads. */
    public Object countdownLayout;

    /** The same views under the names the contact-us step (ContactUsItemClickListener) uses; banner is the countdown block. */
    public final TextView searchEdit, cancelText, noteText, examDateText, doneText;
    /**
     * For kind 1 the nested countdown binding's root view; for kind 0 the same LinearLayout as
     * examCountdown.
     */
    public final View banner;

    /**
     * Builds kind 1 from the views inflate found; the nested countdown binding is kept whole in
     * examCountdown.
     */
    public DatePlannerBsdBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ExamCountdownBinding examCountdownBinding,
            @NonNull TextView searchTextView,
            @NonNull ImageView groupRulesImageView,
            @NonNull ImageView searchImageView,
            @NonNull RelativeLayout examDateLayout,
            @NonNull TextView cancelTextView,
            @NonNull TextView doneTextView,
            @NonNull TextView examDateTextView,
            @NonNull TextView noteTextView) {
        this.viewBindingKind = 1;
        this.rootView = rootLayout;
        this.examCountdown = examCountdownBinding;
        // Copies the reference once; later writes to the non-final countdownLayout do not change
        // examCountdown.
        this.countdownLayout = this.examCountdown;
        this.searchEditText = searchTextView;
        this.groupRulesIcon = groupRulesImageView;
        this.searchIcon = searchImageView;
        this.datePickerLayout = examDateLayout;
        this.cancelTextView = cancelTextView;
        this.doneTextView = doneTextView;
        this.examDateTextView = examDateTextView;
        this.noteTextView = noteTextView;
        // These aliases read fields set earlier in the body, so they must stay after those
        // assignments.
        this.searchEdit = searchEditText;
        this.cancelText = this.cancelTextView;
        this.noteText = this.noteTextView;
        this.examDateText = this.examDateTextView;
        this.doneText = this.doneTextView;
        // Takes the nested binding's root so that banner is a View, as it is for kind 0.
        this.banner = examCountdownBinding.getRoot();
    }

    @NonNull
    public static DatePlannerBsdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached with no parent, so the root's XML layout parameters are not applied;
        // the caller attaches the view.
        View rootView2 = inflater.inflate(LayoutRes.layout_planner_date_bsd, null, false);
        // Reused as the id of the current lookup, so after a null result it names the missing view
        // for the exception.
        int banner = IdRes.banner;
        View bannerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
        if (bannerView != null) {
            // The nested binding is built from the banner view right after that view is found,
            // ahead of the remaining lookups.
            ExamCountdownBinding examCountdownBinding = ExamCountdownBinding.bind(bannerView);
            banner = IdRes.etSearch;
            TextView searchTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
            if (searchTextView != null) {
                banner = IdRes.ivGroupRules;
                ImageView groupRulesImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
                if (groupRulesImageView != null) {
                    banner = IdRes.ivSearch;
                    ImageView searchImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
                    if (searchImageView != null) {
                        banner = IdRes.llAsk;
                        LinearLayout askLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
                        if (askLayout != null) {
                            banner = IdRes.rlExamDate;
                            RelativeLayout examDateLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
                            if (examDateLayout != null) {
                                banner = IdRes.tv2;
                                TextView tv2TextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
                                if (tv2TextView != null) {
                                    banner = IdRes.tvCanecl;
                                    TextView cancelTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
                                    if (cancelTextView != null) {
                                        banner = IdRes.tvDone;
                                        TextView doneTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
                                        if (doneTextView != null) {
                                            banner = IdRes.tvExamDate;
                                            TextView examDateTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
                                            if (examDateTextView != null) {
                                                banner = IdRes.tvNote;
                                                TextView noteTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView2, banner);
                                                if (noteTextView != null) {
                                                    // The root is cast to ConstraintLayout, so the
                                                    // layout's root must be one; any other class throws
                                                    // ClassCastException.
                                                    return new DatePlannerBsdBinding((ConstraintLayout) rootView2,
                                                            examCountdownBinding,
                                                            searchTextView,
                                                            groupRulesImageView,
                                                            searchImageView,
                                                            examDateLayout,
                                                            cancelTextView,
                                                            doneTextView,
                                                            examDateTextView,
                                                            noteTextView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvDone is missing, every earlier lookup succeeded, banner holds
        // IdRes.tvDone, and its resource name ends the message.
        String missingId = rootView2.getResources().getResourceName(banner);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Kind 0 returns datePickerLayout. Kind 1 or any other value returns rootView cast to
        // ConstraintLayout, which holds only for kind 1.
        switch (viewBindingKind) {
            case 0:
                return datePickerLayout;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    // 0 for the RelativeLayout-rooted layout, 1 for the planner date sheet.
    public final int viewBindingKind;

    /**
     * Builds kind 0, storing the views under the sheet's field names: e.g. today as
     * searchEditText, tomorrow as cancelTextView, dayAfterTomorrow as doneTextView.
     */
    public DatePlannerBsdBinding(@NonNull RelativeLayout rootRelativeLayout,
            @NonNull EditText datePickerEditText,
            @NonNull ImageView calendarImageView,
            @NonNull LinearLayout containerLayout,
            @NonNull ListView listView,
            @NonNull TextView today,
            @NonNull TextView tomorrow,
            @NonNull TextView dayAfterTomorrow,
            @NonNull TextView tv1MorningTextView,
            @NonNull TextView tv2EveningTextView,
            @NonNull TextView noteTextView) {
        this.viewBindingKind = 0;
        this.datePickerLayout = rootRelativeLayout;
        // The EditText takes the rootView slot here, but it is not this binding's root.
        this.rootView = datePickerEditText;
        this.groupRulesIcon = calendarImageView;
        this.examCountdown = containerLayout;
        this.countdownLayout = this.examCountdown;
        // A ListView stored in the searchIcon slot, which is typed View to allow it.
        this.searchIcon = listView;
        this.searchEditText = today;
        this.cancelTextView = tomorrow;
        this.doneTextView = dayAfterTomorrow;
        this.examDateTextView = tv1MorningTextView;
        this.noteTextView = noteTextView;
        this.searchEdit = searchEditText;
        this.cancelText = this.cancelTextView;
        this.noteText = this.noteTextView;
        this.examDateText = this.examDateTextView;
        this.doneText = this.doneTextView;
        // The same object as examCountdown, unlike kind 1, where banner is a root view and
        // examCountdown the binding.
        this.banner = containerLayout;
    }

    // The names the planner and home exam-date listeners use for these views.

    public TextView getSearchEdit() {
        // Returns the same TextView as the searchEdit field.
        return searchEditText;
    }

    /**
     * Throws ClassCastException on a kind 0 binding, whose examCountdown is a LinearLayout.
     */
    public ExamCountdownBinding getBanner() {
        return (ExamCountdownBinding) examCountdown;
    }

    public TextView getNoteText() {
        return noteTextView;
    }

    public TextView getDoneText() {
        return doneTextView;
    }

    public TextView getCancelText() {
        return cancelTextView;
    }
}
