package com.drarinex.core.net.http

/** Marks the app's Retrofit service interfaces (the type a BaseRepository holds). */
interface RequestService
