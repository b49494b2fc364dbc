/*
 * Binds the answer bottom sheet's views to fields: an answer text field, three numbered groups
 * (One, Two, Three) each made of a RelativeLayout, an ivSelected image and an ivCross image, and
 * attachment, submit and title texts. inflate creates the view tree and passes it to bind. bind
 * finds each child by id, throws on the first one missing, and hands the found views to the
 * constructor.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for layout answerquestionbottomsheet: holds the views its callers use, each a child of rootView.
 */
public final class AnswerquestionbottomsheetBinding implements ViewBinding {
  /**
   * Typed plain View, so bind accepts a root of any layout type without a cast.
   */
  public final View rootView;

  public final EditText etAnswers;

  public final ImageView ivCrossOne;

  public final ImageView ivCrossThree;

  public final ImageView ivCrossTwo;

  public final ImageView ivSelectedOne;

  public final ImageView ivSelectedThree;

  public final ImageView ivSelectedTwo;

  public final RelativeLayout rlAnswer;

  public final RelativeLayout rlSelectedOne;

  public final RelativeLayout rlSelectedThree;

  public final RelativeLayout rlSelectedTwo;

  public final TextView tvAttachment;

  public final TextView tvSubmitAnswer;

  public final TextView tvTitleAnswer;

  /**
   * Arguments are stored unchecked. Several neighbours share a type (ivCrossOne, ivCrossThree,
   * ivCrossTwo), so a swapped argument still compiles and binds the wrong view.
   */
  public AnswerquestionbottomsheetBinding(View rootView, EditText etAnswers, ImageView ivCrossOne, ImageView ivCrossThree, ImageView ivCrossTwo, ImageView ivSelectedOne, ImageView ivSelectedThree, ImageView ivSelectedTwo, RelativeLayout rlAnswer, RelativeLayout rlSelectedOne, RelativeLayout rlSelectedThree, RelativeLayout rlSelectedTwo, TextView tvAttachment, TextView tvSubmitAnswer, TextView tvTitleAnswer) {
    this.rootView = rootView;
    this.etAnswers = etAnswers;
    this.ivCrossOne = ivCrossOne;
    this.ivCrossThree = ivCrossThree;
    this.ivCrossTwo = ivCrossTwo;
    this.ivSelectedOne = ivSelectedOne;
    this.ivSelectedThree = ivSelectedThree;
    this.ivSelectedTwo = ivSelectedTwo;
    this.rlAnswer = rlAnswer;
    this.rlSelectedOne = rlSelectedOne;
    this.rlSelectedThree = rlSelectedThree;
    this.rlSelectedTwo = rlSelectedTwo;
    this.tvAttachment = tvAttachment;
    this.tvSubmitAnswer = tvSubmitAnswer;
    this.tvTitleAnswer = tvTitleAnswer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot() to a container itself.
   */
  public static AnswerquestionbottomsheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only to build the root's layout params. The view is added
   * afterwards only if attachToParent is true, and then parent must be non-null.
   */
  public static AnswerquestionbottomsheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.answerquestionbottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AnswerquestionbottomsheetBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, which
    // skips the return and reaches the throw.
    missingId: {
      id = R.id.etAnswers;
      EditText etAnswers = rootView.findViewById(id);
      if (etAnswers == null) {
        break missingId;
      }
      // Lookups follow the order of the id names, not the numbered groups. If both ivCrossTwo and
      // ivSelectedOne are missing, ivCrossTwo is tried first and is the one reported.
      id = R.id.ivCrossOne;
      ImageView ivCrossOne = rootView.findViewById(id);
      if (ivCrossOne == null) {
        break missingId;
      }
      id = R.id.ivCrossThree;
      ImageView ivCrossThree = rootView.findViewById(id);
      if (ivCrossThree == null) {
        break missingId;
      }
      id = R.id.ivCrossTwo;
      ImageView ivCrossTwo = rootView.findViewById(id);
      if (ivCrossTwo == null) {
        break missingId;
      }
      id = R.id.ivSelectedOne;
      ImageView ivSelectedOne = rootView.findViewById(id);
      if (ivSelectedOne == null) {
        break missingId;
      }
      id = R.id.ivSelectedThree;
      ImageView ivSelectedThree = rootView.findViewById(id);
      if (ivSelectedThree == null) {
        break missingId;
      }
      id = R.id.ivSelectedTwo;
      ImageView ivSelectedTwo = rootView.findViewById(id);
      if (ivSelectedTwo == null) {
        break missingId;
      }
      id = R.id.rlAnswer;
      RelativeLayout rlAnswer = rootView.findViewById(id);
      if (rlAnswer == null) {
        break missingId;
      }
      id = R.id.rlSelectedOne;
      RelativeLayout rlSelectedOne = rootView.findViewById(id);
      if (rlSelectedOne == null) {
        break missingId;
      }
      id = R.id.rlSelectedThree;
      RelativeLayout rlSelectedThree = rootView.findViewById(id);
      if (rlSelectedThree == null) {
        break missingId;
      }
      id = R.id.rlSelectedTwo;
      RelativeLayout rlSelectedTwo = rootView.findViewById(id);
      if (rlSelectedTwo == null) {
        break missingId;
      }
      id = R.id.tvAttachment;
      TextView tvAttachment = rootView.findViewById(id);
      if (tvAttachment == null) {
        break missingId;
      }
      id = R.id.tvSubmitAnswer;
      TextView tvSubmitAnswer = rootView.findViewById(id);
      if (tvSubmitAnswer == null) {
        break missingId;
      }
      id = R.id.tvTitleAnswer;
      TextView tvTitleAnswer = rootView.findViewById(id);
      if (tvTitleAnswer == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups have returned views. The argument order here must
      // match the constructor's order, in which Three comes before Two.
      return new AnswerquestionbottomsheetBinding(rootView, etAnswers, ivCrossOne, ivCrossThree, ivCrossTwo, ivSelectedOne, ivSelectedThree, ivSelectedTwo, rlAnswer, rlSelectedOne, rlSelectedThree, rlSelectedTwo, tvAttachment, tvSubmitAnswer, tvTitleAnswer);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
