/*
 * Wraps an already inflated refer-and-earn view. bind looks up ten required children by id under
 * the given root, and either returns a binding holding all of them or throws. The constructor only
 * stores what it is given and checks nothing, so bind is the path that ensures every field is
 * non-null.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.valmerix.R;

/**
 * View binding for a layout its callers look up: holds the views its callers use, each a child of rootView.
 */
public final class FragmentReferEarnBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it unchanged.
   */
  public final View rootView;

  public final TextView tvEmoneyEarned;

  public final TextView tvInviteYourFriend;

  public final ImageView ivCopyCode;

  public final TextView tvReferFriend;

  public final TextView tvattemptLeft;

  public final TextView tvHowInviteWorks;

  public final TextView tvFriendSignUp;

  public final TextView tvYouBothGet;

  public final TextView tvReferInvite;

  public final ImageView ivShareWhatsapp;

  /**
   * The public constructor skips all lookups and null checks, so whatever is passed in lands in
   * the fields as is.
   */
  public FragmentReferEarnBinding(View rootView, TextView tvEmoneyEarned, TextView tvInviteYourFriend, ImageView ivCopyCode, TextView tvReferFriend, TextView tvattemptLeft, TextView tvHowInviteWorks, TextView tvFriendSignUp, TextView tvYouBothGet, TextView tvReferInvite, ImageView ivShareWhatsapp) {
    this.rootView = rootView;
    this.tvEmoneyEarned = tvEmoneyEarned;
    this.tvInviteYourFriend = tvInviteYourFriend;
    this.ivCopyCode = ivCopyCode;
    this.tvReferFriend = tvReferFriend;
    this.tvattemptLeft = tvattemptLeft;
    this.tvHowInviteWorks = tvHowInviteWorks;
    this.tvFriendSignUp = tvFriendSignUp;
    this.tvYouBothGet = tvYouBothGet;
    this.tvReferInvite = tvReferInvite;
    this.ivShareWhatsapp = ivShareWhatsapp;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentReferEarnBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    // id always holds the id being tried, so a break leaves it naming the failed lookup. For
    // example, if tvReferFriend is absent, id equals R.id.tvReferFriend at the break, and the six
    // later ids are never tried. Reaching the return means all ten were found.
    missingId: {
      id = R.id.tvEmoneyEarned;
      TextView tvEmoneyEarned = rootView.findViewById(id);
      if (tvEmoneyEarned == null) {
        break missingId;
      }
      id = R.id.tvInviteYourFriend;
      TextView tvInviteYourFriend = rootView.findViewById(id);
      if (tvInviteYourFriend == null) {
        break missingId;
      }
      id = R.id.ivCopyCode;
      ImageView ivCopyCode = rootView.findViewById(id);
      if (ivCopyCode == null) {
        break missingId;
      }
      id = R.id.tvReferFriend;
      TextView tvReferFriend = rootView.findViewById(id);
      if (tvReferFriend == null) {
        break missingId;
      }
      id = R.id.tvattemptLeft;
      TextView tvattemptLeft = rootView.findViewById(id);
      if (tvattemptLeft == null) {
        break missingId;
      }
      id = R.id.tvHowInviteWorks;
      TextView tvHowInviteWorks = rootView.findViewById(id);
      if (tvHowInviteWorks == null) {
        break missingId;
      }
      id = R.id.tvFriendSignUp;
      TextView tvFriendSignUp = rootView.findViewById(id);
      if (tvFriendSignUp == null) {
        break missingId;
      }
      id = R.id.tvYouBothGet;
      TextView tvYouBothGet = rootView.findViewById(id);
      if (tvYouBothGet == null) {
        break missingId;
      }
      id = R.id.tvReferInvite;
      TextView tvReferInvite = rootView.findViewById(id);
      if (tvReferInvite == null) {
        break missingId;
      }
      id = R.id.ivShareWhatsapp;
      ImageView ivShareWhatsapp = rootView.findViewById(id);
      if (ivShareWhatsapp == null) {
        break missingId;
      }
      return new FragmentReferEarnBinding(rootView, tvEmoneyEarned, tvInviteYourFriend, ivCopyCode, tvReferFriend, tvattemptLeft, tvHowInviteWorks, tvFriendSignUp, tvYouBothGet, tvReferInvite, ivShareWhatsapp);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message. Throwing instead of returning null means callers
    // never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
