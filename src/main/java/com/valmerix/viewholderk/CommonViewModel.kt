package com.valmerix.viewholderk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.remote.repository.MainRepository

/**
 * Another user's profile: their info, counts, results, courses and uploads, and the follow and
 * block actions. Each call (the extension functions beside this class) posts the server's answer
 * into its LiveData.
 */
class CommonViewModel(val repository: MainRepository) : ViewModel() {
    val blockUserResponse = MutableLiveData<Any?>()
    val unblockUserResponse = MutableLiveData<Any?>()
    val categoriesCoursesResponse = MutableLiveData<Any?>()
    val commonCountsResponse = MutableLiveData<Any?>()
    val courseByTeacherResponse = MutableLiveData<Any?>()
    val followUnFollowResponse = MutableLiveData<Any?>()
    val otherUserInfoResponse = MutableLiveData<Any?>()
    val otherUsersTopResultsResponse = MutableLiveData<Any?>()
    val uploadedContentResponse = MutableLiveData<Any?>()
    val userTimelineResponse = MutableLiveData<Any?>()
}
