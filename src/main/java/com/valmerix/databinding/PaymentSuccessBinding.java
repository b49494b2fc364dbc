/*
 * Holds four child views of the payment-success layout so callers can reach them without repeated
 * lookups. bind finds each child under a root the caller has already inflated and builds the
 * binding only when all four exist. If one is missing, it throws a NullPointerException that names
 * that view. Every field is final and set once, in the constructor.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class PaymentSuccessBinding implements ViewBinding {
  public final View rootView;

  public final View llIncludeCourse;

  public final View cvViewLessCourses;

  public final TextView btnContinue;

  public final View svPaymentSuccess;

  public PaymentSuccessBinding(View rootView, View llIncludeCourse, View cvViewLessCourses, TextView btnContinue, View svPaymentSuccess) {
    this.rootView = rootView;
    this.llIncludeCourse = llIncludeCourse;
    this.cvViewLessCourses = cvViewLessCourses;
    this.btnContinue = btnContinue;
    this.svPaymentSuccess = svPaymentSuccess;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PaymentSuccessBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Lookups run in the order llIncludeCourse, cvViewLessCourses, btnContinue, svPaymentSuccess.
    // Before each lookup, id is set to that view's id, so a null result breaks out with id naming
    // the failed view. For example, a layout without btnContinue never reaches svPaymentSuccess
    // and reports btnContinue.
    missingId: {
      id = R.id.llIncludeCourse;
      View llIncludeCourse = rootView.findViewById(id);
      if (llIncludeCourse == null) {
        break missingId;
      }
      id = R.id.cvViewLessCourses;
      View cvViewLessCourses = rootView.findViewById(id);
      if (cvViewLessCourses == null) {
        break missingId;
      }
      id = R.id.btnContinue;
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.svPaymentSuccess;
      View svPaymentSuccess = rootView.findViewById(id);
      if (svPaymentSuccess == null) {
        break missingId;
      }
      return new PaymentSuccessBinding(rootView, llIncludeCourse, cvViewLessCourses, btnContinue, svPaymentSuccess);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // It reads rootView's resources, so the id must belong to the resources that rootView can see.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
