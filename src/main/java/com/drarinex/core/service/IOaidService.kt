package com.drarinex.core.service

/** Supplies the device id sent as the deviceId header; the app registers it as ARouter "/app/OaidImpl". */
interface IOaidService {
    fun getOaid(): String
}
