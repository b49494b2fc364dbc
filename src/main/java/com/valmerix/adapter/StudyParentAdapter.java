/*
 * Shows a study history as a scrolling list with one card per day-like entry. Each card shows the
 * entry's date or date range, a Today or Yesterday label, and counts of tests, documents and
 * videos with singular or plural labels. It also shows an optional streak count from a map keyed
 * by the entry's raw date string. A nested vertical list, driven by ContentAdapter2, shows that
 * entry's content items. onCreateViewHolder inflates the card and gathers its child views into a
 * StudyParentBinding. It fails with a named id if any expected child is absent. onBindViewHolder
 * then resets and sets every changeable view for the entry at that position, because recycled
 * cards keep their previous state. Empty entries show a no-activity block. When the hosting
 * StudyActivity reports no more pages, the last two rows get special end-of-list handling.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.activity.StudyActivity;
import com.valmerix.databinding.StudyParentBinding;
import com.valmerix.datamodels.SearchResultsResponse;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class StudyParentAdapter extends RecyclerView.Adapter {
    /**
     * When true, onBindViewHolder leaves the separator's visibility untouched; when false, it
     * hides the separator on the last row only.
     */
    public boolean showFooter = false;
    public final Context context;
    /**
     * Raw list of SearchResultsResponse objects, cast on each bind; it is stored as passed, so the
     * caller's later changes show up after a notify call.
     */
    public final ArrayList items;
    /**
     * Display format for dates, for example 5 March gives "05 Mar". It is fixed to Locale.US, so
     * month abbreviations are English whatever the device locale.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Streak counts keyed by the entry's date string exactly as getDate returns it, for example
     * "05-03-24". A key in any other form never matches.
     */
    public final HashMap<String, Integer> countsByDate;
    public final FirebaseAnalytics analytics;
    public final SharedPreferences prefs;

    public StudyParentAdapter(Context context, ArrayList items, HashMap hashMap,
                              FirebaseAnalytics firebaseAnalytics, boolean showFooter) {
        this.context = context;
        this.items = items;
        this.dateFormat = new SimpleDateFormat("dd MMM", Locale.US);
        this.countsByDate = hashMap;
        this.analytics = firebaseAnalytics;
        this.showFooter = showFooter;
        // Read from the default shared preferences of the given context when the adapter is
        // created.
        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final class StudyParentHolder extends RecyclerView.ViewHolder {
        /**
         * Set by onCreateViewHolder right after construction; it stays null for a holder built any
         * other way.
         */
        public StudyParentBinding binding;

        public StudyParentHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        // One card per entry; there are no extra header or footer rows.
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, so they follow a row's place in the list, not its content.
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Every row uses the same card layout, so any recycled holder can bind any entry.
        return 0;
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Date date;
        StudyParentHolder studyParentHolder = (StudyParentHolder) holder;
        int adapterPosition = studyParentHolder.getAdapterPosition();
        ArrayList arrayList = this.items;
        SearchResultsResponse searchResultsResponse = (SearchResultsResponse) arrayList.get(adapterPosition);
        Date date2 = new Date();
        try {
            // A new parser with pattern "dd-MM-yy" is created on each bind. For example,
            // "05-03-24" parses to 5 March 2024 at midnight. Two-digit years resolve within the
            // window that SimpleDateFormat uses.
            date = new SimpleDateFormat("dd-MM-yy", Locale.US).parse(searchResultsResponse.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the card falls back to the current moment, so it shows today's
            // date and the Today label.
            date = date2;
        }
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        String formattedDate = simpleDateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this gives the same time of day one day earlier. Across a
        // month or year boundary, Calendar rolls over correctly: on 1 March it gives 28 or 29
        // February.
        calendar.add(5, -1);
        Date time = calendar.getTime();
        Date date3 = new Date();
        // Hidden first because a recycled card may still show it from a Today row; only the Today
        // branch below turns it back on.
        studyParentHolder.binding.tvStartLearning.setVisibility(View.GONE);
        // Compares month, day of month and year through Date's local-time getters, so the time of
        // day is ignored. For example, an entry parsed as 5 March 00:00 counts as Today at 15:00
        // on 5 March.
        if (date3.getMonth() == date.getMonth() && date3.getDate() == date.getDate() && date3.getYear() == date.getYear()) {
            studyParentHolder.binding.tvDay.setVisibility(View.VISIBLE);
            studyParentHolder.binding.tvDay.setText("Today");
            studyParentHolder.binding.tvStartLearning.setVisibility(View.VISIBLE);
        } else if (time.getMonth() == date.getMonth() && time.getDate() == date.getDate() && time.getYear() == date.getYear()) {
            studyParentHolder.binding.tvDay.setVisibility(View.VISIBLE);
            studyParentHolder.binding.tvDay.setText("Yesterday");
        } else {
            // Dates older than yesterday, and future dates, show no day label at all.
            studyParentHolder.binding.tvDay.setVisibility(View.GONE);
        }
        StudyParentBinding studyParentBinding = studyParentHolder.binding;
        // The start date is written first, so it stays as the whole text if the end date below is
        // missing or cannot be parsed.
        studyParentBinding.tvDate.setText(formattedDate);
        // Show a date range when the entry has an end date
        if (searchResultsResponse.getEndDate() != null) {
            try {
                // For example, a start "01-03-24" with an end "07-03-24" shows "01 Mar - 07 Mar".
                // The range text does not include a year, so ranges across years show only the day
                // and month.
                Date date4 = new SimpleDateFormat("dd-MM-yy", Locale.US).parse(searchResultsResponse.getEndDate());
                TextView tvDate = studyParentBinding.tvDate;
                StringBuilder sb = new StringBuilder(formattedDate);
                sb.append(" - ");
                sb.append(simpleDateFormat.format(date4));
                tvDate.setText(sb.toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        LinearLayout llTests = studyParentBinding.llTests;
        Context context = this.context;
        // Counts above 0 show the number and a label: the singular string only for exactly 1, the
        // plural for 2 or more. A count of 0 or less hides the whole block. The documents and
        // videos blocks below follow the same rule.
        if (searchResultsResponse.getTestCount() > 0) {
            llTests.setVisibility(View.VISIBLE);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(searchResultsResponse.getTestCount());
            studyParentBinding.tvTstCount.setText(sb2.toString());
            if (searchResultsResponse.getTestCount() == 1) {
                studyParentBinding.tvLabelTests.setText(context.getResources().getString(StringRes.test));
            } else {
                studyParentBinding.tvLabelTests.setText(context.getResources().getString(StringRes.tests));
            }
        } else {
            llTests.setVisibility(View.GONE);
        }
        LinearLayout llDocuments = studyParentBinding.llDocuments;
        // Same rule as tests: for example, 1 gives "1" with the singular doc label, 3 gives "3"
        // with the plural label, and 0 hides the block.
        if (searchResultsResponse.getDocCount() > 0) {
            llDocuments.setVisibility(View.VISIBLE);
            StringBuilder sb3 = new StringBuilder();
            sb3.append(searchResultsResponse.getDocCount());
            studyParentBinding.tvDocCount.setText(sb3.toString());
            if (searchResultsResponse.getDocCount() == 1) {
                studyParentBinding.tvLabelDocuments.setText(context.getResources().getString(StringRes.doc));
            } else {
                studyParentBinding.tvLabelDocuments.setText(context.getResources().getString(StringRes.docs));
            }
        } else {
            llDocuments.setVisibility(View.GONE);
        }

        LinearLayout llVideos = studyParentBinding.llVideos;
        // Same rule again for videos; a recycled card hides the block when the new entry has no
        // videos.
        if (searchResultsResponse.getVideoCount() > 0) {
            llVideos.setVisibility(View.VISIBLE);
            StringBuilder sb4 = new StringBuilder();
            sb4.append(searchResultsResponse.getVideoCount());
            studyParentBinding.tvVidCount.setText(sb4.toString());
            if (searchResultsResponse.getVideoCount() == 1) {
                studyParentBinding.tvLabelVideos.setText(context.getResources().getString(StringRes.video));
            } else {
                studyParentBinding.tvLabelVideos.setText(context.getResources().getString(StringRes.videos));
            }
        } else {
            llVideos.setVisibility(View.GONE);
        }

        if (!this.showFooter) {
            View vSeparator = studyParentBinding.vSeparator;
            // With 5 entries, only position 4 hides the separator, and positions 0 to 3 show it.
            if (adapterPosition == arrayList.size() - 1) {
                vSeparator.setVisibility(View.GONE);
            } else {
                vSeparator.setVisibility(View.VISIBLE);
            }
        }

        RecyclerView recyclerView = studyParentBinding.rvChildStudy;
        // The value 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed. A
        // new layout manager and a new ContentAdapter2 are made on every bind, so the nested list
        // never keeps the previous entry's items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new ContentAdapter2(context, ((SearchResultsResponse) arrayList.get(i)).getContentList(), this.analytics, false));

        // Resets the three containers to their normal state on each bind, because the no-activity
        // branch below may have hidden them on a recycled card.
        studyParentBinding.rlNoMoreActivities.setVisibility(View.GONE);
        studyParentBinding.rlMainItem.setVisibility(View.VISIBLE);
        studyParentBinding.cvRoot.setVisibility(View.VISIBLE);

        // No study activity recorded for this day
        if (searchResultsResponse.getContentList().size() == 0) {
            studyParentBinding.lrStreakDetail.setVisibility(View.GONE);
            studyParentBinding.tvContentCount.setVisibility(View.GONE);
            studyParentBinding.lrNoaActivity.setVisibility(View.VISIBLE);
            // The context is cast to StudyActivity here, so this adapter only works when created
            // with that activity. End-of-list handling runs only once hasMorePages is false.
            if (!((StudyActivity) context).hasMorePages) {
                // With 10 entries and no more pages: an empty entry at position 8 hides its whole
                // card, and an empty entry at position 9 hides its main item but shows the
                // no-more-activities block. Non-empty entries at those positions are not affected.
                if (adapterPosition == arrayList.size() - 2) {
                    studyParentBinding.rlMainItem.setVisibility(View.GONE);
                    studyParentBinding.cvRoot.setVisibility(View.GONE);
                }
                if (adapterPosition == arrayList.size() - 1) {
                    studyParentBinding.rlMainItem.setVisibility(View.GONE);
                    studyParentBinding.rlNoMoreActivities.setVisibility(View.VISIBLE);
                }
            }
        } else {
            String dateKey = searchResultsResponse.getDate();
            HashMap<String, Integer> hashMap = this.countsByDate;
            // The streak block is shown only when the map holds a non-zero count for this exact
            // date key. A missing or zero entry hides lrStreakDetail.
            studyParentBinding.lrStreakDetail.setVisibility(View.GONE);
            if (hashMap.get(dateKey) != null) {
                // The lookup repeats with getDate, which is the same key as dateKey. The earlier
                // null check keeps this unboxing from throwing.
                int count = hashMap.get(searchResultsResponse.getDate()).intValue();
                if (count != 0) {
                    studyParentBinding.lrStreakDetail.setVisibility(View.VISIBLE);
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(count);
                    // The number is shown as-is, so a negative count would appear with its minus
                    // sign.
                    studyParentBinding.tvStrk.setText(sb5.toString());
                }
            }

            // Entries with content always show the content count view and hide the no-activity
            // block, undoing any no-activity state left on a recycled card.
            studyParentBinding.tvContentCount.setVisibility(View.VISIBLE);
            studyParentBinding.lrNoaActivity.setVisibility(View.GONE);
        }

        CardView cvViewMore = studyParentBinding.cvViewMore1;
        // The flag comes from the entry itself, so the server data decides per entry whether a
        // view-more button appears.
        if (((SearchResultsResponse) arrayList.get(i)).isViewMoreVisible()) {
            cvViewMore.setVisibility(View.VISIBLE);
        } else {
            cvViewMore.setVisibility(View.GONE);
        }
        // New listeners are attached on each bind. The view-more listener captures the adapter
        // position at bind time, so it acts on the entry that was bound, even if the card is
        // recycled later.
        studyParentBinding.tvStartLearning.setOnClickListener(new HomeClickListener(this));
        cvViewMore.setOnClickListener(new StudyItemClickListener(this, adapterPosition));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(LayoutRes.item_studyparent, viewGroup, false);
        // The layout's root must be a CardView, or this cast throws ClassCastException before any
        // child lookup.
        CardView rootCard = (CardView) view;
        // Each lookup must succeed, including the views that the binding constructor does not
        // take, such as llContentCount, llSubCourses, rlDates and tvViewMore1.
        int missingId = IdRes.cvViewMore1;
        CardView cvViewMore1 = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.cvViewMore1);
        if (cvViewMore1 != null) {
            missingId = IdRes.llContentCount;
            LinearLayout llContentCount = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llContentCount);
            if (llContentCount != null) {
                missingId = IdRes.llDocuments;
                LinearLayout llDocuments = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llDocuments);
                if (llDocuments != null) {
                    missingId = IdRes.llSubCourses;
                    LinearLayout llSubCourses = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llSubCourses);
                    if (llSubCourses != null) {
                        missingId = IdRes.llTests;
                        LinearLayout llTests = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llTests);
                        if (llTests != null) {
                            missingId = IdRes.llVideos;
                            LinearLayout llVideos = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.llVideos);
                            if (llVideos != null) {
                                missingId = IdRes.lrMainItemView;
                                LinearLayout lrMainItemView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.lrMainItemView);
                                if (lrMainItemView != null) {
                                    missingId = IdRes.lrNoaActivity;
                                    LinearLayout lrNoaActivity = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.lrNoaActivity);
                                    if (lrNoaActivity != null) {
                                        missingId = IdRes.lrStreakDetail;
                                        LinearLayout lrStreakDetail = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.lrStreakDetail);
                                        if (lrStreakDetail != null) {
                                            missingId = IdRes.rlDates;
                                            RelativeLayout rlDates = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.rlDates);
                                            if (rlDates != null) {
                                                missingId = IdRes.rlMainItem;
                                                RelativeLayout rlMainItem = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.rlMainItem);
                                                if (rlMainItem != null) {
                                                    missingId = IdRes.rlNoMoreActivities;
                                                    RelativeLayout rlNoMoreActivities = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.rlNoMoreActivities);
                                                    if (rlNoMoreActivities != null) {
                                                        missingId = IdRes.rvChildStudy;
                                                        RecyclerView rvChildStudy = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.rvChildStudy);
                                                        if (rvChildStudy != null) {
                                                            missingId = IdRes.tvContentCount;
                                                            TextView tvContentCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvContentCount);
                                                            if (tvContentCount != null) {
                                                                missingId = IdRes.tvDate;
                                                                TextView tvDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvDate);
                                                                if (tvDate != null) {
                                                                    missingId = IdRes.tvDay;
                                                                    TextView tvDay = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvDay);
                                                                    if (tvDay != null) {
                                                                        missingId = IdRes.tvDocCount;
                                                                        TextView tvDocCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvDocCount);
                                                                        if (tvDocCount != null) {
                                                                            missingId = IdRes.tvLabelDocuments;
                                                                            TextView tvLabelDocuments = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvLabelDocuments);
                                                                            if (tvLabelDocuments != null) {
                                                                                missingId = IdRes.tvLabelSubCourses;
                                                                                TextView tvLabelSubCourses = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvLabelSubCourses);
                                                                                if (tvLabelSubCourses != null) {
                                                                                    missingId = IdRes.tvLabelTests;
                                                                                    TextView tvLabelTests = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvLabelTests);
                                                                                    if (tvLabelTests != null) {
                                                                                        missingId = IdRes.tvLabelVideos;
                                                                                        TextView tvLabelVideos = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvLabelVideos);
                                                                                        if (tvLabelVideos != null) {
                                                                                            missingId = IdRes.tvNoactivity;
                                                                                            TextView tvNoactivity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvNoactivity);
                                                                                            if (tvNoactivity != null) {
                                                                                                missingId = IdRes.tvStartLearning;
                                                                                                TextView tvStartLearning = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvStartLearning);
                                                                                                if (tvStartLearning != null) {
                                                                                                    missingId = IdRes.tvStrk;
                                                                                                    TextView tvStrk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvStrk);
                                                                                                    if (tvStrk != null) {
                                                                                                        missingId = IdRes.tvSubCourses;
                                                                                                        TextView tvSubCourses = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvSubCourses);
                                                                                                        if (tvSubCourses != null) {
                                                                                                            missingId = IdRes.tvTstCount;
                                                                                                            TextView tvTstCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvTstCount);
                                                                                                            if (tvTstCount != null) {
                                                                                                                missingId = IdRes.tvVidCount;
                                                                                                                TextView tvVidCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvVidCount);
                                                                                                                if (tvVidCount != null) {
                                                                                                                    missingId = IdRes.tvViewMore1;
                                                                                                                    TextView tvViewMore1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.tvViewMore1);
                                                                                                                    if (tvViewMore1 != null) {
                                                                                                                        missingId = IdRes.vSeparator;
                                                                                                                        View vSeparator = androidx.viewbinding.ViewBindings.findChildViewById(view, IdRes.vSeparator);
                                                                                                                        if (vSeparator != null) {
                                                                                                                            // rootCard is passed twice: once as the binding's
                                                                                                                            // root and once as cvRoot, which onBindViewHolder
                                                                                                                            // hides for an empty second-to-last row.
                                                                                                                            StudyParentBinding studyParentBinding = new StudyParentBinding(rootCard, rootCard, cvViewMore1, llDocuments, llTests, llVideos, lrNoaActivity, lrStreakDetail, rlMainItem, rlNoMoreActivities, rvChildStudy, tvContentCount, tvDate, tvDay, tvDocCount, tvLabelDocuments, tvLabelTests, tvLabelVideos, tvStartLearning, tvStrk, tvTstCount, tvVidCount, vSeparator);
                                                                                                                            // The holder is created with the root card, and the
                                                                                                                            // binding is attached before returning, so
                                                                                                                            // onBindViewHolder always finds a non-null binding.
                                                                                                                            StudyParentHolder studyParentHolder = new StudyParentHolder(rootCard);
                                                                                                                            studyParentHolder.binding = studyParentBinding;
                                                                                                                            return studyParentHolder;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
