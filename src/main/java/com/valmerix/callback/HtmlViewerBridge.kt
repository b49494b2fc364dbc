package com.valmerix.callback

import android.os.Handler
import com.valmerix.contentLearn.DocViewerActivity

/**
 * JavaScript interface the doc viewer adds to its PDF web viewer under the name "HtmlViewer": it
 * holds the activity and the handler that page calls are posted through.
 */
class HtmlViewerBridge {
    var handler: Handler? = null
    var activity: DocViewerActivity? = null
}
