/*
 * Shows up to three search-result tests as cards, each with its name, question count, duration and
 * an unlock label. Each bind checks the user's cached courses to decide whether a locked test is
 * already purchased. Clicks go to an ItemViewHolderClickListener built from the adapter and the
 * holder.
 */
package com.valmerix.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StringRes;
import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.UserData;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.util.UserCacheManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class TestSearchAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final ArrayList<Test> tests;
    public final UserData cache;
    public final ItemClickCallback listener;

    public TestSearchAdapter(FragmentActivity fragmentActivity, ArrayList<Test> arrayList, ItemClickCallback testItemActionHandler) {
        this.activity = fragmentActivity;
        this.tests = arrayList;
        this.cache = UserCacheManager.Companion.getInstance(fragmentActivity).getUserData();
        this.listener = testItemActionHandler;
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(fragmentActivity);
    }

    @Override
    public final int getItemCount() {
        // Caps the list at three rows: 5 tests give 3, 2 give 2, and a null list gives 0, so
        // onBindViewHolder is never called with a null list.
        ArrayList<Test> arrayList = this.tests;
        if (arrayList != null) {
            return arrayList.size() > 3 ? 3 : arrayList.size();
        }
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder c, int i) {
        TestViewHolder testViewHolder = (TestViewHolder) c;
        ArrayList<Test> arrayList = this.tests;
        if (arrayList != null) {
            testViewHolder.cardView.setVisibility(View.VISIBLE);
        }
        Test test = arrayList.get(i);
        if (!TextUtils.isEmpty(test.getDescription())) {
            testViewHolder.title.setText(test.getName());
        } else {
            testViewHolder.title.setText(test.getName());
        }
        TextView textView = testViewHolder.totalQuestion;
        // The count is shown as, for example, 40 Ques.
        textView.setText(test.getQuestionCount() + " Ques");
        // Durations of 518400 minutes or more are shown as unlimited
        if (test.isUnlimited() || test.getDuration() >= 518400) {
            testViewHolder.duration.setText(StringRes.no_limit);
        } else {
            androidx.compose.foundation.X.n(test.getDuration(), " mins", testViewHolder.duration);
        }

        // A test counts as purchased when its non-empty id matches, ignoring case, the string form
        // of any cached course id; for example, test id 42 matches a course with id 42. A null
        // cache or an empty course list leaves it unpurchased.
        boolean isPurchased = false;
        UserData userData = this.cache;
        if (!(userData == null || userData.getCourses() == null || userData.getCourses().size() == 0)) {
            Iterator<CourseItem> it2 = userData.getCourses().iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                CourseItem courseItem = it2.next();
                if (!TextUtils.isEmpty(test.getId()) && test.getId().equalsIgnoreCase(String.valueOf(courseItem.getId()))) {
                    isPurchased = true;
                    break;
                }
            }
        }
        // The unlock label shows only for a locked test the user has not bought. Every other case
        // hides it, which also resets a recycled row.
        if (test.isLocked() && !isPurchased) {
            testViewHolder.unlock.setVisibility(View.VISIBLE);
        } else {
            testViewHolder.unlock.setVisibility(View.GONE);
        }
        // A new listener per bind keeps the click tied to this holder.
        testViewHolder.cardView.setOnClickListener(new ItemViewHolderClickListener(this, testViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.activity).inflate(LayoutRes.itemview_vertical_test_search, viewGroup, false);
        TestViewHolder testViewHolder = new TestViewHolder(inflate);
        // Views are looked up once per holder here and reused on every bind.
        testViewHolder.title = (TextView) inflate.findViewById(IdRes.tvQuizTitle);
        testViewHolder.duration = (TextView) inflate.findViewById(IdRes.tvDuration);
        testViewHolder.totalQuestion = (TextView) inflate.findViewById(IdRes.tvTotalQuestion);
        TextView textView = (TextView) inflate.findViewById(IdRes.tvScore);
        testViewHolder.unlock = (TextView) inflate.findViewById(IdRes.tvUnlock);
        testViewHolder.cardView = (CardView) inflate.findViewById(IdRes.mCardView);
        TextView textView2 = (TextView) inflate.findViewById(IdRes.tvViewAll);
        return testViewHolder;
    }

    /**
     * Static holder whose view fields are set by onCreateViewHolder right after construction.
     */
    public static final class TestViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView duration;
        public TextView totalQuestion;
        public TextView unlock;
        public CardView cardView;

        public TestViewHolder(View view) {
            super(view);
        }
    }
}
