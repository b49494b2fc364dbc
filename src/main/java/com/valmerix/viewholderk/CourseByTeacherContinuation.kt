/*
 * Awaits repository.getCourseCreatedByTeacher(params), then sets courseByTeacherResponse.value to
 * the result.
 */
package com.valmerix.viewholderk

suspend fun CommonViewModel.courseByTeacher(params: HashMap<String, String>) {
  val response = repository.getCourseCreatedByTeacher(params)
  courseByTeacherResponse.value = response
}
