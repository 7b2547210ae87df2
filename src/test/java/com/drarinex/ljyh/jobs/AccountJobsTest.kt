/*
 * Plays whole account flows through the real screens. These are MainActivity's Me tab, WeChat and
 * QQ login, a guest binding WeChat, the account manager with phone, privacy, logout and
 * cancellation, feedback, and submitting a picture. Each test calls AppHost.prepare with its own
 * guestId, and WeChat answers come from AppHost.weChatAnswers with a fresh code. Results are
 * checked both on screen and at the stub server through AppHost.api, feedback() and submissions().
 * The helpers at the end open the Me tab, log in, open the login screen and hand a picked file
 * back through PictureSelector's result listener.
 */
package com.drarinex.ljyh.jobs

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.drarinex.ljyh.AppHost
import com.drarinex.ljyh.AppHost.api
import com.drarinex.ljyh.AppHost.popup
import com.drarinex.ljyh.AppHost.start
import com.drarinex.ljyh.AppHost.started
import com.drarinex.ljyh.AppHost.toast
import com.drarinex.ljyh.AppHost.weChatAnswers
import com.drarinex.ljyh.AppHost.weChatLogin
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.AccountClearActivity
import com.drarinex.ljyh.activity.AccountManagerActivity
import com.drarinex.ljyh.activity.AccountPrivacyActivity
import com.drarinex.ljyh.activity.LoginTransitionActivity
import com.drarinex.ljyh.activity.MainActivity
import com.drarinex.ljyh.activity.TouGaoActivity
import com.drarinex.ljyh.activity.UserFeedBackActivity
import com.drarinex.ljyh.dialog.BindLoginDialog
import com.drarinex.ljyh.dialog.ChangeBindMobileDialog
import com.drarinex.ljyh.dialog.LogoutDialog
import com.drarinex.ljyh.dialog.TouGaoTypeDialog
import com.drarinex.ljyh.dialog.UserPrivacyAgreementDialog
import com.drarinex.ljyh.fragment.UserFragment
import com.drarinex.ljyh.manager.UserManager
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Log in, bind a guest, the account screen, feedback, submitting pictures. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * The Robolectric application of the current test. It is passed to prepare and gives the cache
     * dir for picked files.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only meTab assigns this, so started(main.get()) and main.newIntent work only after meTab has
     * run in the same test.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** This test's device: its install time is the guest's id, unknown to the stand-in so far. */
    private val guestId = 1700000000000L + System.nanoTime() % 1_000_000_000L

    @Before
    fun prepare() {
        // JUnit makes a new instance for each test method, so every prepare call gets a different
        // install time.
        AppHost.prepare(app, guestId)
    }

    @Test
    fun weChatLoginFromTheMeTabShowsTheLoggedInView() {
        // Before login, the Me tab shows the login entry.
        val me = meTab()
        assertEquals(View.VISIBLE, me.binding.tvLogin.visibility)
        val login = loginScreen(me)
        login.binding.ckAgreement.isChecked = true
        login.binding.flWxLogin.performClick()
        // A fresh code per login keeps this test's WeChat user apart from users made by other
        // tests.
        weChatAnswers(code())
        AppHost.waitUntil { login.isFinishing }
        val user = UserManager.getInstance().currentUser!!
        assertEquals("WX", user.registType)
        // The logged-in views are checked only after a pause/resume cycle of MainActivity, which
        // the Me tab needs to show the saved user.
        main.pause().resume()
        assertEquals(View.GONE, me.binding.tvLogin.visibility)
        assertEquals(View.VISIBLE, me.binding.accountView.visibility)
        assertEquals(View.VISIBLE, me.binding.walletView.visibility)
        assertEquals(user.userName, me.binding.tvUsername.text.toString())
        // The name the stub server gives a WeChat user starts with this prefix.
        assertTrue(user.userName.startsWith("微信用户"))
    }

    @Test
    fun anUntickedAgreementAsksFirstAndAgreeingGoesOnWithQq() {
        val login = loginScreen(meTab())
        // With the agreement unticked, the tap opens the agreement dialog and does not log in yet.
        login.binding.flQqLogin.performClick()
        AppHost.pass(200)
        assertFalse(UserManager.getInstance().isLogin)
        // Agreeing ticks the box and carries on with the QQ login without a second tap.
        popup<UserPrivacyAgreementDialog>(login)!!.findViewById<View>(R.id.tv_agree)!!.performClick()
        assertTrue(login.binding.ckAgreement.isChecked)
        AppHost.waitUntil { login.isFinishing }
        assertEquals("QQ", UserManager.getInstance().currentUser!!.registType)
        assertEquals("QQ测试用户", UserManager.getInstance().currentUser!!.userName)
    }

    @Test
    fun aGuestBindsWeChatAndTheMeTabShowsTheAccount() {
        val me = meTab()
        // guests see neither the account, the feedback nor the submission rows
        assertEquals(View.GONE, me.binding.accountView.visibility)
        assertEquals(View.GONE, me.binding.feedBackView.visibility)
        assertEquals(View.GONE, me.binding.tougaoView.visibility)
        me.binding.tvBindLogin.performClick()
        // weChatAnswers then checks that this row started a SendAuth request to the WeChat package
        // with scope snsapi_userinfo.
        popup<BindLoginDialog>(main.get())!!.findViewById<View>(R.id.lin_wx)!!.performClick()
        weChatAnswers(code())
        AppHost.waitUntil { UserManager.getInstance().currentUser != null }
        // Binding keeps the guest's id, so the user id still equals the install time that prepare
        // set.
        assertEquals(guestId, UserManager.getInstance().currentUser!!.userId)
        assertEquals("WX", UserManager.getInstance().currentUser!!.registType)
        assertEquals(View.VISIBLE, me.binding.accountView.visibility)
        assertEquals(View.GONE, me.binding.tvBindLogin.visibility)
        assertEquals(UserManager.getInstance().currentUser!!.userName, me.binding.tvUsername.text.toString())
    }

    @Test
    fun theAccountScreenShowsIdPlatformAndPhoneOpensPrivacyAndLogsOut() {
        weChatLogin(code())
        val id = UserManager.getInstance().currentUser!!.userId
        // a phone number comes with binding Alipay, here straight at the stand-in
        val phone = "137" + String.format("%08d", id)
        // The phone number is 137 followed by the id padded to at least eight digits. Ids here are
        // longer than eight digits, so for example id 1700000000123 gives 1371700000000123. Each
        // user gets a different number.
        api("/userBillFlowingWater/sendMsgCode", "{\"userId\":$id,\"phoneNum\":\"$phone\",\"msgType\":1}")
        // The verification code is read back from the stub server by phone number, so the bind
        // completes without any SMS.
        api("/userBillFlowingWater/alipayBind", "{\"userId\":$id,\"phoneNum\":\"$phone\",\"verifyCode\":\"" +
                AppHost.server.smsCode(phone) + "\",\"alipayAccount\":\"a$id@example.com\",\"alipayName\":\"张三\"}")
        val me = meTab()
        // The bind was made outside the app, so the test waits until the reloaded user carries the
        // phone before opening the account screen.
        AppHost.waitUntil { UserManager.getInstance().currentUser!!.userPhone == phone }
        me.binding.accountView.performClick()
        // The activity is built from the intent MainActivity fired, so it gets the same extras the
        // app passed.
        val account = start<AccountManagerActivity>(started(main.get()))
        assertEquals("$id", account.binding.userIdView.text.toString())
        assertEquals("微信", account.binding.bindTypeText.text.toString())
        account.binding.rlBindMobile.performClick()
        assertEquals(phone, popup<ChangeBindMobileDialog>(account)!!.binding.tvMobileNum.text.toString())
        popup<ChangeBindMobileDialog>(account)!!.binding.cancelButton.performClick()
        account.binding.accountYinsi.performClick()
        val privacy = start<AccountPrivacyActivity>(started(account))
        // The privacy switch is expected to be on for a new WeChat user.
        assertTrue(privacy.binding.accountSwitch.isChecked)

        account.binding.logoutView.performClick()
        popup<LogoutDialog>(account)!!.findViewById<View>(R.id.ok_btn)!!.performClick()
        val intent = started(account)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Logout starts MainActivity again. Delivering that intent to the existing controller is
        // expected to switch back to the first page.
        main.newIntent(intent)
        assertEquals(0, main.get().binding.vpContent.currentItem)
        assertFalse(UserManager.getInstance().isLogin)
        assertNull(UserManager.getInstance().currentUser)
    }

    @Test
    fun cancellingTheAccountRemovesItAtTheStandInAndLogsOut() {
        val me = loggedInMeTab()
        val id = UserManager.getInstance().currentUser!!.userId
        // The account exists at the stub server before cancellation, for comparison with the
        // answer at the end.
        assertEquals(200, api("/user/getUserInfo", "{\"userId\":$id}")["code"].asInt)
        me.binding.accountView.performClick()
        val account = start<AccountManagerActivity>(started(main.get()))
        account.binding.clearAccountView.performClick()
        val clear = start<AccountClearActivity>(started(account))
        clear.binding.nextBtn.performClick()
        (clear.window.decorView as ViewGroup).findViewById<View>(R.id.ok_btn)!!.performClick()
        // The cancel screen finishing marks the end of the cancel request.
        AppHost.waitUntil { clear.isFinishing }
        assertEquals("注销成功", toast())
        assertNull(UserManager.getInstance().currentUser)
        // The activity started next is told through the logout extra.
        assertTrue(started(clear).getBooleanExtra("logout", false))
        // After cancellation, the stub server no longer finds the id.
        assertEquals("用户不存在", api("/user/getUserInfo", "{\"userId\":$id}")["message"].asString)
    }

    @Test
    fun feedbackReachesTheStandIn() {
        val me = loggedInMeTab()
        me.binding.feedBackView.performClick()
        val feedback = start<UserFeedBackActivity>(started(main.get()))
        // The suffix from the clock makes the text unique, so the last stored entry can be matched
        // to this test.
        val text = "希望多一些星空" + System.nanoTime() % 10000
        feedback.binding.inputView.setText(text)
        sendButton(feedback).performClick()
        AppHost.waitUntil { feedback.isFinishing }
        val stored = AppHost.server.feedback().last()
        assertEquals(text, stored["content"])
        // The stored entry carries the logged-in user's id.
        assertEquals(UserManager.getInstance().currentUser!!.userId, stored["userId"])
    }

    @Test
    fun blankFeedbackSendsNothingAndTextStopsAt200() {
        weChatLogin(code())
        val feedback = start<UserFeedBackActivity>()
        val before = AppHost.server.feedback().size
        // Text of only spaces counts as blank: the screen stays open and the server's feedback
        // count does not change.
        feedback.binding.inputView.setText("   ")
        sendButton(feedback).performClick()
        AppHost.pass(500)
        assertFalse(feedback.isFinishing)
        assertEquals(before, AppHost.server.feedback().size)
        // The field takes at most 200 characters, so appending a 201st is dropped and the counter
        // reads 200/200.
        feedback.binding.inputView.setText("好".repeat(200))
        feedback.binding.inputView.append("多")
        assertFalse(feedback.binding.inputView.text.contains("多"))
        assertEquals("200/200", feedback.binding.inputNumView.text.toString())
    }

    @Test
    fun aSubmissionUploadsThePicturesAndIsAdded() {
        val me = loggedInMeTab()
        me.binding.tougaoView.performClick()
        val tougao = start<TouGaoActivity>(started(main.get()))
        tougao.binding.linType.performClick()
        // Choosing this type in the dialog is sent later as btType emoji.
        popup<TouGaoTypeDialog>(tougao)!!.binding.tvEmoji.performClick()
        assertEquals("表情包", tougao.binding.tvType.text.toString())

        // An 8x8 PNG written to the cache dir gives the picker result a real image file.
        pick(tougao, File(app.cacheDir, "tougao.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        })
        // Two items: the add tile and the one picked picture.
        assertEquals(2, tougao.mAdapter.itemCount)

        val before = AppHost.server.submissions().size
        tougao.binding.tvSubmit.performClick()
        AppHost.waitUntil { toast() == "发布成功" }
        // The progress dialog is closed once publishing succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val added = AppHost.server.submissions()
        assertEquals(before + 1, added.size)
        assertEquals("emoji", added.last()["btType"])
        // The one picked picture becomes one uploaded URL in the stored submission.
        assertEquals(1, (added.last()["urls"] as List<*>).size)
    }

    @Test
    fun noPictureIsRefusedAndAFailedUploadSaysSo() {
        weChatLogin(code())
        val tougao = start<TouGaoActivity>()
        // With no picture, submitting only shows a toast and never creates a dialog, so
        // getLatestDialog stays null.
        tougao.binding.tvSubmit.performClick()
        assertEquals("请选择图片", toast())
        assertNull(ShadowDialog.getLatestDialog())

        // gone.png is never written, so uploading this picked file fails.
        pick(tougao, File(app.cacheDir, "gone.png"))
        tougao.binding.tvSubmit.performClick()
        // The progress dialog shows while the upload runs, and it is dismissed after the failure
        // toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        AppHost.waitUntil { toast() == "文件上传失败，请稍后重试" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    // ---- the app's screens, the WeChat app, and the stand-in as a user meets them

    private fun code() = "account-" + System.nanoTime()

    /** MainActivity with the update offer closed and the Me tab shown. */
    private fun meTab(): UserFragment {
        // setup() takes MainActivity through to resumed. The controller is kept in main for
        // pause/resume and newIntent.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.pass(1000)
        // findViewById gives null when no update offer is shown, and the safe call then skips the
        // tap.
        main.get().window.decorView.findViewById<View>(R.id.tv_back)?.performClick()
        main.get().findViewById<View>(R.id.ll_user)!!.performClick()
        AppHost.pass(500)
        // the tab's 1 s double-tap guard keeps a static time: a new process starts from 0
        com.drarinex.common.ext.lastTime = 0
        // The Me tab's fragment is looked up in the activity's fragment manager after the tab has
        // been shown.
        return main.get().supportFragmentManager.fragments.filterIsInstance<UserFragment>().first()
    }

    /** A user who logged in with WeChat before this start of the app. */
    private fun loggedInMeTab(): UserFragment {
        // Logging in first means MainActivity starts with a saved user, as it would after an app
        // restart.
        weChatLogin(code())
        return meTab()
    }

    private fun loginScreen(me: UserFragment): LoginTransitionActivity {
        me.binding.tvLogin.performClick()
        // The login screen is built from the intent the Me tab's login entry fired.
        return start<LoginTransitionActivity>(started(main.get()))
    }

    /** The add tile opens PictureSelector's gallery, which answers with [file] picked. */
    private fun pick(tougao: TouGaoActivity, file: File) {
        // the gallery ignores a tap within 600 ms of the last; that time is a static that outlives a test's clock
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        AppHost.pass(1000)
        // Position 0 is the add tile, and the next assertion checks that tapping it started an
        // activity from the PictureSelector package.
        tougao.binding.rvData.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val gallery = started(tougao).component!!.className
        assertTrue(gallery, gallery.startsWith("com.luck.picture.lib"))
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia("file://" + file.absolutePath, "image/png")))
        AppHost.pass(100)
    }


    /**
     * The send button is taken as the first child of flRight in the activity's rootBinding.
     */
    private fun sendButton(activity: UserFeedBackActivity): View =
        activity.rootBinding.flRight.getChildAt(0)

}
