/*
 * Requests the certificate download link on the IO dispatcher, then calls the callback with the
 * link, or with an empty string when there is no response body or no link.
 */
package com.valmerix.Course

import com.valmerix.retrofit2.CommonResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getCertificateLink(
    callback: CallBackListener,
    courseViewModeln: CourseViewModeln,
    map: HashMap<String, String>
) {
    val commonResponse: CommonResponse? = withContext(Dispatchers.IO) {
        courseViewModeln.mainRepository.getCertificateDownloadLink(map)?.body()
    }
    callback.invoke(commonResponse?.getDownloadLink() ?: "")
}
