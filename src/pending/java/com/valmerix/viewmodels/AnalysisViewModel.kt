package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.datamodels.TopicAnalysis
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonResponse

/** The analysis tab: viewed and rated content, weak topics and tests, tests attempted. */
class AnalysisViewModel(val mainRepository: MainRepository) : ViewModel() {
    val viewedContent = MutableLiveData<CommonResponse>()
    val ratedContent = MutableLiveData<CommonResponse>()
    val weakTopics = MutableLiveData<TopicAnalysis>()
    val testAttempted = MutableLiveData<Int?>()
}
