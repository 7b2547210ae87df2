package com.drarinex.ljyh.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.drarinex.core.base.ViewModelActivity
import com.drarinex.ljyh.viewmodel.AccountViewModel

/**
 * A screen with binding B whose view models are asked for by type (createUserModel); its own view
 * model is the account one.
 */
abstract class BaseVMActivity<B : ViewBinding> : ViewModelActivity<AccountViewModel, B>() {

    inline fun <reified VM : ViewModel> createUserModel(): VM = ViewModelProvider(this)[VM::class.java]
}
