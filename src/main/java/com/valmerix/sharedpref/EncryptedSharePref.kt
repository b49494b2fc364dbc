/*
 * Keeps one process-wide EncryptedSharedPreferences instance, created lazily on an IO coroutine
 * and used to store integers. init() builds an AES256_GCM master key and the
 * encrypted_shared_prefs file under the object's lock, and does nothing once the instance exists.
 * getInt and putInt call init through runBlocking and wait for it while the instance is still
 * null. Below API 23 no instance is created, so reads return null and writes are dropped.
 */
package com.valmerix.sharedpref

import android.content.Context
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.facebook.FacebookSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object EncryptedSharePref {
    /**
     * Set only after masterKey is built, so a non-null value guarantees the lateinit masterKey is
     * initialized before create() reads it.
     */
    var masterKeyAlias: String? = null
    var encryptedPrefs: EncryptedSharedPreferences? = null
     lateinit var masterKey: MasterKey


    fun init(context: Context): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // Locking the object makes concurrent init jobs run one after another. A later job
            // finds encryptedPrefs set and returns without rebuilding.
            synchronized(this@EncryptedSharePref) {
            if (encryptedPrefs != null) return@launch

            try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                masterKey =
                    MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                masterKeyAlias = masterKey.toString()
            }

            if (masterKeyAlias != null){

                try {
                // A NoSuchFieldError from create() is caught and leaves encryptedPrefs null, so
                // the next get or put runs init again.
                encryptedPrefs = EncryptedSharedPreferences.create(
                    context,
                    "encrypted_shared_prefs",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                ) as EncryptedSharedPreferences
                } catch (e: NoSuchFieldError) { }
            }
            }
            catch (e:Exception){ e.printStackTrace()}
            }
        }
    }

    fun getInt(key: String): Int? {

        if (encryptedPrefs==null) {
            try {
                // Retries init with the FacebookSdk application context and waits for the setup
                // (or the one already running) to finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    runBlocking { init(FacebookSdk.getApplicationContext()).join() }
            }catch (e:Exception){e.printStackTrace()}
        }

        if(encryptedPrefs!=null) {
            // A missing key reads as 0, whereas null means no encrypted store is available.
            return encryptedPrefs!!.getInt(key, 0)
        }

        return null
    }

    fun putInt(value: Int, key: String) {
        if (encryptedPrefs==null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    runBlocking { init(FacebookSdk.getApplicationContext()).join() }
            }catch (e:Exception){e.printStackTrace()}
        }

        // Without a store the write is skipped without any error.
        encryptedPrefs?.edit()?.apply {
            putInt(key, value)
            apply()
        }
    }
}
