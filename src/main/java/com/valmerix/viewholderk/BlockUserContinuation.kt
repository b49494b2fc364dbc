/*
 * Awaits repository.getBlockUser(params), then sets blockUserResponse.value to the result.
 */
package com.valmerix.viewholderk

suspend fun CommonViewModel.blockUser(params: HashMap<String, String>) {
  val response = repository.getBlockUser(params)
  blockUserResponse.value = response
}
