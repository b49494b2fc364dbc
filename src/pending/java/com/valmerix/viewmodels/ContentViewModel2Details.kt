package com.valmerix.viewmodels

/** Fetches a content page and posts the response to pageResponse. */
suspend fun ContentViewModel2.getDetails(map: HashMap<String, String>) {
    pageResponse.value = mainRepository.getContentPage(map)
}
