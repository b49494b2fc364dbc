/*
 * Fetches the last streak from the repository and posts a non-null successful body to
 * lastStreakData. Only when that body has a date is it also saved to the local streak database
 * through saveStreakDataDb. Unsuccessful responses post nothing, and exceptions are printed and
 * swallowed.
 */
package com.valmerix.viewmodels

import android.content.ContentResolver
import java.net.SocketException
import java.util.HashMap

suspend fun lastStreakFetchAction(viewModel: HomeViewModel,params:HashMap<String,String>,contentResolver: ContentResolver){
   try{
       val responseData = viewModel.mainRepository.getLastStreakData(params)
       if(responseData.isSuccessful){
           val data = responseData.body()
           if(data != null) {
               viewModel.lastStreakData.postValue(data)
               val dailyStreak = data.date ?: return
               viewModel.saveStreakDataDb(
                   data, dailyStreak,
                   contentResolver
               )
           }
       }
   } catch (e: SocketException) {
       e.printStackTrace()
   } catch (ee: Exception) {
       ee.printStackTrace()
   }
}
