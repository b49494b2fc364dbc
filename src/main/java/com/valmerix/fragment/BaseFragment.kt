package com.valmerix.fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom-sheet fragments (DocVideoViewMoreFragment, shown with show(manager, tag)): no members of its own.
 */
open class BaseFragment : BottomSheetDialogFragment()
