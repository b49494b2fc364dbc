package com.valmerix.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Hilt base class of TimelineFragment. Nothing is injected into that sheet, so it is the plain
 * bottom-sheet fragment.
 */
public abstract class HiltBottomSheetBase2 extends BottomSheetDialogFragment {
}
