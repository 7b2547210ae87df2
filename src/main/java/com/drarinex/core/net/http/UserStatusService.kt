package com.drarinex.core.net.http

import com.drarinex.core.service.IUserStatusService

/** The app's IUserStatusService. The app sets it at start, before any request is observed. */
lateinit var userStatusService: IUserStatusService

fun loadUserStatusService(): IUserStatusService = userStatusService
