/*
 * Inflates the personalized-practice layout, checks that every child view the binding code needs
 * is present, then binds that layout to a course view model and returns its root card. The
 * required views are checked in a fixed nested order: dynamicTest, easyMediumHard, practiceRevise,
 * then title. Each group keeps a variable holding the ID it is about to look up, so the
 * NullPointerException thrown on failure names the first view that was missing. The three cards
 * are hidden or shown based on view model state, and their clicks are routed back to the view
 * model.
 */
package androidx.lifecycle

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout

import com.valmerix.Course.CourseViewModeln
import com.valmerix.R


/**
 * Inflates the personalized-practice section, checks its required child views and wires its cards
 * to the course view model. Case 0 (LiveData's map internals) ran only library code and nothing in
 * the tree constructs it: dropped.
 */
class ViewInflaterFunction1(val source: Any?, val extra: Any?, val stateHolder: Any?, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The context argument is never read. The result is the inflated root CardView, or a
     * NullPointerException naming the first required view that was not found.
     */
    override fun invoke(context: Any?): Any? {
        // The when has only an else branch, so every caseIndex takes this inflation path.
        return when (caseIndex) {
            else -> {
                // source must be a LayoutInflater. Inflating with a null parent and attachToRoot
                // false means the view is not added to any hierarchy here.
                val view = (source as LayoutInflater).inflate(R.layout.layout_personalizedp, null, false)
                // missingId is set just before each top-level lookup, so a failed lookup falls
                // through to the final throw with that ID. For example, if dynamicTest is absent,
                // the throw reports R.id.dynamicTest.
                var missingId = R.id.cvPersonalPractice
                if (androidx.viewbinding.ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                    missingId = R.id.dynamicTest
                    val dynamicTestView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId)
                    if (dynamicTestView != null) {
                        var dynamicTestMissingId = R.id.ivArrow
                        // The || chain stops at the first null lookup. Each also block stores its
                        // ID before that lookup runs, so the variable names the first missing
                        // child. For example, if ivArrow and ivTarget exist but tv1 does not, it
                        // holds R.id.tv1.
                        if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(dynamicTestView, dynamicTestMissingId) == null
                            || androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(dynamicTestView, R.id.ivTarget.also { dynamicTestMissingId = it }) == null
                            || androidx.viewbinding.ViewBindings.findChildViewById<TextView>(dynamicTestView, R.id.tv1.also { dynamicTestMissingId = it }) == null
                            || androidx.viewbinding.ViewBindings.findChildViewById<TextView>(dynamicTestView, R.id.tv2.also { dynamicTestMissingId = it }) == null
                            || androidx.viewbinding.ViewBindings.findChildViewById<TextView>(dynamicTestView, R.id.tvAttempt.also { dynamicTestMissingId = it }) == null
                        ) {
                            // Reached only when one of the five card children is missing. The
                            // view's own resources turn the ID into its resource name for the
                            // message.
                            val resourceName = dynamicTestView.resources.getResourceName(dynamicTestMissingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                        // This cast throws ClassCastException if dynamicTest is found but is not a
                        // CardView.
                        val dynamicTestCard: View = dynamicTestView as CardView
                        missingId = R.id.easyMediumHard
                        val easyMediumHardView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId)
                        if (easyMediumHardView != null) {
                            var easyMediumHardMissingId = R.id.ivArrow
                            // Runs the same five-child check as dynamicTest, with its own tracking
                            // variable.
                            if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(easyMediumHardView, easyMediumHardMissingId) == null
                                || androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(easyMediumHardView, R.id.ivTarget.also { easyMediumHardMissingId = it }) == null
                                || androidx.viewbinding.ViewBindings.findChildViewById<TextView>(easyMediumHardView, R.id.tv1.also { easyMediumHardMissingId = it }) == null
                                || androidx.viewbinding.ViewBindings.findChildViewById<TextView>(easyMediumHardView, R.id.tv2.also { easyMediumHardMissingId = it }) == null
                                || androidx.viewbinding.ViewBindings.findChildViewById<TextView>(easyMediumHardView, R.id.tvAttempt.also { easyMediumHardMissingId = it }) == null
                            ) {
                                val resourceName = easyMediumHardView.resources.getResourceName(easyMediumHardMissingId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                            // This cast throws ClassCastException if easyMediumHard is not a
                            // CardView.
                            val easyMediumHardCard: View = easyMediumHardView as CardView
                            missingId = R.id.practiceRevise
                            val practiceReviseView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId)
                            if (practiceReviseView != null) {
                                var practiceReviseMissingId = R.id.ivArrow
                                // Runs the same five-child check again, this time for the
                                // practiceRevise card.
                                if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(practiceReviseView, practiceReviseMissingId) == null
                                    || androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(practiceReviseView, R.id.ivTarget.also { practiceReviseMissingId = it }) == null
                                    || androidx.viewbinding.ViewBindings.findChildViewById<TextView>(practiceReviseView, R.id.tv1.also { practiceReviseMissingId = it }) == null
                                    || androidx.viewbinding.ViewBindings.findChildViewById<TextView>(practiceReviseView, R.id.tv2.also { practiceReviseMissingId = it }) == null
                                    || androidx.viewbinding.ViewBindings.findChildViewById<TextView>(practiceReviseView, R.id.tvAttempt.also { practiceReviseMissingId = it }) == null
                                ) {
                                    val resourceName = practiceReviseView.resources.getResourceName(practiceReviseMissingId)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                                val practiceReviseCard: View = practiceReviseView as CardView
                                missingId = R.id.title
                                val titleView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, missingId)
                                if (titleView != null) {
                                    // The title group needs only tv1 and tv2. titleMissingId
                                    // records which of the two was being looked up.
                                    var titleMissingId = R.id.tv1
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(titleView, titleMissingId) != null) {
                                        titleMissingId = R.id.tv2
                                        val subtitleView = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(titleView, titleMissingId)
                                        if (subtitleView != null) {
                                            // This cast only asserts the type; its result is not
                                            // used.
                                            titleView as ConstraintLayout
                                            val root = view as CardView
                                            // extra must be a CourseViewModeln, or invoke throws
                                            // ClassCastException here.
                                            val viewModel = extra as CourseViewModeln
                                            // Concatenating with "" turns a null subtitle into the
                                            // text "null" instead of failing.
                                            subtitleView.text = "" + viewModel.personalizedSubtitle
                                            (((stateHolder as MutableState<*>).value as MutableState<*>).value as Number).toInt()
                                            // Comparing with false hides the card only when the
                                            // value is exactly false. A value of true or null
                                            // leaves it visible.
                                            if (viewModel.dynamicTestEnabled.value == false) {
                                                dynamicTestCard.visibility = View.GONE
                                            }
                                            // The !! throws if scoreLiveData has no value yet, so
                                            // the model must have set a score before invoke runs.
                                            val score = viewModel.scoreLiveData.value!!
                                            // A score of 90 hides the card. A score of 60 with a
                                            // count of 3 keeps it. A count of 0 hides it whatever
                                            // the score.
                                            if ((score as Number).toFloat() > 85.0 || viewModel.easyMediumHardCount == 0) {
                                                easyMediumHardCard.visibility = View.GONE
                                            }
                                            // The listeners capture viewModel. Both practice cards
                                            // call the same onPracticeClick method.
                                            dynamicTestCard.setOnClickListener { viewModel.triggerAdaptiveContent() }
                                            easyMediumHardCard.setOnClickListener { viewModel.onPracticeClick() }
                                            practiceReviseCard.setOnClickListener { viewModel.onPracticeClick() }
                                            return root
                                        }
                                    }
                                    // Reached when tv1 or tv2 is missing under title.
                                    val resourceName = titleView.resources.getResourceName(titleMissingId)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                            }
                        }
                    }
                }
                // Reached when a top-level child is missing. missingId still holds the ID that
                // failed.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
