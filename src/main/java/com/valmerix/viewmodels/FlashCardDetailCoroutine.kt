/*
 * Loads extra content detail from the view model's main repository and puts the response body into
 * its progress LiveData.
 */
package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import java.net.SocketException

class FlashCardDetailCoroutine(
    private val viewModel: ContentViewModel2,
    private val queryMap: HashMap<String, String>,
) {
    suspend operator fun invoke() {
        // Any exception from the repository call or the cast is printed and swallowed, which
        // leaves progress unchanged.
        try {

            val response = viewModel.mainRepository.getContentExtraDetail(queryMap)
            response.code()
            response.message()
            (viewModel.progress as MutableLiveData).value = response.body()

        } catch (socketException: SocketException) {
            socketException.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
