/*
 * Awaits repository.getOtherUserInfo(params), then sets otherUserInfoResponse.value to the result.
 */
package com.valmerix.viewholderk

suspend fun CommonViewModel.otherUserInfo(params: HashMap<String, String>) {
  val response = repository.getOtherUserInfo(params)
  otherUserInfoResponse.value = response
}
