/*
 * Sets a Compose content block as an activity's content. It reuses a ComposeView already first in
 * the content frame; otherwise it builds one, registers the activity as owner on the decor view
 * where none is set, and adds the view.
 */
package androidx.activity.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.layout.J;
import androidx.compose.runtime.internal.b;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public final class a {
    /**
     * Shared layout params: the new ComposeView wraps its content in both directions.
     */
    public static final ViewGroup.LayoutParams a = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );

    public static void a(
            final AppCompatActivity activity,
            b content
    ) {
        final ViewGroup androidContent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View firstChild = androidContent.getChildAt(0);
        // getChildAt returns null when the frame is empty, which fails the instanceof test and
        // leads to a new view.
        ComposeView existingCompose = firstChild instanceof ComposeView ? (ComposeView) firstChild : null;
        if (existingCompose != null) {
            existingCompose.setParentCompositionContext(null);
            existingCompose.setContent(content);
        } else {
            final ComposeView compose = new ComposeView(
                    activity,
                    null,
                    6, 0
            );

                compose.setParentCompositionContext(null);
                compose.setContent(content);

                // Attach the activity as owner to the decor view only where no owner is set yet.
                final View decorView = activity.getWindow().getDecorView();
                if (ViewTreeLifecycleOwner.get(decorView) == null) {
                    ViewTreeLifecycleOwner.set(decorView, activity);
                }
                if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                    ViewTreeViewModelStoreOwner.set(decorView, activity);
                }
                // Same only-when-absent check, done through J.g and J.v.
                if (J.g(decorView) == null) {
                    J.v(decorView, activity);
                }

            // The owners are set before the view is added, so they already exist when it is
            // attached to the window.
            activity.setContentView(compose, a);
        }
    }
}
