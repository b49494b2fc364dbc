/*
 * Picks its behavior by kind. Kind 0 replays a Course title section and kind 1 a CardActivity
 * checkout screen, each with the Composer from p1. Any other kind folds coroutine context elements
 * against a SafeCollector's collectContext: p1 is the running count and p2 the next element. A
 * matching element adds 1; a Job must descend from the collector's Job through scope coroutines,
 * or an IllegalStateException is thrown. Any other mismatch yields Integer.MIN_VALUE.
 */
package com.valmerix.Course.ui;

import com.valmerix.datamodels.Course;
import com.valmerix.payment.ui.CardActivity;

public final class CourseMultiLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the switch branch; it must agree with the target's runtime type, or the casts in
     * invoke throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CourseMultiLambda(Object target, int dummy, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 2, which lands in the default branch.
     */
    public CourseMultiLambda(kotlinx.coroutines.flow.internal.SafeCollector target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object t = this.target;
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CourseCards.CourseTitleSection((Course) t, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ((CardActivity) t).CheckoutScreen(composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Counts context elements that match the collector's context; rejects emissions from another coroutine.
                int accumulator = (Integer) p1;
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) p2;

                // The element's counterpart is looked up under the same key in the target's collectContext,
                // and may be null.
                kotlin.coroutines.CoroutineContext.Key key = element.getKey();
                kotlin.coroutines.CoroutineContext.Element collectorJob =
                        ((kotlinx.coroutines.flow.internal.SafeCollector) t).collectContext.get(key);

                // The Job element is the only one checked by ancestry instead of by reference.
                if (key == kotlinx.coroutines.Job.Key) {
                    kotlinx.coroutines.Job expectedJob = (kotlinx.coroutines.Job) collectorJob;
                    kotlinx.coroutines.Job emissionParentJob = (kotlinx.coroutines.Job) element;
                    // Walk up through scope coroutines until the expected job or another kind of job is reached.
                    while (true) {
                        if (emissionParentJob == null) {
                            emissionParentJob = null;
                            break;
                        }
                        // For example, if the element is a ScopeCoroutine whose parent is
                        // expectedJob, the first pass moves to that parent and the second pass
                        // stops here.
                        if (emissionParentJob == expectedJob) {
                            break;
                        }
                        // Only scope coroutines are walked through. Any other job stops the walk and
                        // is compared as it is.
                        if (!(emissionParentJob instanceof kotlinx.coroutines.internal.ScopeCoroutine)) {
                            break;
                        }
                        kotlinx.coroutines.internal.ScopeCoroutine job = (kotlinx.coroutines.internal.ScopeCoroutine) emissionParentJob;
                        kotlinx.coroutines.Job parent =
                                job.getParent();
                        emissionParentJob = parent;
                    }
                    // Reached with null when the chain ran out, or with a job that is not a scope
                    // coroutine. Either fails unless it equals expectedJob, and null passes only
                    // when expectedJob is null too.
                    if (emissionParentJob != expectedJob) {
                        throw new IllegalStateException((
                                "Flow invariant is violated:\n"
                                + "\t\tEmission from another coroutine is detected.\n"
                                + "\t\tChild of "
                                + emissionParentJob
                                + ", expected child of "
                                + expectedJob
                                + ".\n"
                                + "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n"
                                + "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A Job counts only when the collector has one. If both are null, accumulator
                    // is left as is (2 stays 2), while a matching Job turns 2 into 3.
                    return expectedJob != null ? accumulator + 1 : accumulator;
                }
                // Other keys compare by reference. A mismatch returns Integer.MIN_VALUE, and later
                // steps that add at most 1 each keep the result far below any real count.
                return element != collectorJob ? Integer.MIN_VALUE : accumulator + 1;
            }
        }
    }
}
