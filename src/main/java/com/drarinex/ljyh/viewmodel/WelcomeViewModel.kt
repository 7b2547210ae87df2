package com.drarinex.ljyh.viewmodel

import com.drarinex.core.viewmodel.BaseViewModel
import com.drarinex.ljyh.repository.LoginRepository

/**
 * The splash screen's view model: the screen only waits and moves on, so it asks nothing.
 */
class WelcomeViewModel : BaseViewModel<LoginRepository>()
