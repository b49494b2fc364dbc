/*
 * Awaits repository.followUnFollowRepo(params), then sets followUnFollowResponse.value to the
 * result.
 */
package com.valmerix.viewholderk

suspend fun CommonViewModel.followUnFollow(params: HashMap<String, String>) {
  val response = repository.followUnFollowRepo(params)
  followUnFollowResponse.value = response
}
