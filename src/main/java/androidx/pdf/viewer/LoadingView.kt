package androidx.pdf.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.pdf.R

/** Loading content view holding a progress bar and an error message. */
class LoadingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /** Progress bar for the loading view. */
    private val loadingProgressBar: ProgressBar

    /** TextView for displaying error messages in the loading view. */
    private val errorTextView: TextView

    init {
        // Attaching to this view puts the layout's children directly under it, so the lookups
        // below search this view's own subtree.
        LayoutInflater.from(context).inflate(R.layout.loading_view, this, true)
        // The lookups must come after inflation, since these ids only exist once the layout is
        // attached.
        loadingProgressBar = findViewById(R.id.loadingProgressBar)
        errorTextView = findViewById(R.id.errorTextView)
    }
}
