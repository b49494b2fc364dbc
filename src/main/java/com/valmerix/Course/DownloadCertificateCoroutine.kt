package com.valmerix.Course

import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.launch

internal fun CourseActivity.downloadCertificateCoroutine(params: CommonParams) {
    val courseViewModel = viewModel
    val map = params.getMap()
    // Opens the downloaded certificate in the viewer once its url arrives.
    val onCertificateUrl = CourseActionHandler(this, 0)
    // Runs on the view model's scope, so clearing the view model cancels the download.
    courseViewModel.viewModelScope.launch {
        courseViewModel.downloadCertificate(map, onCertificateUrl)
    }
}
