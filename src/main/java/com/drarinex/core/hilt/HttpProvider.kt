package com.drarinex.core.hilt

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

/** Hands the app's singleton Retrofit to code Hilt doesn't inject (BaseViewModel). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface HttpProvider {
    fun retrofit(): Retrofit
}
