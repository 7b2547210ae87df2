/*
 * Typed get and put calls on one private preferences file named local_storage. They are reached
 * through one shared instance, which Java can read as the field instance or through getInstance().
 */
package com.drarinex.core.utils

import android.content.Context
import android.content.SharedPreferences
import com.drarinex.core.CoreApplication

/** The app-wide key/value store, kept in the application's SharedPreferences. */
class LocalStorage private constructor() {
    /**
     * Fetched anew on every call from CoreApplication.application, so no call may run before that
     * application is set.
     */
    private val prefs: SharedPreferences
        get() = CoreApplication.application.getSharedPreferences("local_storage", Context.MODE_PRIVATE)

    fun getString(key: String, def: String? = null): String? = prefs.getString(key, def)

    /**
     * apply() changes the in-memory values at once and writes the file in the background.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getInt(key: String, def: Int = 0): Int = prefs.getInt(key, def)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, def: Long = 0L): Long = prefs.getLong(key, def)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getBoolean(key: String, def: Boolean = false): Boolean = prefs.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    companion object {
        @JvmField
        val instance = LocalStorage()

        fun getInstance(): LocalStorage = instance
    }
}
