/*
 * Handles a tap on a paid test: it opens PaymentBaseActivity with a bundle describing the test and
 * the category, then raises the owning adapter's open counter and writes it to preferences.
 * Category values come from the owner's securePrefs at click time, not when the listener is made.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.valmerix.payment.ui.PaymentBaseActivity;

public final class PaidTestClickListener implements View.OnClickListener {
  public final ChapterTestAdapter owner;
  public final String courseId;
  public final String questionId;
  public final boolean isInfinity;

  public PaidTestClickListener(ChapterTestAdapter owner, String courseId, String questionId, boolean isInfinity) {
    this.owner = owner;
    this.courseId = courseId;
    this.questionId = questionId;
    this.isInfinity = isInfinity;
  }

  @Override
  public final void onClick(View it) {
    ChapterTestAdapter owner = this.owner;
    // Both fall back to "0" when the key is absent.
    String catId = owner.securePrefs.getString("catId", "0");
    String catName = owner.securePrefs.getString("catName", "0");

    Bundle arguments = new Bundle();
    arguments.putString("courseId", this.courseId);
    arguments.putString("catId", catId);
    arguments.putString("catName", catName);
    arguments.putString("source", "Paid Test");
    // Sent as "qid=" plus the id, e.g. "qid=42".
    arguments.putString("id", "qid=" + this.questionId);
    arguments.putInt("bundleId", owner.bundleId);
    arguments.putBoolean("isInfinity", this.isInfinity);

    // The activity is started before the counter changes, so the extras never carry the new count.
    Intent intent = new Intent(owner.activity, PaymentBaseActivity.class);
    intent.putExtras(arguments);
    owner.activity.startActivity(intent);

    // The counter is a field on the adapter, shared by every listener made from it. For example, 2
    // becomes 3, and 3 is written with apply(), which saves in the background.
    int openCount = owner.infinityOpenCount;
    owner.infinityOpenCount = openCount + 1;
    SharedPreferences.Editor editor = owner.securePrefs.edit();
    editor.putInt("infinityOpenCountFormUnattemptedTestExt", owner.infinityOpenCount).apply();
  }
}
