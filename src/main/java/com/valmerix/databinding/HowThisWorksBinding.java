/*
 * Wraps the how-this-works bottom sheet and exposes its views under two sets of names: the sheet's
 * own, and the ones the practice sheets read. inflate builds the sheet from
 * bottomsheet_how_this_works, checks each required id in turn and passes the views it finds to the
 * layoutType 1 constructor. The layoutType 0 constructor instead takes a set of views that is
 * already built. Both constructors fill the alias fields from the primary fields they have just
 * set. A missing view ends inflate with a NullPointerException that names the first absent id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.util.CustomTabLayout;

/**
 * Every field is final and set in one of the two constructors. The concrete class behind a field
 * depends on which constructor ran, so check layoutType before casting a field.
 */
public final class HowThisWorksBinding implements ViewBinding {
    // Selects which of the shared layouts this binding holds.
    public final int layoutType;
    public final LinearLayout rootView;
    public final View thisWorkMain;
    public final ImageView logo;
    public final ViewGroup clTopbar;
    /**
     * Declared Object because layout 0 stores a ToolbarBinding here and layout 1 a TextView. Read
     * it through actionButton when a View is needed.
     */
    public final Object ok;
    public final View freetests;

    // The names the practice sheets use: the free-attempts text (tvfreetests) and the OK button (tvOk)
    public final LinearLayout root;
    /**
     * In both layouts, viewPager and attemptsLeftText are the same object as freetests. tabLayout
     * is freetests in layout 0 and clTopbar in layout 1.
     */
    public final View tabLayout, viewPager, attemptsLeftText, actionButton, okayButton;
    // The upgrade button (tvUpgrade) of the practice sheet; null in layout 0
    public final View upgradeLayout;

    /**
     * Puts the ViewPager in freetests and the tab layout in clTopbar. As a result, in this variant
     * tabLayout and viewPager both refer to the pager, and thisWorkMain holds the EditText.
     */
    public HowThisWorksBinding(LinearLayout rootView, EditText editText, ImageView logo, CustomTabLayout howworkstab, ToolbarBinding toolbar, ViewPager pager) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.thisWorkMain = editText;
        this.logo = logo;
        this.clTopbar = howworkstab;
        this.ok = toolbar;
        this.freetests = pager;
        this.root = rootView;
        this.tabLayout = this.freetests;
        this.viewPager = this.freetests;
        this.attemptsLeftText = this.freetests;
        // The instanceof test keeps a non-View object out of the View fields, leaving actionButton
        // and okayButton null instead of throwing ClassCastException.
        this.actionButton = this.ok instanceof View ? (View) this.ok : null;
        this.okayButton = this.actionButton;
        this.upgradeLayout = null;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root takes no layout params from
     * a container and the caller must attach it. Before each lookup, i is set to the id being
     * checked. When a lookup returns null, the nested ifs fall through with i naming that id.
     */
    public static HowThisWorksBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(LayoutRes.bottomsheet_how_this_works, null, false);
        int i = IdRes.CLthis_work_main;
        ConstraintLayout thisWorkMain = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (thisWorkMain != null) {
            i = IdRes.bp1;
            // bp1 to bp3 and tv1 to tv4 are only checked for presence; their views are not kept.
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                i = IdRes.bp2;
                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                    i = IdRes.bp3;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                        i = IdRes.clTopbar;
                        ConstraintLayout clTopbar = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (clTopbar != null) {
                            i = IdRes.ivImage;
                            ImageView ivImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (ivImage != null) {
                                i = IdRes.tv1;
                                if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                    i = IdRes.tv2;
                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                        i = IdRes.tv3;
                                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                            i = IdRes.tv4;
                                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                                i = IdRes.tvOk;
                                                TextView tvOk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                if (tvOk != null) {
                                                    // tvUpgrade is required here but not kept. The
                                                    // layout 1 constructor finds it again by id to fill
                                                    // upgradeLayout.
                                                    i = IdRes.tvUpgrade;
                                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i) != null) {
                                                        i = IdRes.tvfreetests;
                                                        TextView tvfreetests = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                                                        if (tvfreetests != null) {
                                                            // The cast requires the layout's root to be a
                                                            // LinearLayout. The arguments follow the layout 1
                                                            // constructor's order, with ivImage going to logo
                                                            // and tvOk to ok.
                                                            return new HowThisWorksBinding((LinearLayout) view, thisWorkMain, clTopbar, ivImage, tvOk, tvfreetests);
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
        // Example: if tv3 is absent, i was last set to IdRes.tv3, so the message ends with that
        // id's resource name. getResourceName itself throws Resources.NotFoundException for an id
        // the resources do not know.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both branches return rootView, so getRoot gives the same LinearLayout for either layoutType.
     */
    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * The layout 1 variant used by inflate. Here ok and freetests are TextViews, so actionButton
     * and okayButton end up as the OK text view.
     */
    public HowThisWorksBinding(LinearLayout rootView, ConstraintLayout thisWorkMain, ConstraintLayout clTopbar, ImageView logo, TextView ok, TextView freetests) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.thisWorkMain = thisWorkMain;
        this.clTopbar = clTopbar;
        this.logo = logo;
        this.ok = ok;
        this.freetests = freetests;
        this.root = rootView;
        // The practice sheets' upgrade panel, which they cast to ConstraintLayout, show and tap.
        this.tabLayout = clTopbar;
        this.viewPager = this.freetests;
        this.attemptsLeftText = this.freetests;
        this.actionButton = this.ok instanceof View ? (View) this.ok : null;
        this.okayButton = this.actionButton;
        // Searches rootView's tree, so it gives null if the layout lacks tvUpgrade. On the inflate
        // path that id has already been confirmed present.
        this.upgradeLayout = rootView.findViewById(IdRes.tvUpgrade);
    }
}
