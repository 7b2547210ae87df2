/*
 * Shows a centered popup announcing a new version with its remark text. The download area passes
 * the version and APK URL to APKDownload. The back button always dismisses the popup, and it also
 * ends the app when the update is forced.
 */
package com.drarinex.ljyh.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.ljyh.bean.VersionInfo
import com.drarinex.ljyh.databinding.DialogNewVersionBinding
import com.drarinex.ljyh.utils.APKDownload
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent
import kotlin.system.exitProcess

/**
 * 描述：发现新版本Dialog
 */
class NewVersionDialog(
    var activity: Activity,
    val versionInfo: VersionInfo
) : CenterPopupView(activity) {

    private val binding by lazy {
        DialogNewVersionBinding.inflate(
            LayoutInflater.from(
                activity
            ), centerPopupContainer, false
        )
    }

    override fun addInnerContent() {
        contentView = binding.root
        // Inflating against centerPopupContainer gives the root layout params from that container,
        // so this cast depends on the container producing FrameLayout params.
        val lp = contentView.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, lp)
    }

    override fun onCreate() {
        super.onCreate()
        binding.tvBack.setOnClickListener(MultipleClickListener {
            dismiss()
            //1为强制更新  0或null为不强制更新
            if (1 == versionInfo.isForceUpdate) {
                // The analytics SDK is told about the shutdown before exitProcess ends the
                // process.
                MobclickAgent.onKillProcess(context)
                exitProcess(0)
            }
        })
        binding.tvDesc.text = versionInfo.remark
        binding.linDownloadNew.setOnClickListener { APKDownload.downloadAPK(versionInfo.version, versionInfo.apkUrl) }
    }
}
