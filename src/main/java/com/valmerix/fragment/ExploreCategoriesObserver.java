package com.valmerix.fragment;

import com.valmerix.datamodels.CategoryResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Shows freshly loaded explore categories and records when they were loaded, in the form that
 * ExploreCategoryObserver2 reads to decide whether the cached copy is still fresh.
 */
public final class ExploreCategoriesObserver implements Observer<CategoryResponse> {
    public final ExploreCourseFragment fragment;

    public ExploreCategoriesObserver(ExploreCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(CategoryResponse response) {
        if (!fragment.isAdded()) return;
        fragment.prefs.edit().putString("EXPLORESCREENCATEGORY_API_CALL_DATE",
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date())).apply();
        ExploreCourseFragment.handleExploreCategories(fragment, response);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
