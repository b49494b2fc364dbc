/*
 * Awaits repository.getCommonCountsNew(params), then sets commonCountsResponse.value to the
 * result.
 */
package com.valmerix.viewholderk

suspend fun CommonViewModel.commonCounts(params: HashMap<String, String>) {
  val response = repository.getCommonCountsNew(params)
  commonCountsResponse.value = response
}
