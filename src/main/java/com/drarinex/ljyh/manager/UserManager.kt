/*
 * Keeps the signed-in user in LocalStorage under fixed keys and hands out one lazily created
 * instance. saveUserInfo writes the id, avatar, name and full JSON. getCurrentUser parses that
 * JSON back and stores the result in currentUser. isLogin looks only at the stored id. logout
 * removes the user keys and the unlock flags and clears the field.
 */
package com.drarinex.ljyh.manager

import com.drarinex.common.bean.UserInfoBean
import com.drarinex.core.utils.GSON
import com.drarinex.core.utils.LocalStorage
import com.drarinex.core.utils.LogUtils

class UserManager {


        companion object {
            /**
             * SYNCHRONIZED makes threads racing on the first access all get the same instance.
             */
            val instance: UserManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserManager() }

            // Kotlin callers ask for it as getInstance() too.
            @JvmName("instanceOf")
            fun getInstance(): UserManager = instance
        }



    // Callers read the stored user as a property as well as through getCurrentUser().
    var currentUser: UserInfoBean? = null
        /**
         * The getter never returns the backing field; every read goes back to storage and parses
         * the JSON again.
         */
        @JvmName("readCurrentUser") get() = getCurrentUser()
        private set

    val isLogin: Boolean get() {
        // A missing key yields the default -1, so no stored user means logged out; an id of 0 also
        // counts as logged out.
        return LocalStorage.instance.getLong("user_id", -1) > 0
    }

    fun logout() {

        LocalStorage.instance.remove("user_id")
        LocalStorage.instance.remove("user_head_image")
        LocalStorage.instance.remove("user_name")
        LocalStorage.instance.remove("user_bean_json")

        // The unlock flags are cleared together with the user keys, so they do not carry over to
        // the next login.
        LocalStorage.instance.remove("vip_unlock")
        LocalStorage.instance.remove("img2img_unlock")
        LocalStorage.instance.remove("txt2img_unlock")
        LocalStorage.instance.remove("download_unlock")
        LocalStorage.instance.remove("mv_album_unlock")


        currentUser = null

    }


    fun saveUserInfo(user: UserInfoBean) {
        LogUtils.d("保存用户信息:" + GSON.get().toJson(user))

        // Does not touch currentUser; the next read picks up the new user from the stored JSON.
        LocalStorage.instance.putLong("user_id", user.userId)
        LocalStorage.instance.putString("user_head_image", user.headImg)
        LocalStorage.instance.putString("user_name", user.userName)
        LocalStorage.instance.putString("user_bean_json", GSON.get().toJson(user))

    }

    fun getCurrentUser(): UserInfoBean? {
        val userInfo = LocalStorage.instance.getString("user_bean_json")
        val user = GSON.get().fromJson(userInfo, UserInfoBean::class.java)
        currentUser = user
        LogUtils.d("获取缓存的用户信息:" + GSON.get().toJson(user))

        return user
    }

}
