/*
 * Handles the test-ranks response on the quiz score screen by filling two widgets. The graph list
 * becomes a line chart of student counts, with one point per entry and the entry labels on the x
 * axis; when there is no activity or no points, the graph container is hidden. The rank list
 * drives a seek bar whose thumb starts at the user's own rank. A bubble above the thumb shows rank
 * and marks, and it moves and changes background as the user drags. Errors are ignored, and
 * nothing happens once the fragment is detached.
 */
package com.valmerix.fragment;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.valmerix.ColorRes;
import com.valmerix.DrawableIds;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.RankItem;
import com.valmerix.datamodels.TestRanksResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import java.util.Objects;

import java.util.ArrayList;

public final class TestRanksResolver extends ResponseResolver<TestRanksResponse> {
    public final QuizScoreFragment fragment;

    public TestRanksResolver(final QuizScoreFragment quizScoreFragment, final FragmentActivity activity) {
        super(activity, "getAllTestRanksList");
        this.fragment = quizScoreFragment;
    }

    @Override
    public final void onError(final APIError error) {
    }

    @Override
    public void success(final TestRanksResponse testRanksResponse) {
        // The response can arrive after the fragment has left its activity, so all view work is
        // skipped unless the fragment is still added.
        if (this.fragment.isAdded()) {
            // The seek bar listener created below captures this list, so dragging always reads the
            // ranks from this response.
            final ArrayList ranks = testRanksResponse.getRankList();
            final ArrayList<Entry> list = new ArrayList<Entry>();
            final ArrayList<RankItem> graphPoints = testRanksResponse.getGraphList();
            final ArrayList list2 = new ArrayList();
            int i = 0;
            // The entry list and the label list grow in step, so the label at index i belongs to
            // the entry at x = i + 1; three points give x values 1, 2 and 3. Float.parseFloat
            // throws NumberFormatException if a student count is not numeric.
            while (i < graphPoints.size()) {
                // x values of the graph start at 1
                list.add(new Entry(i + 1, Float.parseFloat(graphPoints.get(i).getStudentCount())));
                list2.add(graphPoints.get(i).getLabel());
                i++;
            }
            // The styling below needs the activity for colours and assets, and an empty graph list
            // hides the graph container instead.
            if (this.fragment.getActivity() != null && !list.isEmpty()) {
                final MarkerView chartView = new QuizScoreFragment.GraphMarkerView(this.fragment.getActivity(), LayoutRes.item_view_graph_marker, "No. of students");
                // The marker needs a reference to the chart so it can place itself within the
                // chart's bounds when a point is selected.
                chartView.setChartView(this.fragment.binding.graphLayout.chart);
                this.fragment.binding.graphLayout.chart.setMarker(chartView);
                // The font is loaded once from assets and reused for values, the legend and both
                // axes.
                final Typeface fromAsset = Typeface.createFromAsset(this.fragment.getActivity().getAssets(), "fonts/lato_regular.ttf");
                this.fragment.binding.graphLayout.chart.setDragEnabled(true);
                this.fragment.binding.graphLayout.chart.setScaleEnabled(true);
                this.fragment.binding.graphLayout.chart.getDescription().setEnabled(false);
                this.fragment.binding.graphLayout.chart.getLegend().setEnabled(false);
                // The empty data set label never shows, because the legend is disabled just above.
                final com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(list, "");
                set.setColor(ContextCompat.getColor(this.fragment.getActivity(), ColorRes.lineChartRed));
                set.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
                set.setDrawFilled(true);
                set.setDrawCircles(true);
                set.setCircleRadius(4f);
                set.setCircleHoleRadius(2f);
                set.setCircleHoleColor(ContextCompat.getColor(this.fragment.getActivity(), ColorRes.lineChartBlue));
                set.setCircleColor(ContextCompat.getColor(this.fragment.getActivity(), ColorRes.lineChartBlue));
                set.setValueTextColor(ContextCompat.getColor(this.fragment.getActivity(), ColorRes.pure_black));
                set.setValueTextSize(10.0f);
                // Point values are not drawn, so the value colour, size, typeface and formatter
                // take effect only if value drawing is turned back on.
                set.setDrawValues(false);
                set.setValueTypeface(fromAsset);
                // Fill is enabled but with alpha 0, so no shaded area shows under the line.
                set.setFillAlpha(0);
                set.setDrawVerticalHighlightIndicator(false);
                set.setDrawHorizontalHighlightIndicator(false);
                set.setFillFormatter(new ChartFillFormatter(this.fragment));
                set.setValueFormatter(new ChartValueFormatter(this.fragment));
                final com.github.mikephil.charting.components.Legend legend = this.fragment.binding.graphLayout.chart.getLegend();
                legend.setTextColor(ContextCompat.getColor(this.fragment.getActivity(), ColorRes.almost_black));
                legend.setFormToTextSpace(10.0f);
                legend.setTypeface(fromAsset);
                // A horizontal limit line is drawn at y = 1.2 on the left axis, with its label
                // position at the bottom right.
                final com.github.mikephil.charting.components.LimitLine limitLine = new com.github.mikephil.charting.components.LimitLine(1.2f);
                limitLine.setLineWidth(2.0F);
                limitLine.setLineColor(ContextCompat.getColor(this.fragment.getActivity(), ColorRes.progress_bar_background));
                limitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                this.fragment.binding.graphLayout.chart.getAxisLeft().addLimitLine(limitLine);
                final com.github.mikephil.charting.components.XAxis xAxis = this.fragment.binding.graphLayout.chart.getXAxis();
                final com.github.mikephil.charting.formatter.IndexAxisValueFormatter axisFormatter = new com.github.mikephil.charting.formatter.IndexAxisValueFormatter();
                                                // The labels go to the x axis formatter in the same
                                                // order as the graph entries.
                                                String[] labels = (String[]) list2.toArray(new String[list2.size()]);
                if (labels == null) {
                    labels = new String[0];
                }
                axisFormatter.setValues(labels);
                xAxis.setValueFormatter(axisFormatter);
                this.fragment.binding.graphLayout.chart.getXAxis().setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), ColorRes.black_white));
                // The x axis is asked for about six labels without forcing the count, while the
                // left axis below forces exactly six.
                this.fragment.binding.graphLayout.chart.getXAxis().setLabelCount(6, false);
                this.fragment.binding.graphLayout.chart.getXAxis().setGridLineWidth(1.0F);
                this.fragment.binding.graphLayout.chart.getXAxis().setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
                this.fragment.binding.graphLayout.chart.getXAxis().setTextSize(9.0F);
                this.fragment.binding.graphLayout.chart.getXAxis().setTypeface(fromAsset);
                this.fragment.binding.graphLayout.chart.getXAxis().setDrawGridLines(false);
                this.fragment.binding.graphLayout.chart.getAxisLeft().setSpaceBottom(-2.0F);
                this.fragment.binding.graphLayout.chart.getAxisLeft().setDrawGridLines(false);
                this.fragment.binding.graphLayout.chart.getAxisLeft().setDrawAxisLine(true);
                // The left axis is pinned to start at 0.
                this.fragment.binding.graphLayout.chart.getAxisLeft().setAxisMinimum(0.0F);
                this.fragment.binding.graphLayout.chart.getAxisLeft().setLabelCount(6, true);
                final com.github.mikephil.charting.components.YAxis axisLeft = this.fragment.binding.graphLayout.chart.getAxisLeft();
                axisLeft.setGridLineWidth(2.0F);
                this.fragment.binding.graphLayout.chart.getAxisLeft().setGridColor(ContextCompat.getColor(this.fragment.requireActivity(), ColorRes.progress_bar_background));
                this.fragment.binding.graphLayout.chart.getAxisLeft().setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                this.fragment.binding.graphLayout.chart.getAxisLeft().setAxisLineColor(ContextCompat.getColor(this.fragment.requireActivity(), ColorRes.grey_new_1));
                this.fragment.binding.graphLayout.chart.getAxisLeft().setGridLineWidth(1.5f);
                this.fragment.binding.graphLayout.chart.getAxisLeft().setTypeface(fromAsset);
                this.fragment.binding.graphLayout.chart.getAxisLeft().setTextColor(ContextCompat.getColor(this.fragment.getActivity(), ColorRes.almost_black));
                this.fragment.binding.graphLayout.chart.getAxisRight().setTypeface(fromAsset);
                this.fragment.binding.graphLayout.chart.getAxisRight().setTextColor(ContextCompat.getColor(this.fragment.getActivity(), ColorRes.almost_black));
                // Only the left axis is shown; the right axis gets the same font and colour but is
                // then disabled.
                this.fragment.binding.graphLayout.chart.getAxisRight().setEnabled(false);
                this.fragment.binding.graphLayout.chart.setDrawGridBackground(false);
                this.fragment.binding.graphLayout.chart.getDescription().setEnabled(false);
                // The chart holds a single data set, and invalidate redraws it with all the
                // settings above.
                this.fragment.binding.graphLayout.chart.setData(new com.github.mikephil.charting.data.LineData(new com.github.mikephil.charting.interfaces.datasets.ILineDataSet[] { set }));
                this.fragment.binding.graphLayout.chart.invalidate();
                this.fragment.binding.graphLayout.chart.setOnChartValueSelectedListener(new TestFragmentEventHandler(this.fragment));
            }
            else {
                ((ConstraintLayout) this.fragment.binding.graphLayout.graphContainer).setVisibility(View.GONE);
            }
            list2.toString();
            // An empty rank list hides the whole rank container instead of showing the seek bar.
            if (ranks.size() > 0) {
                String.valueOf(ranks.size() - 1);
                // Max is the last index, so each seek position is an index into ranks; with 5
                // ranks the bar runs from 0 to 4.
                this.fragment.binding.rankLayout.seekBar.setMax(ranks.size() - 1);
                // Progress starts at 0 and moves to the first rank equal to shareLabel. The marks
                // of that entry are overwritten with the user's total score, so dragging back to
                // it shows the user's own marks.
                this.fragment.seekBarProgress = 0;
                for (int k = 0; k < ranks.size(); k++) {
                    if (Objects.equals(((RankItem) ranks.get(k)).getRank(), this.fragment.shareLabel)) {
                        this.fragment.seekBarProgress = k;
                        ((RankItem) ranks.get(k)).setMarks(this.fragment.totalScoreText);
                        break;
                    }
                }
                this.fragment.binding.rankLayout.seekBar.setProgress(this.fragment.seekBarProgress);
                // The usable track width is the view width minus its side padding. For example, a
                // width of 600 with 20 of padding on each side gives 560. getWidth returns 0
                // before the view is laid out.
                final float n = this.fragment.binding.rankLayout.seekBar.getWidth() - this.fragment.binding.rankLayout.seekBar.getPaddingLeft() - this.fragment.binding.rankLayout.seekBar.getPaddingRight();
                // The thumb offset is progress / max of the track; with max 4 and progress 2 the
                // offset is 280 of 560. With a single rank, max is 0 and the guard gives an offset
                // of 0 instead of dividing by zero.
                final float n2 = this.fragment.binding.rankLayout.seekBar.getMax() == 0 ? 0.0f : (float) this.fragment.binding.rankLayout.seekBar.getProgress() / this.fragment.binding.rankLayout.seekBar.getMax() * n;
                String.valueOf(n2);
                // The first bubble shows the selected rank with totalScoreText directly, rather
                // than reading marks from the rank entry.
                final String string = "Rank: " + ((RankItem) ranks.get(this.fragment.seekBarProgress)).getRank() + "\nMarks: " + this.fragment.totalScoreText;
                final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
                this.fragment.binding.rankLayout.seekBar.getMax();
                // Move the rank bubble above the thumb, with a different shape at either end of the bar
                if (this.fragment.seekBarProgress == this.fragment.binding.rankLayout.seekBar.getMax()) {
                    this.fragment.binding.rankLayout.rankBubble.setX(n2 - 90.0f);
                    this.fragment.binding.rankLayout.rankBubble.setBackground(ContextCompat.getDrawable(this.fragment.requireActivity(), DrawableIds.ic_box_right));
                }
                if (this.fragment.seekBarProgress > 0 && this.fragment.seekBarProgress < this.fragment.binding.rankLayout.seekBar.getMax()) {
                    this.fragment.binding.rankLayout.rankBubble.setX(n2 - 17.0f);
                    this.fragment.binding.rankLayout.rankBubble.setBackground(ContextCompat.getDrawable(this.fragment.requireActivity(), DrawableIds.ic_box_bg));
                }
                // With a single rank, progress 0 equals max, so both the end block above and this
                // start block run; this one runs last, so the ic_box_left background at +50 is
                // what stays.
                if (this.fragment.seekBarProgress == 0) {
                    this.fragment.binding.rankLayout.rankBubble.setX(50.0f + n2);
                    this.fragment.binding.rankLayout.rankBubble.setBackground(ContextCompat.getDrawable(this.fragment.requireActivity(), DrawableIds.ic_box_left));
                }
                this.fragment.binding.rankLayout.rankBubble.setText(spannableStringBuilder);
                this.fragment.binding.rankLayout.marksText.setText("Marks: " + this.fragment.totalScoreText + "/" + this.fragment.maxScoreText);
                // The listener acts only on drags; setProgress calls made in code pass fromUser as
                // false and are ignored.
                this.fragment.binding.rankLayout.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(final SeekBar seekBar, final int n, final boolean fromUser) {
                        if (fromUser) {
                            fragment.analytics.logEvent("TestResultScr_seekbar_click", null);
                            fragment.binding.rankLayout.seekBar.setProgress(n);
                            final float n2 = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
                            // The offset uses the same formula as the first placement, recomputed
                            // from the SeekBar passed to the callback.
                            final float n3 = seekBar.getProgress() / (float) seekBar.getMax() * n2;
                            String.valueOf(n3);
                            final StringBuilder sb = new StringBuilder("Rank: ");
                            // While dragging, the bubble and the marks text use the marks stored
                            // in the rank entry at n.
                            sb.append(((RankItem) ranks.get(n)).getRank());
                            sb.append("\nMarks: ");
                            sb.append(((RankItem) ranks.get(n)).getMarks());
                            final String value = sb.toString();
                            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(value);
                            fragment.binding.rankLayout.rankBubble.setText(spannableStringBuilder);
                            fragment.binding.rankLayout.marksText.setText("Marks: " + ((RankItem) ranks.get(n)).getMarks() + "/" + fragment.maxScoreText);
                            // The same three placements as at startup: +50 at the start, -17 in
                            // between and -90 at the end, each with its own background.
                            if (n == 0) {
                                fragment.binding.rankLayout.rankBubble.setBackground(ContextCompat.getDrawable(fragment.getActivity(), DrawableIds.ic_box_left));
                                fragment.binding.rankLayout.rankBubble.setX(n3 + 50.0f);
                            }
                            if (n > 0 && n < seekBar.getMax()) {
                                fragment.binding.rankLayout.rankBubble.setX(n3 - 17.0f);
                                fragment.binding.rankLayout.rankBubble.setBackground(ContextCompat.getDrawable(fragment.getActivity(), DrawableIds.ic_box_bg));
                            }
                            if (n == seekBar.getMax()) {
                                fragment.binding.rankLayout.rankBubble.setX(n3 - 90.0f);
                                fragment.binding.rankLayout.rankBubble.setBackground(ContextCompat.getDrawable(fragment.getActivity(), DrawableIds.ic_box_right));
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(final SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(final SeekBar seekBar) {
                    }
                });
            }
            else {
                ((ConstraintLayout) this.fragment.binding.rankLayout.rankContainer).setVisibility(View.GONE);
            }
        }
    }
}
