/*
 * Awaits repository.otherUsersTopResults(params), then sets otherUsersTopResultsResponse.value to
 * the result.
 */
package com.valmerix.viewholderk

suspend fun CommonViewModel.otherUsersTopResults(params: HashMap<String, String>) {
  val response = repository.otherUsersTopResults(params)
  otherUsersTopResultsResponse.value = response
}
