package com.valmerix.Course

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The name some callers give MultiActionClickListener: the same clicks, picked by actionType, with
 * its two argument orders.
 */
class ActionClickListener5 : MultiActionClickListener {
    constructor(host: Any?, data: Any?, dialog: BottomSheetDialog?, actionType: Int) : super(host, data, dialog, actionType)

    constructor(host: Any?, dialog: Any?, data: Any?, actionType: Int) : super(host, dialog, data, actionType)
}
