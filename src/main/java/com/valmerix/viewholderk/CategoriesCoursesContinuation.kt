/*
 * Awaits repository.getCategoriesCoursesList(params), then sets categoriesCoursesResponse.value to
 * the result.
 */
package com.valmerix.viewholderk

suspend fun CommonViewModel.categoriesCourses(params: HashMap<String, String>) {
  val response = repository.getCategoriesCoursesList(params)
  categoriesCoursesResponse.value = response
}
