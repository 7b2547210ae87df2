/*
 * Shows a switch for personalised recommendations. Its state is kept as a boolean under KEY_CUSTOM
 * in LocalStorage and written back on every change.
 */
package com.drarinex.ljyh.activity

import android.view.View
import android.widget.TextView
import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.core.utils.LocalStorage
import com.drarinex.ljyh.R
import com.drarinex.ljyh.databinding.ActivityAccountPrivacyBinding
import com.drarinex.ljyh.viewmodel.AccountViewModel

/**
 * 隐私设置：个性化推荐开关，状态保存在本地
 */
class AccountPrivacyActivity : TitleViewModelActivity<AccountViewModel, ActivityAccountPrivacyBinding>() {

    override fun getCenterView(): View {
        val textView = TextView(this)
        textView.text = "隐私设置"
        textView.setTextColor(getColor(R.color.color_FF333333))
        textView.textSize = 18f
        return textView
    }

    override fun initView() {
        // A value never stored counts as on, because the default passed is true.
        binding.accountSwitch.isChecked = LocalStorage.getInstance().getBoolean(KEY_CUSTOM, true)
        binding.accountSwitch.setOnCheckedChangeListener { _, isChecked ->
            LocalStorage.getInstance().putBoolean(KEY_CUSTOM, isChecked)
        }
        // Tapping the whole row toggles the switch, which fires the listener above, so the change
        // is saved too.
        binding.accountCustom.setOnClickListener { binding.accountSwitch.toggle() }
    }

    override fun initData() {
    }

    companion object {
        private const val KEY_CUSTOM = "account_custom_recommend"
    }
}
