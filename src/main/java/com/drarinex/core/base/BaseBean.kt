package com.drarinex.core.base

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every server reply: {"code": …, "message": …, "data": …}.
 * Repositories build code -1 with no data for a local failure. The message to show is the
 * server's "message", else the local msg, else "".
 */
class BaseBean<out T>(
    val code: Int,
    message: String? = null,
    msg: String? = null,
    @get:JvmName("data") val data: T? = null,
) {
    @SerializedName("message")
    private val text: String? = message ?: msg

    @get:JvmName("message") val message: String get() = text ?: ""

    @get:JvmName("success") val isSuccess: Boolean get() = code == SUCCESS_CODE

    // Callers read the three both as properties and as calls.
    fun isSuccess() = isSuccess

    fun getData() = data

    fun getMessage() = message

    companion object {
        /**
         * The server's success code; the API stand-in in stubs/ answers with it.
         */
        const val SUCCESS_CODE = 200
    }
}
