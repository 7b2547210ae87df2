/*
 * Splash screen that waits five seconds and then opens MainActivity. If AgreementManger already
 * holds agreement, initData starts the timer at once. Otherwise it shows
 * UserPrivacyAgreementDialog, which cannot be closed by touching outside it or pressing back.
 * Agreement is recorded, ADManager is initialised and the timer starts only when that dialog is
 * dismissed. Pressing back on this screen exits the whole process.
 */
package com.drarinex.ljyh.activity

import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.drarinex.core.ext.updateStateFontLightTColor
import com.drarinex.ljyh.ads.ADManager
import com.drarinex.ljyh.databinding.AcWelcomeBinding
import com.drarinex.ljyh.dialog.UserPrivacyAgreementDialog
import com.drarinex.ljyh.manager.AgreementManger
import com.drarinex.ljyh.viewmodel.WelcomeViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.umeng.analytics.MobclickAgent

import com.drarinex.core.base.ViewModelActivity
import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.system.exitProcess

@AndroidEntryPoint(ViewModelActivity::class)
open class WelcomeActivity : Hilt_WelcomeActivity<WelcomeViewModel, AcWelcomeBinding>() {

    /**
     * This flag is checked when the five-second timer ends, and if it is false the splash screen
     * stays where it is.
     */
    var isAutoJump = true
    override fun updateSystemStatusFontColor() {
        updateStateFontLightTColor()
    }

    override fun initView() {

    }

    override fun initData() {
        if (AgreementManger.isAgree()) {
            loadData()
        } else {
            XPopup.Builder(this)
                .setPopupCallback(object: SimpleCallback(){
                    override fun onDismiss(popupView: BasePopupView) {
                        // onDismiss fires on any dismissal, so agreement is stored first and the
                        // ad setup and timer follow only after the dialog closes.
                        AgreementManger.agree()
                        ADManager.initAD(this@WelcomeActivity)
                        ADManager.initReportSD(this@WelcomeActivity)
                        GlobalScope.launch(Dispatchers.Main) {
                            loadData()
                        }
                    }
                })
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .asCustom(UserPrivacyAgreementDialog(this, "welcome"))
                .show()
        }
    }


    internal fun loadData() {
        //开屏页总时间5s
        lifecycleScope.launchWhenCreated {
            delay(5000)
            if (isAutoJump) {
                jumpNextPage()
            }
        }



    }

    private fun jumpNextPage() {
        // This check keeps MainActivity from being started from an activity that is already
        // closing.
        if (isFinishing) {
            return
        }

        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // The analytics agent is told the process is ending before exitProcess stops it without
        // the usual activity teardown.
        MobclickAgent.onKillProcess(this)
        exitProcess(0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
