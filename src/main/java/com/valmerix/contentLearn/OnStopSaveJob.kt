/*
 * Saves the document's content with its current scroll offset through the view model. The offset
 * is the web view's scrollY, or 0 when there is no web view or content height.
 */
package com.valmerix.contentLearn

class OnStopSaveJob(private val activity: DocViewerActivity, private val content: String?) {
    operator fun invoke() {
        var currentScrollPosition = 0
        currentScrollPosition = if (activity.contentBinding?.webView != null
            && activity.contentBinding?.webView?.contentHeight != null
        ) {
            activity.contentBinding?.webView?.scrollY!!
        } else {
            0
        }

        if (activity.mContVModel.contentType.equals("p", true)) {
        }

        // Skips the save for null, empty or the literal "null" text, compared ignoring case.
        if (content != null && content.length != 0 && !content.equals("null", true)) {

            // Both content type fields must be non-null here, or !! throws.
            activity.mContVModel.saveContentToDatabase(
                activity.contentResolver,
                currentScrollPosition,
                activity.contentType2!!,
                activity.contentType!!,
                content
            )
        }
    }
}
