package com.drarinex.common.di

import androidx.fragment.app.FragmentActivity
import com.drarinex.common.fragment.DownLoadFragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Activity-level bindings of the common package: the download fragment, attached to the activity
 * it is injected into.
 */
@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {

    @Provides
    fun provideDownLoadFragment(activity: FragmentActivity): DownLoadFragment =
        DownLoadFragment.attach(activity)
}
