/*
 * Forwards every click to the LeaderboardAdapter's itemClickListener as position 0, together with
 * the clicked view.
 */
package com.valmerix.fragment;

import android.view.View;

public final class ScoreClickListener implements View.OnClickListener
{
    public final QuizScoreFragment.LeaderboardAdapter adapter;

    public ScoreClickListener(QuizScoreFragment.LeaderboardAdapter scoreHolder)
    {
        this.adapter = scoreHolder;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.itemClickListener.onItemClick(0, view);
    }
}
