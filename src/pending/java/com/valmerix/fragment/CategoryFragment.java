package com.valmerix.fragment;

import androidx.fragment.app.Fragment;

/**
 * The category picker that CategoryAdapter2 reports to. Only its listener type is used: the
 * adapter holds a CategorySelectListener field and calls none of its methods, and nothing in the
 * program opens this fragment.
 */
public class CategoryFragment extends Fragment {
    public interface CategorySelectListener {
    }
}
