/*
 * Sends the stored token and the course id to the course stats endpoint asynchronously. When a
 * body arrives, it fills a summary line and a bar chart with one bar per result, placed at x
 * positions 1, 2, 3 and so on. The chart's axis and value formatter objects are given this
 * activity when they are built.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.R;
import com.valmerix.datamodels.PerformanceReport;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One course's analysis, opened from the course screen with courseId and courseName: the user's test
 * figures for that course (Course_stats) and the accuracy of each attempted test as a bar chart.
 */
public class CourseAnalysisActivity extends AppCompatActivity {
    /** Bar values, e.g. 66.67 shows as "66.7". */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.#");
    /** X-axis labels: the test's number, counted from 1. */
    public final DecimalFormat labelFormat = new DecimalFormat("#");

    private TextView summaryText;
    private BarChart barChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_analysis);
        String courseId = getIntent().getStringExtra("courseId");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("courseName"));
        summaryText = findViewById(R.id.tvSummary);
        barChart = findViewById(R.id.barChart);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bars sit at x = i + 1, so the first three tests receive the labels 1, 2 and 3.
        barChart.getXAxis().setValueFormatter(new CourseAnalysisLabelFormatter(this));

        CommonParams.Builder builder = new CommonParams.Builder();
        // The token comes from the user cache and is sent under the key "token".
        builder.add(UserCacheManager.getInstance(this).getToken(), "token");
        // A missing courseId extra is sent as "0", so the courseId value in the request is never
        // null.
        builder.add(courseId == null ? "0" : courseId, "courseId");
        // Retrofit on Android delivers these callbacks on the main thread, which lets them update
        // the views directly.
        RestClient.getApiService().getCourseStats(new CommonParams(builder).getMap()).enqueue(new Callback<PerformanceReport>() {
            @Override
            public void onResponse(Call<PerformanceReport> call, Response<PerformanceReport> response) {
                // Retrofit gives a null body for error statuses, and in that case the summary and
                // chart are left unchanged.
                if (response.body() != null) show(response.body());
            }

            @Override
            public void onFailure(Call<PerformanceReport> call, Throwable t) {
                // On a network or conversion failure, the exception message replaces the summary
                // text and the chart gets no data.
                summaryText.setText(t.getMessage());
            }
        });
    }

    private void show(PerformanceReport report) {
        summaryText.setText(report.getTestAttempted() + "/" + report.getTotalTest() + " tests, "
                + report.getCorrect() + " correct, " + report.getIncorrect() + " incorrect, accuracy "
                + report.getAvAccuracy() + "%");
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<Test> results = report.getResults();
        // A null results list produces an empty data set, so no bars are drawn.
        for (int i = 0; results != null && i < results.size(); i++) {
            String accuracy = results.get(i).getAccuracy();
            // A null or empty accuracy becomes a 0 bar. For example, "66.67" parses to 66.67f, and
            // the value format then shows it as 66.7.
            entries.add(new BarEntry(i + 1, accuracy == null || accuracy.isEmpty() ? 0f : Float.parseFloat(accuracy)));
        }
        BarData data = new BarData(new BarDataSet(entries, "Accuracy %"));
        data.setValueFormatter(new CourseAnalysisFloatFormatter(this));
        barChart.setData(data);
        // This redraws the chart so the new bars appear.
        barChart.invalidate();
    }
}
