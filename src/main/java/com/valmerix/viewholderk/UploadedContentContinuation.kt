/*
 * Awaits repository.getTeacherUploadContent(params), then sets uploadedContentResponse.value to
 * the result.
 */
package com.valmerix.viewholderk

suspend fun CommonViewModel.uploadedContent(params: HashMap<String, String>) {
  val response = repository.getTeacherUploadContent(params)
  uploadedContentResponse.value = response
}
