/*
 * Awaits repository.blockUser(params), then sets unblockUserResponse.value to the result.
 */
package com.valmerix.viewholderk

suspend fun CommonViewModel.unblockUser(params: HashMap<String, String>) {
  val response = repository.blockUser(params)
  unblockUserResponse.value = response
}
