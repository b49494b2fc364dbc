package com.valmerix.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.valmerix.datamodels.Test;
import com.valmerix.util.NavigationUtil;

/**
 * The marker a line chart shows over a touched point (laid out from the given layout), and, in an
 * attempted test's bottom sheet, the "view result" click: it closes the sheet and opens the test's
 * result.
 */
public class LineChartMarkerView extends MarkerView implements View.OnClickListener {

    private AttemptedTestFragment fragment;
    private Dialog sheet;
    private Test test;

    public LineChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public LineChartMarkerView(AttemptedTestFragment fragment, Dialog sheet, Test test) {
        super(fragment.requireContext(), android.R.layout.simple_list_item_1);
        this.fragment = fragment;
        this.sheet = sheet;
        this.test = test;
    }

    @Override
    public void onClick(View v) {
        if (sheet != null) {
            sheet.dismiss();
        }
        if (fragment != null && test != null && fragment.getActivity() != null) {
            NavigationUtil.openTestAnalysis(fragment.getActivity(), test.getQuizId(), test);
        }
    }
}
