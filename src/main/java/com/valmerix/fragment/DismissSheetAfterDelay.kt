/*
 * Waits four seconds in the calling coroutine, then dismisses the given bottom sheet.
 */
package com.valmerix.fragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay

internal suspend fun dismissSheetAfterDelay(sheet: BottomSheetDialog) {
    delay(4000)
    sheet.dismiss()
}
