package com.drarinex.core.viewmodel

import androidx.lifecycle.ViewModel
import com.drarinex.core.CoreApplication
import com.drarinex.core.base.TypeArguments
import com.drarinex.core.hilt.HttpProvider
import com.drarinex.core.repository.BaseRepository
import dagger.hilt.android.EntryPointAccessors

/**
 * A view model that builds its own repository R: R's one-argument constructor gets its service,
 * made by the app's Retrofit (the Hilt entry point HttpProvider).
 */
abstract class BaseViewModel<R : BaseRepository<*>> : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy {
        val constructor = TypeArguments.find(javaClass, BaseRepository::class.java).constructors
            .first { it.parameterTypes.size == 1 }
        val retrofit = EntryPointAccessors.fromApplication(CoreApplication.application, HttpProvider::class.java).retrofit()
        constructor.newInstance(retrofit.create(constructor.parameterTypes[0])) as R
    }
}
