/*
 * Records the currently selected tab as the most recent of up to three course ids and stores the
 * list as JSON in the DiscussOffline content provider.
 */
package com.valmerix.Course

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import com.valmerix.sqlite.ContentPageContract
import com.google.gson.Gson
import java.util.stream.Collectors

class SaveCourseIdList(private val activity: SubCourseActivity){
        fun run() {
            if(activity.upNextList.isNotEmpty()){
                // The tab is put at the front, and the LinkedHashSet drops later duplicates while
                // keeping order. So [B, A, C, D] with tab A becomes [A, B, A, C, D], then [A, B,
                // C, D].
                activity.selectedIds.add(0,activity.viewModel.selectedTab!!)
                val set = LinkedHashSet(activity.selectedIds)
                activity.selectedIds.clear()
                activity.selectedIds.addAll(set)
                // Only the first three are kept, for example [A, B, C]. Streams need API level N,
                // so older devices take a subList instead.
                val list =  if (activity.selectedIds.size>3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) activity.selectedIds.stream()
                        .limit(3).collect(Collectors.toList()) else activity.selectedIds.subList(
                        0, 3)
                } else ArrayList(activity.selectedIds)
                    val listJson =Gson().toJson(list)
                    val db = activity.viewModel
                    val resolver = activity.contentResolver
                    try {
                        val cv = ContentValues()
                        val listName = "courseId_list"
                        //update list
                        cv.put("list_name", listName)
                        cv.put("list_data", listJson)
                        val columnsToReturn = arrayOf("list_name")
                        val uri =Uri.withAppendedPath(ContentPageContract.DiscussOffline.contentUri, listName)
                        // The row is keyed by "courseId_list" in the URI path. If the query finds
                        // no row it is inserted, otherwise the existing row is updated.
                        val discussCursor = resolver.query(uri,columnsToReturn, null,null,null)
                        if (null == discussCursor || discussCursor.count == 0) {
                            discussCursor?.close()
                            resolver.insert(ContentPageContract.DiscussOffline.contentUri, cv)
                        } else { //update
                            discussCursor.close()
                            resolver.update(uri, cv, null, null)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }
