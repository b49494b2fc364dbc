/*
 * A Kotlin one-argument callback for the learn screen whose behaviour depends on kind. Kind 0
 * takes an enrolled-course list, combines it with category data cached in default preferences into
 * a CourseDictionary, and publishes it through the view model's courseEnrolled holder. Any other
 * kind inflates the removed-category prompt stub once, binds its title and its Yes and No clicks
 * from the removed category kept in the view model, and throws if a required child view is
 * missing. Both paths return Unit.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmerix.IdRes;
import com.valmerix.adapter.MultiActionClickListener;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.model.ShowFutureAdCat;
import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LearnFragmentCallback implements Function1 {
    /**
     * 0 selects the course-dictionary path, and every other value selects the removed-category
     * prompt.
     */
    public final int kind;
    public final LearnFragmentNew fragment;

    public LearnFragmentCallback(final LearnFragmentNew learnFragmentNew, final int n) {
        this.kind = n;
        this.fragment = learnFragmentNew;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                final ArrayList list = (ArrayList) o;
                // A null list publishes nothing, so observers keep whatever value they last
                // received.
                if (list != null) {
                    final CourseDictionary courseDictionary = new CourseDictionary();
                    courseDictionary.setEnrolledCourses(list);
                    // Each cached JSON value is parsed with its own TypeToken so Gson can restore
                    // the generic element types. The preference keys read here must match the keys
                    // used when the cache is written.
                    courseDictionary.setCategoriesOfInterest((ArrayList) new Gson().fromJson(this.fragment.getViewModel().getDefaultPreferences().getString("CAT_ARRAYLIST", ""), new com.valmerix.viewmodels.UserCategoriesOfInterestTypeToken().getType()));
                    final ArrayList list2 = (ArrayList) new Gson().fromJson(this.fragment.getViewModel().getDefaultPreferences().getString("CAT_SEG_DATA", ""), new com.valmerix.viewmodels.CatSegrationDataTypeToken().getType());
                    final ShowFutureAdCat showFutureAdCat = (ShowFutureAdCat) new Gson().fromJson(this.fragment.getViewModel().getDefaultPreferences().getString("FUTURECAT_DATA", ""), new com.valmerix.viewmodels.ShowFutureAdCatTypeToken().getType());
                    courseDictionary.setCatSegData(list2);
                    courseDictionary.setShowFutureAdCat(showFutureAdCat);
                    courseDictionary.setNewCatName(this.fragment.getViewModel().getDefaultPreferences().getString("NEW_CATNAME", ""));
                    courseDictionary.setNewCatId(this.fragment.getViewModel().getDefaultPreferences().getString("NEW_CATID", ""));
                    courseDictionary.setNewBundleId(this.fragment.getViewModel().getDefaultPreferences().getString("NEW_BUNDLE_ID", ""));
                    // Setting the value hands the assembled dictionary to the view model's
                    // observers.
                    this.fragment.getViewModel().getCourseEnrolled().setValue(courseDictionary);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Boolean value = (Boolean) o;
                // The id and name of the removed category are read before inflation. The name
                // fills the prompt title, and both values go to the No handler.
                final String catIdRemoved = this.fragment.getViewModel().getCatIdRemoved();
                final String catNameRemoved = this.fragment.getViewModel().getCatNameRemoved();
                // A ViewStub has a parent only until it is inflated, so this check inflates the
                // prompt at most once; later calls return without doing anything.
                if (this.fragment.getBinding().catRemovedStub.getParent() != null) {
                    final View relatedView = this.fragment.getBinding().catRemovedStub.inflate();
                    // Bind the inflated prompt; id holds the view being looked up so a missing one can be reported
                    int id = IdRes.buttons;
                    // Each required child is checked in turn, and id is updated before every
                    // lookup. At the first missing view the nested checks fall through to the
                    // exception, which then names that view.
                    if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(relatedView, id) != null) {
                        id = IdRes.ivImage;
                        if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(relatedView, id) != null) {
                            id = IdRes.tvNo;
                            final View viewById2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(relatedView, id);
                            if (viewById2 != null) {
                                id = IdRes.tvSubText;
                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(relatedView, id) != null) {
                                    id = IdRes.tvText;
                                    final TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(relatedView, id);
                                    if (textView != null) {
                                        id = IdRes.tvYes;
                                        final View viewById3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(relatedView, id);
                                        if (viewById3 != null) {
                                            final CardView cardView = (CardView) relatedView;
                                            // Only the title text and the Yes and No clicks are
                                            // bound; the image and sub-text views are checked for
                                            // presence but left as inflated.
                                            textView.setText("Still preparing for " + catNameRemoved + "?");
                                            // Yes goes to ExamDateClickListener with kind 0. No
                                            // goes to MultiActionClickListener with kind 2, the
                                            // removed category's name and its id.
                                            viewById3.setOnClickListener(new ExamDateClickListener(this.fragment, 0));
                                            viewById2.setOnClickListener(new MultiActionClickListener(this.fragment, catNameRemoved, catIdRemoved, 2));
                                            return Unit.INSTANCE;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This point is reached only when a required view is missing; getResourceName
                    // turns the last id tried into a readable name for the message.
                    final String resourceName = relatedView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
