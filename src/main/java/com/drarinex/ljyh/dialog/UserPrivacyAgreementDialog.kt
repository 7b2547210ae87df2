/*
 * Shows a centered privacy-agreement popup in one of two modes, chosen by whether from equals
 * "login". In login mode both buttons record the choice in MMKV as agreeByDialog and then only
 * dismiss. In the other mode agreeing just dismisses, and refusing ends the process. Two links
 * open WebViewActivity with a url and a title extra to show the user agreement or the privacy
 * policy.
 */
package com.drarinex.ljyh.dialog

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drarinex.common.activity.WebViewActivity
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.ljyh.databinding.DialogUserPrivacyAgreementBinding
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import kotlin.system.exitProcess

/**
 * 描述：用户隐私协议弹窗
 */
class UserPrivacyAgreementDialog(context: Context, var from: String) :
    CenterPopupView(context) {
    private val binding by lazy {
        DialogUserPrivacyAgreementBinding.inflate(
            LayoutInflater.from(
                context
            ), centerPopupContainer, false
        )
    }

    override fun addInnerContent() {
        contentView = binding.root

        val lp = contentView.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, lp)
    }

    override fun onCreate() {
        super.onCreate()

        // Only the button labels depend on the mode here; the click handlers below check from
        // again when they are tapped.
        if (TextUtils.equals(from, "login")) {
            binding.tvAgree.text = "同意并登录"
            binding.tvExit.text = "不同意"
        } else {
            binding.tvAgree.text = "同意"
            binding.tvExit.text = "不同意并退出"
        }
        binding.tvExit.setOnClickListener(MultipleClickListener {
            if (TextUtils.equals(from, "login")) {
                // Stored under the MMKV instance "JZVD_PROGRESS", so any reader must open that
                // same instance ID to see the refusal.
                MMKV.mmkvWithID("JZVD_PROGRESS").encode("agreeByDialog", false)
                dismiss()
            } else {
                // The analytics SDK is told about the shutdown before exitProcess, because nothing
                // runs after it.
                MobclickAgent.onKillProcess(context)
                exitProcess(0)
            }

        })
        binding.tvAgree.setOnClickListener(MultipleClickListener {
            if (TextUtils.equals(from, "login")) {
                // Outside login mode, agreeing writes nothing and only closes the popup.
                MMKV.mmkvWithID("JZVD_PROGRESS").encode("agreeByDialog", true)
            }
            dismiss()
        })
        binding.tvAgreement2.setOnClickListener(MultipleClickListener {
            // Launched from the popup's context. Both links pass the extras "url" and "title" to
            // WebViewActivity.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", "https://www.sample-site.example/user_agreement.html")
            intent.putExtra("title", "用户协议")
            context.startActivity(intent)
        })

        binding.tvAgreement4.setOnClickListener(MultipleClickListener {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", "https://www.sample-site.example/privacy_policy.html")
            intent.putExtra("title", "隐私政策")
            context.startActivity(intent)
        })
    }
}
