package com.valmerix.contentLearn

import android.widget.SeekBar
import com.valmerix.databinding.DocViewChanger2Binding

/**
 * The display sheet's text-size bar: steps 0 to 3 are sizes 75, 100, 125 and 150, the same steps
 * the smaller/larger buttons move by 25. A user's move sets the document's size and its label.
 */
class TextSizeSeekBarListener(
    private val activity: DocViewerActivity,
    private val binding: DocViewChanger2Binding
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val size = 75 + progress * 25
        binding.tvPercentage.text = when (size) {
            75 -> "(Small)"
            100 -> "(Default)"
            125 -> "(Medium)"
            else -> "(Large)"
        }
        activity.docTextSize = size
        activity.applyTextSize()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
