/*
 * Awaits repository.getUserTimelineRepo(params), then sets userTimelineResponse.value to the
 * result.
 */
package com.valmerix.viewholderk

suspend fun CommonViewModel.userTimeline(params: HashMap<String, String>) {
  val response = repository.getUserTimelineRepo(params)
  userTimelineResponse.value = response
}
