package com.valmerix.fragment;

import android.view.View;

import com.valmerix.retrofit2.CommonResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * One page of the attempted tests for UnAttemptedTestFragment's "View more": appends the page to the
 * list and hides "View more" once the server has no more pages.
 */
public final class UnAttemptedTestObserver implements Observer<CommonResponse> {
    public final UnAttemptedTestFragment fragment;

    public UnAttemptedTestObserver(UnAttemptedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(CommonResponse response) {
        if (!fragment.isAdded()) return;
        fragment.hasMorePages = response.hasMore();
        if (response.test != null) fragment.tests.addAll(response.test);
        if (fragment.testAdapter != null) {
            fragment.testAdapter.setCount(fragment.tests.size());
            fragment.testAdapter.notifyDataSetChanged();
        }
        if (!fragment.hasMorePages) fragment.binding.tvVIewMore.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
