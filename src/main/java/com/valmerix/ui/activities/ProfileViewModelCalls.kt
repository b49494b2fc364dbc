/*
 * Extension functions that fetch profile data through ProfileViewModel's repository and write each
 * result into a view model field. getOtherUserInfo and getUploadedContent launch their own
 * coroutine in viewModelScope, so callers need no coroutine, and the work is cancelled when the
 * view model is cleared. The other four are suspend functions that the caller must run inside a
 * coroutine of its own.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.viewModelScope
import com.valmerix.viewholderk.ProfileViewModel
import kotlinx.coroutines.launch

/*
 * The profile view model's calls: each asks the repository and posts the answer into the
 * LiveData that NewCompProfileActivity observes.
 */

fun ProfileViewModel.getOtherUserInfo(params: HashMap<String, String>) {
    viewModelScope.launch { otherUserInfo.value = mainRepository.getOtherUserInfo(params) }
}

fun ProfileViewModel.getUploadedContent(params: HashMap<String, String>) {
    viewModelScope.launch { teacherUploadedContent.value = mainRepository.getTeacherUploadContent(params) }
}

suspend fun ProfileViewModel.fetchCommonCounts(params: HashMap<String, String>) {
    commonCountNew.value = mainRepository.getCommonCountsNew(params)
}

suspend fun ProfileViewModel.fetchCreatedCourses(params: HashMap<String, String>) {
    courseCreatedTeacher.value = mainRepository.getCourseCreatedByTeacher(params)
}

suspend fun ProfileViewModel.fetchCategoryCourses(params: HashMap<String, String>) {
    courseList.value = mainRepository.getCategoriesCoursesList(params)
}

suspend fun ProfileViewModel.followUnFollow(params: HashMap<String, String>) {
    stringResponse.value = mainRepository.followUnFollowRepo(params)
}
