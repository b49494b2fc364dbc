/*
 * Shared state for a paged content viewer: plain flags and a flashcard slide list that callers
 * change directly. It also has LiveData holders for the current page, its number, the raw Retrofit
 * answer and extra details. The class has no methods, and the MainRepository is only stored.
 */
package com.valmerix.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valmerix.contentLearn.model.ContentDetails;
import com.valmerix.contentLearn.model.ContentExtraDetails;
import com.valmerix.model.FlashCardSlidesRecord;
import com.valmerix.remote.repository.MainRepository;

import java.util.ArrayList;

import retrofit2.Response;

public final class ContentViewModel2 extends ViewModel {

    public final MainRepository mainRepository;

    /**
     * The deck's slides; null until the first page arrives.
     */
    public ArrayList<FlashCardSlidesRecord> pageList;
    /**
     * isLoading, isReviseLaterMode and isLoaded start false and are never set here, so callers own
     * every change to them.
     */
    public boolean isLoading;
    public boolean isReviseLaterMode;
    public final MutableLiveData<ContentDetails> currentPage = new MutableLiveData<>();
    public boolean isLoaded;
    public final MutableLiveData<Integer> pageNumber = new MutableLiveData<>();

    public final MutableLiveData<Response<ContentDetails>> pageResponse = new MutableLiveData<>();
    public final MutableLiveData<ContentExtraDetails> progress = new MutableLiveData<>();

    public ContentViewModel2(MainRepository mainRepository) {
        this.mainRepository = mainRepository;
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
