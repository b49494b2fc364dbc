/*
 * ViewPager2 page transformer that gives a flip effect. Each page is translated back over the
 * pager's scroll so it stays in place, and is rotated about the axis across the pager's
 * orientation. Only the page within half a page of the centre is visible. Both parent checks throw
 * IllegalStateException unless the page sits in the RecyclerView inside a ViewPager2.
 */
package com.valmerix.util;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class RotatePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View view, float position) {
        // Pages farther from the centre get a lower Z, so the centred page draws on top.
        androidx.core.view.ViewCompat.setTranslationZ(view, -Math.abs(position));
        float remaining = 1 - Math.abs(position);
        // A large camera distance keeps the 3D rotation from distorting strongly near the edge.
        view.setCameraDistance(30000);
        // The bounds are strict and pages sit one unit apart, so at most one page is visible at a
        // time.
        if (position < 0.5 && position > -0.5) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        ViewParent parent = view.getParent();
        ViewParent parent1 = parent.getParent();
        if (parent instanceof RecyclerView && parent1 instanceof ViewPager2) {
            ViewPager2 pager = (ViewPager2) parent1;
            if (pager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                // Translation equals the scroll minus the page's top, which cancels the page's own
                // offset and pins it at the pager's visible origin.
                view.setTranslationY(pager.getScrollY() - view.getTop());
            } else {
                view.setTranslationX(pager.getScrollX() - view.getLeft());
            }
        } else {
            throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
        }
        ViewParent parent2 = view.getParent();
        ViewParent parent3 = parent2.getParent();
        if (parent2 instanceof RecyclerView && parent3 instanceof ViewPager2) {
            ViewPager2 pager = (ViewPager2) parent3;
            if (pager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                // At position 0.25, remaining is 0.75 and the rotation is -315 degrees; at 0 it is
                // 360, which is flat; at 0.5 it is -270, edge-on, where the page turns invisible.
                if (position > 0) {
                    view.setRotationX(-180 * (remaining + 1));
                } else {
                    view.setRotationX(180 * (remaining + 1));
                }
            }else{

                if (position > 0) {
                    view.setRotationY(-180 * (remaining + 1));
                } else {
                    view.setRotationY(180 * (remaining + 1));
                }
            }
        } else {
            throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
        }
    }
}
