package com.drarinex.ljyh.manager

import com.alibaba.android.arouter.launcher.ARouter
import com.drarinex.core.net.http.userStatusService
import com.drarinex.core.service.IOaidService
import com.drarinex.core.service.IUserStatusService
import com.drarinex.core.utils.LocalStorage
import java.util.UUID

/**
 * Hands core the app's services: the device id for the request headers (ARouter "/app/OaidImpl")
 * and what an expired login does. The Application calls it at start, before the first request.
 */
fun registerAppServices() {
    ARouter.getInstance().register("/app/OaidImpl", OaidImpl())
    userStatusService = UserStatusServiceImpl()
}

/** The device id: made once at random and kept, as no advertising-id SDK is present. */
class OaidImpl : IOaidService {
    override fun getOaid(): String {
        val storage = LocalStorage.getInstance()
        return storage.getString(KEY_DEVICE_ID) ?: UUID.randomUUID().toString().also {
            storage.putString(KEY_DEVICE_ID, it)
        }
    }

    private companion object {
        const val KEY_DEVICE_ID = "device_oaid"
    }
}

/** A login-lost answer logs the user out; the app then runs as a guest. */
class UserStatusServiceImpl : IUserStatusService {
    override fun loginLose() {
        UserManager.instance.logout()
    }
}
