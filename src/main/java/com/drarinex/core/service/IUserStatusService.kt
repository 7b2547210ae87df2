package com.drarinex.core.service

/** The app's side of an expired login (ResponseObserver calls it on a login-lost code). */
interface IUserStatusService {
    fun loginLose()
}
