/*
 * Turns the result of the server-key request into one boolean for the CourseActionHandler. The
 * keys go into the preferences passed in, under server_key_1 to server_key_4, and the status code
 * or failure message is logged.
 */
package com.valmerix.util

import android.content.SharedPreferences
import android.util.Log
import com.valmerix.Course.CourseActionHandler
import com.valmerix.retrofit2.ClientDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServerKeyCallback(
    private val preferences: SharedPreferences,
    private val callback: CourseActionHandler
) : Callback<ClientDataClass> {

    override fun onResponse(call: Call<ClientDataClass>, response: Response<ClientDataClass>) {
        // Only HTTP 200 stores the keys and reports true; any other code is logged and
        // reports false.
        if(response.code() == 200){

            val hashed = preferences
            // When the body is null, each key is put as null, which SharedPreferences treats as
            // removing that key, yet true is still reported.
            val encrypted_server_key_1 = hashed.edit().putString("server_key_1", response.body()?.getServerKey1()).apply()
            val encrypted_server_key_2 = hashed.edit().putString("server_key_2", response.body()?.getServerKey2()).apply()
            val encrypted_server_key_3 = hashed.edit().putString("server_key_3", response.body()?.getServerKey3()).apply()
            val encrypted_server_key_4 = hashed.edit().putString("server_key_4", response.body()?.getServerKey4()).apply()

            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
        Log.e("sssss", "__${response.code()}")
    }

    override fun onFailure(call: Call<ClientDataClass>, t: Throwable) {
        // Retrofit calls this when no HTTP response was obtained or processing it threw, so there
        // is no status code to log.
        Log.e("sssss", "__fail " + t.message)
        callback.invoke(false)
    }
}
