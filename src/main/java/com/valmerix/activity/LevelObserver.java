/*
 * Applies a level data response to the level screen's badge section. Document, test and pending
 * counts arrive as strings. Each is written into the activity only when non-empty and not "0", so
 * earlier values survive otherwise. The three streak counts are copied as they come. The stored
 * totals then decide which badge views show and which milestone text they carry, and each streak
 * count sets its own row text and empty view.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmerix.StringRes;
import com.valmerix.datamodels.LevelData;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class LevelObserver implements Observer {
    public final LevelActivity levelActivity;

    public LevelObserver(LevelActivity levelActivity) {
        this.levelActivity = levelActivity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors only read the message and discard it, so counts and badges keep their previous
        // state.
        throwable.getMessage();
    }

    @Override
    public final void onNext(Object obj) {
        LevelData levelData = (LevelData) obj;
        // A null response returns before touching any count or view.
        if (levelData == null) {
            return;
        }
        // A count that is not a whole number makes parseInt throw NumberFormatException and stops
        // the update.
        if (!TextUtils.isEmpty(levelData.getDocCount()) && !levelData.getDocCount().equalsIgnoreCase("0")) {
            this.levelActivity.totalDocs = Integer.parseInt(levelData.getDocCount());
        }
        if (!TextUtils.isEmpty(levelData.getTestCount()) && !levelData.getTestCount().equalsIgnoreCase("0")) {
            this.levelActivity.totalTests = Integer.parseInt(levelData.getTestCount());
            // The test badge shown here can be hidden again below: a count of "7" sets totalTests
            // to 7 and shows the badge, then the under-10 branch hides it.
            this.levelActivity.binding.badges.testBadge.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(levelData.getOtherCount()) && !levelData.getOtherCount().equalsIgnoreCase("0")) {
            Integer.parseInt(levelData.getOtherCount());
            int value = LevelActivity.NO_VALUE;
            this.levelActivity.getClass();
        }
        if (!TextUtils.isEmpty(levelData.getPendingCount()) && !levelData.getPendingCount().equalsIgnoreCase("0")) {
            int parseInt2 = Integer.parseInt(levelData.getPendingCount());
            // pendingCount only rises: with 5 stored and "3" received it stays 5, while "8" makes
            // it 8.
            if (parseInt2 > this.levelActivity.pendingCount) {
                this.levelActivity.pendingCount = parseInt2;
            }
        }
        // Streak counts are copied even when zero, replacing whatever the activity held.
        this.levelActivity.count3x = levelData.getCount3x();
        this.levelActivity.count5x = levelData.getCount5x();
        this.levelActivity.count7x = levelData.getCount7x();
        // With no documents and no tests the whole badge section, title included, is hidden.
        if (this.levelActivity.totalDocs == 0 && this.levelActivity.totalTests == 0) {
            ((TextView) this.levelActivity.binding.badges.badgesTitle).setVisibility(View.GONE);
            this.levelActivity.binding.badges.testBadge.setVisibility(View.GONE);
            this.levelActivity.binding.badges.docBadge.setVisibility(View.GONE);
        }
        // A document badge needs at least 10 documents; a total from 1 to 9 hides it, while 0
        // leaves it to the check above.
        if (this.levelActivity.totalDocs != 0) {
            if (this.levelActivity.totalDocs >= 10) {
                ((TextView) this.levelActivity.binding.badges.badgesTitle).setVisibility(View.VISIBLE);
                this.levelActivity.binding.badges.docBadge.setVisibility(View.VISIBLE);
            } else {
                this.levelActivity.binding.badges.docBadge.setVisibility(View.GONE);
            }
        }
        // Tests follow the same threshold of 10 as documents.
        if (this.levelActivity.totalTests != 0) {
            if (this.levelActivity.totalTests >= 10) {
                ((TextView) this.levelActivity.binding.badges.badgesTitle).setVisibility(View.VISIBLE);
                this.levelActivity.binding.badges.testBadge.setVisibility(View.VISIBLE);
            } else {
                this.levelActivity.binding.badges.testBadge.setVisibility(View.GONE);
            }
        }
        // The highest milestone reached wins, so 75 documents show "50"; under 10 the count and
        // label texts are left unchanged.
        if (this.levelActivity.totalDocs >= 100) {
            this.levelActivity.binding.badges.docCountText.setText("100");
            this.levelActivity.binding.badges.docLabelText.setText(StringRes.hundred_docs);
        } else if (this.levelActivity.totalDocs >= 50) {
            this.levelActivity.binding.badges.docCountText.setText("50");
            this.levelActivity.binding.badges.docLabelText.setText(StringRes.fifty_docs);
        } else if (this.levelActivity.totalDocs >= 10) {
            this.levelActivity.binding.badges.docCountText.setText("10");
            this.levelActivity.binding.badges.docLabelText.setText(StringRes.ten_docs);
        }
        if (this.levelActivity.totalTests >= 100) {
            this.levelActivity.binding.badges.testCountText.setText("100");
            this.levelActivity.binding.badges.testLabelText.setText(StringRes.hundred_tests);
        } else if (this.levelActivity.totalTests >= 50) {
            this.levelActivity.binding.badges.testCountText.setText("50");
            this.levelActivity.binding.badges.testLabelText.setText(StringRes.fifty_tests);
        } else if (this.levelActivity.totalTests >= 10) {
            this.levelActivity.binding.badges.testCountText.setText("10");
            this.levelActivity.binding.badges.testLabelText.setText(StringRes.ten_tests);
        }
        // Each streak row works the same way: any positive count shows the shared streak layout
        // and its own row, using the plural word for 2 or more and the singular word for 1.
        if (this.levelActivity.count3x > 0) {
            ((LinearLayout) this.levelActivity.binding.badges.streakLayout).setVisibility(View.VISIBLE);
            this.levelActivity.binding.badges.count3xEmptyView.setVisibility(View.GONE);
            ((LinearLayout) this.levelActivity.binding.badges.count3xLayout).setVisibility(View.VISIBLE);
            if (this.levelActivity.count3x > 1) {
                this.levelActivity.binding.badges.count3xText.setText(this.levelActivity.count3x + " " + this.levelActivity.getString(StringRes.times1));
            } else {
                this.levelActivity.binding.badges.count3xText.setText(this.levelActivity.count3x + " " + this.levelActivity.getString(StringRes.time1));
            }
        } else {
            // A zero or negative count shows "0" with the singular word and the empty view; the
            // row layout and the shared streak layout keep their earlier visibility.
            this.levelActivity.binding.badges.count3xText.setText("0 " + this.levelActivity.getString(StringRes.time1));
            this.levelActivity.binding.badges.count3xEmptyView.setVisibility(View.VISIBLE);
        }
        // Same rules as the 3x row, for the 5x count.
        if (this.levelActivity.count5x > 0) {
            ((LinearLayout) this.levelActivity.binding.badges.streakLayout).setVisibility(View.VISIBLE);
            this.levelActivity.binding.badges.count5xEmptyView.setVisibility(View.GONE);
            ((LinearLayout) this.levelActivity.binding.badges.count5xLayout).setVisibility(View.VISIBLE);
            if (this.levelActivity.count5x > 1) {
                this.levelActivity.binding.badges.count5xText.setText(this.levelActivity.count5x + " " + this.levelActivity.getString(StringRes.times1));
            } else {
                this.levelActivity.binding.badges.count5xText.setText(this.levelActivity.count5x + " " + this.levelActivity.getString(StringRes.time1));
            }
        } else {
            this.levelActivity.binding.badges.count5xText.setText("0 " + this.levelActivity.getString(StringRes.time1));
            this.levelActivity.binding.badges.count5xEmptyView.setVisibility(View.VISIBLE);
        }
        // Same rules again for the 7x count; since none of the three branches hides the streak
        // layout, one positive count keeps it visible.
        if (this.levelActivity.count7x > 0) {
            ((LinearLayout) this.levelActivity.binding.badges.streakLayout).setVisibility(View.VISIBLE);
            this.levelActivity.binding.badges.count7xEmptyView.setVisibility(View.GONE);
            ((LinearLayout) this.levelActivity.binding.badges.count7xLayout).setVisibility(View.VISIBLE);
            if (this.levelActivity.count7x > 1) {
                this.levelActivity.binding.badges.count7xText.setText(this.levelActivity.count7x + " " + this.levelActivity.getString(StringRes.times1));
            } else {
                this.levelActivity.binding.badges.count7xText.setText(this.levelActivity.count7x + " " + this.levelActivity.getString(StringRes.time1));
            }
        } else {
            this.levelActivity.binding.badges.count7xText.setText("0 " + this.levelActivity.getString(StringRes.time1));
            this.levelActivity.binding.badges.count7xEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
