/*
 * One Function0 whose kind picks one of four actions on target. Kind 0 builds the right
 * selection-handle drawable tinted with the viewer's handle colour, and kind 1 invokes target as
 * another Function0. Kind 2 reveals the payment options and clicks the pay button, and any other
 * kind logs and starts a direct UPI payment in a PlansPurchaseFragment. Only kind 0 returns a
 * useful value; the other kinds return Unit.
 */
package androidx.pdf.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.valmerix.payment.ui.PaymentOtherOptionActivity;
import com.valmerix.payment.ui.PlansPurchaseFragment;

import kotlin.Unit;

public final class SharedSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * kind fixes the branch that invoke takes, and target must have the type that branch casts to.
     * For example, kind 0 needs a Context.
     */
    public final int kind;
    public final Object target;

    public SharedSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int handleId = androidx.pdf.R.drawable.selection_drag_handle_right;
                Context context = (Context) target;
                Drawable drawable = context.getDrawable(handleId);
                // A null drawable fails here with IllegalArgumentException instead of being
                // returned to the caller.
                if (drawable == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // SRC_ATOP keeps the drawable's alpha shape and paints the handle colour over its
                // opaque pixels only.
                drawable.setColorFilter(new PorterDuffColorFilter(context.getColor(androidx.pdf.R.color.pdf_viewer_selection_handles),
                        PorterDuff.Mode.SRC_ATOP));
                return drawable;
            }
            case 1: {
                ((kotlin.jvm.functions.Function0) target).invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                PaymentOtherOptionActivity paymentOtherOptionActivity = (PaymentOtherOptionActivity) target;
                // The loader hides, the options show, and the pay button is pressed in code.
                paymentOtherOptionActivity.getBinding().loadingLayout.setVisibility(View.GONE);
                paymentOtherOptionActivity.getBinding().optionsLayout.setVisibility(View.VISIBLE);
                paymentOtherOptionActivity.getBinding().payButton.callOnClick();
                return Unit.INSTANCE;
            }
            // Every kind other than 0, 1 or 2, negative values included, lands here.
            default: {
                Log.e("upi", "payWithUPIDirectly 8185 ");
                ((PlansPurchaseFragment) target).payWithUpiDirectly();
                return Unit.INSTANCE;
            }
        }
    }
}
