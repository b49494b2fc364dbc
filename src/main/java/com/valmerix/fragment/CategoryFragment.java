package com.valmerix.fragment;

import androidx.fragment.app.Fragment;

/**
 * The category picker that CategoryAdapter2 reports to. Only its listener type is used: the
 * adapter's selectListener gets onCategorySelected on a tap in grid mode (ExploreCourseFragment
 * sets it), and nothing in the program opens this fragment.
 */
public class CategoryFragment extends Fragment {
    public interface CategorySelectListener extends com.valmerix.callback.CategoryClickListener {
    }
}
