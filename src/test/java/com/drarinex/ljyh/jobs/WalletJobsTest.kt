/*
 * Robolectric tests of a logged-in user's wallet: the shown balance, a withdrawal confirmed with
 * an SMS code, the input checks, binding and changing the Alipay account, and the paged bill
 * history. The user and any extra bills are set up directly through the server API with api, while
 * every check goes through the app's screens. user() runs first. wallet() then opens the wallet
 * and keeps its controller in walletScreen, so a test can pause and resume it and wait for the new
 * balance or account to show. The phone field gives each test instance its own number, and
 * server.smsCode for it supplies the verification codes.
 */
package com.drarinex.ljyh.jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drarinex.ljyh.AppHost
import com.drarinex.ljyh.AppHost.api
import com.drarinex.ljyh.AppHost.popup
import com.drarinex.ljyh.AppHost.start
import com.drarinex.ljyh.AppHost.started
import com.drarinex.ljyh.AppHost.toast
import com.drarinex.ljyh.AppHost.weChatLogin
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.BindAlipayActivity
import com.drarinex.ljyh.activity.ChangeBindAlipayActivity
import com.drarinex.ljyh.activity.MainActivity
import com.drarinex.ljyh.activity.WalletActivity
import com.drarinex.ljyh.activity.WalletDetailActivity
import com.drarinex.ljyh.databinding.ItemWalletDetailLayoutBinding
import com.drarinex.ljyh.dialog.PopBindAlipayConfirmDialog
import com.drarinex.ljyh.dialog.PopGetMoneyConfirmDialog
import com.drarinex.ljyh.fragment.UserFragment
import com.drarinex.ljyh.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The wallet of a logged-in user: withdraw, bind and change Alipay, the history. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is set by wallet(). Using it earlier throws, because it is lateinit.
     */
    private lateinit var walletScreen: ActivityController<WalletActivity>
    /**
     * The nanoTime is taken modulo 10^8 and zero-padded to eight digits after "139". For example,
     * 123456789012 gives 56789012, so the phone is 13956789012.
     */
    private val phone = "139" + String.format("%08d", System.nanoTime() % 100_000_000L)

    @Before
    fun prepare() {
        AppHost.prepare(app)
    }

    @Test
    fun theWalletShowsTheBalanceAndAWithdrawalLowersItAndAddsABill() {
        val wallet = wallet(user(bound = true))
        // The 0.88 is the red envelope that user() received.
        assertEquals("￥0.88", wallet.binding.tvWithdrawAble.text.toString())
        wallet.binding.etInputNum.setText("0.50")
        wallet.binding.tvSubmit.performClick()
        AppHost.waitUntil { toast() == "验证已发送" }
        val dialog = popup<PopGetMoneyConfirmDialog>(wallet)!!
        assertEquals("￥0.50", dialog.findViewById<TextView>(R.id.tv_money)!!.text.toString())
        dialog.findViewById<EditText>(R.id.et_code)!!.setText(AppHost.server.smsCode(phone))
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
        AppHost.waitUntil { toast() == "提现申请已提交" }
        // The pause and resume make the wallet show fresh data, and the wait then expects 0.88 −
        // 0.50 = 0.38.
        walletScreen.pause().resume()
        AppHost.waitUntil { wallet.binding.tvWithdrawAble.text.toString() == "￥0.38" }
        // The first bill of page 1 is the new withdrawal of 0.50. Its title must contain the
        // Alipay account that the wallet shows.
        val bill = bills().first().asJsonObject
        assertEquals("-0.50", bill["money"].asString)
        assertTrue(bill["title"].asString.contains(wallet.binding.tvAlipayAccount.text))
    }

    @Test
    fun anEmptyOrTooLargeAmountAndAShortCodeAreRefused() {
        val wallet = wallet(user(bound = true))
        wallet.binding.tvSubmit.performClick()
        assertEquals("请输入提现金额", toast())
        // A lone "." is refused with the same toast as an empty field.
        wallet.binding.etInputNum.setText(".")
        wallet.binding.tvSubmit.performClick()
        assertEquals("请输入提现金额", toast())
        // 200.5 is above the 200 limit named in the toast.
        wallet.binding.etInputNum.setText("200.5")
        wallet.binding.tvSubmit.performClick()
        assertEquals("单次最多可提现200", toast())
        // Once time has passed after the three refused amounts, still no confirm dialog has
        // appeared.
        AppHost.pass(300)
        assertNull(popup<PopGetMoneyConfirmDialog>(wallet))

        wallet.binding.etInputNum.setText("0.10")
        wallet.binding.tvSubmit.performClick()
        AppHost.waitUntil { toast() == "验证已发送" }
        val dialog = popup<PopGetMoneyConfirmDialog>(wallet)!!
        // substring(1) drops the code's first character, so the code is one character short, and
        // the dialog refuses it with the same toast as a missing code.
        dialog.findViewById<EditText>(R.id.et_code)!!.setText(AppHost.server.smsCode(phone)!!.substring(1))
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
        assertEquals("请输入验证码", toast())
        AppHost.pass(500)
        // Only the red envelope's bill exists, so the refused withdrawal added none.
        assertEquals(1, bills().size())
    }

    @Test
    fun bindingAlipayFromTheWalletShowsTheAccount() {
        val wallet = wallet(user(bound = false))
        // An unbound user sees the start-bind button. Once bound, it becomes GONE, as checked at
        // the end of this test.
        assertEquals(View.VISIBLE, wallet.binding.tvStartBind.visibility)
        wallet.binding.tvStartBind.performClick()
        // The bind screen is built from the intent that the wallet started.
        val bind = start<BindAlipayActivity>(started(wallet))
        bind.binding.etMobile.setText(phone)
        bind.binding.tvGetCode.performClick()
        AppHost.waitUntil { toast() == "验证已发送" }
        bind.binding.etCode.setText(AppHost.server.smsCode(phone))
        bind.binding.etAccount.setText("zhangsan@example.com")
        bind.binding.etName.setText("张三")
        bind.binding.tvSubmit.performClick()
        // The bind is sent only when the confirm dialog's submit is clicked.
        popup<PopBindAlipayConfirmDialog>(bind)!!.findViewById<View>(R.id.tv_submit)!!.performClick()
        AppHost.waitUntil { bind.isFinishing }
        assertEquals("绑定成功", toast())
        walletScreen.pause().resume()
        AppHost.waitUntil { wallet.binding.tvAlipayAccount.text.toString() == "zhangsan@example.com" }
        assertEquals(View.VISIBLE, wallet.binding.linAlipayAccount.visibility)
        assertEquals(View.GONE, wallet.binding.tvStartBind.visibility)
    }

    @Test
    fun changingTheAlipayAccountSendsACodeChecksEachFieldAndChangesIt() {
        val wallet = wallet(user(bound = true))
        wallet.binding.tvChangeBind.performClick()
        val change = start<ChangeBindAlipayActivity>(started(wallet))
        // Opening the change screen sends a code on its own, with no click.
        AppHost.waitUntil { toast() == "验证已发送" }
        // once the countdown is over, the button asks for a new code, which is the one that counts
        val first = AppHost.server.smsCode(phone)
        // This moves the main looper 61 seconds ahead, past the countdown, and the button must
        // then be enabled again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertTrue(change.binding.tvGetCode.isEnabled)
        change.binding.tvGetCode.performClick()
        AppHost.waitUntil { AppHost.server.smsCode(phone) != first }
        val submit = change.binding.tvSubmit
        // The fields are checked in a fixed order: code, then account, then real name. Each click
        // fills one more field, so each toast names the next missing field.
        submit.performClick()
        assertEquals("请输入验证码", toast())
        change.binding.etCode.setText(AppHost.server.smsCode(phone))
        submit.performClick()
        assertEquals("请输入支付宝账户", toast())
        change.binding.etAccount.setText("lisi@example.com")
        submit.performClick()
        assertEquals("请输入真实姓名", toast())
        change.binding.etName.setText("李四")
        submit.performClick()
        AppHost.waitUntil { change.isFinishing }
        assertEquals("换绑成功", toast())
        walletScreen.pause().resume()
        AppHost.waitUntil { wallet.binding.tvAlipayAccount.text.toString() == "lisi@example.com" }
    }

    @Test
    fun theHistoryListsTheBillsPageByPageAndRefreshStartsAgain() {
        val id = user(bound = true)
        // There are 11 withdrawals of 0.01 from the 0.88, each with a fresh code sent first.
        // Together with the red envelope this makes 12 bills, and the balance ends at 0.77.
        repeat(11) {
            api("/userBillFlowingWater/sendMsgCode", "{\"userId\":$id,\"phoneNum\":\"$phone\",\"msgType\":1}")
            api("/userBillFlowingWater/alipayTransfer",
                "{\"userId\":$id,\"phoneNum\":\"$phone\",\"verifyCode\":\"${AppHost.server.smsCode(phone)}\",\"money\":\"0.01\"}")
        }
        val detail = detail(wallet(id))
        // The first page holds 10 of the 12 bills.
        AppHost.waitUntil { detail.mAdapter.itemCount == 10 }
        assertEquals(View.GONE, detail.binding.linEmpty.visibility)
        // The time passed lets the list lay out, so that the holder for position 0 exists.
        AppHost.pass(100)
        val row = ItemWalletDetailLayoutBinding.bind(detail.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(row.tvTitle.text.startsWith("提现到支付宝"))
        // The date must have the shape yyyy-MM-dd HH:mm:ss, such as 2024-01-02 03:04:05.
        assertTrue(row.tvDate.text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertEquals("-0.01", row.tvNum.text.toString())

        assertTrue(detail.binding.smart.autoLoadMore())
        AppHost.pass(1500)
        // Loading more brings the remaining 2 bills (10 + 2 = 12), and the oldest, the +0.88 red
        // envelope, is last.
        AppHost.waitUntil { detail.mAdapter.itemCount == 12 }
        assertEquals("+0.88", detail.mAdapter.mData.last().money)
        // A refresh replaces the list with page 1 again, giving 10 items and page number 1.
        assertTrue(detail.binding.smart.autoRefresh())
        AppHost.pass(1500)
        AppHost.waitUntil { detail.mAdapter.itemCount == 10 }
        assertEquals(1, detail.viewModel.getMoneyListDetailPageNo)
    }

    @Test
    fun anEmptyHistoryShowsItsEmptyView() {
        // Only a login happens here, with no red envelope, so the user has no bills at all.
        login()
        val detail = detail(wallet(UserManager.getInstance().currentUser!!.userId))
        AppHost.waitUntil { detail.viewModel.getMoneyListDetailResult.value != null }
        assertEquals(0, detail.mAdapter.itemCount)
        assertEquals(View.VISIBLE, detail.binding.linEmpty.visibility)
    }

    // ---- the user, the app's screens and the stand-in

    /**
     * A WeChat user logged in through the app, with the red packet's 0.88 opened at the stand-in;
     * [bound]: with Alipay bound there for this test's phone. Returns the user's id.
     */
    private fun user(bound: Boolean): Long {
        login()
        val id = UserManager.getInstance().currentUser!!.userId
        // Receiving the red envelope gives the 0.88 balance that the tests start from.
        api("/userBillFlowingWater/receiveRedEnvelope", "{\"userId\":$id}")
        if (bound) {
            api("/userBillFlowingWater/sendMsgCode", "{\"userId\":$id,\"phoneNum\":\"$phone\",\"msgType\":1}")
            val b = api("/userBillFlowingWater/alipayBind", "{\"userId\":$id,\"phoneNum\":\"$phone\"," +
                    "\"verifyCode\":\"${AppHost.server.smsCode(phone)}\",\"alipayAccount\":\"pay$id@example.com\",\"alipayName\":\"张三\"}")
            // A failed bind stops the test here rather than at a later screen check.
            assertEquals(200, b["code"].asInt)
        }
        return id
    }

    /**
     * The nanoTime suffix gives each login its own name.
     */
    private fun login() = weChatLogin("wallet-" + System.nanoTime())

    /** Me tab → wallet, once the wallet shows what getUserInfo holds for user [id]. */
    private fun wallet(id: Long): WalletActivity {
        val main = start<MainActivity>()
        AppHost.pass(1000)
        // tv_back is searched in the whole window, and the null-safe call lets the test go on when
        // it is absent.
        main.window.decorView.findViewById<View>(R.id.tv_back)?.performClick()
        main.findViewById<View>(R.id.ll_user)!!.performClick()
        AppHost.pass(500)
        // The first UserFragment among main's fragments is the Me tab, and its wallet row starts
        // WalletActivity.
        main.supportFragmentManager.fragments.filterIsInstance<UserFragment>().first().binding.walletView.performClick()
        // The wallet is built from the intent main started, and setup() takes it to the resumed
        // state. The controller is kept so that tests can pause and resume it.
        walletScreen = Robolectric.buildActivity(WalletActivity::class.java, started(main)).setup()
        // The balance comes from the server, so the wait compares with its value. For example,
        // "0.88" must show as "￥0.88".
        val balance = api("/user/getUserInfo", "{\"userId\":$id}")["data"].asJsonObject["withdrawAble"].asString
        AppHost.waitUntil { walletScreen.get().binding.tvWithdrawAble.text.toString() == "￥$balance" }
        return walletScreen.get()
    }

    /** The wallet's "明细" → WalletDetailActivity. */
    private fun detail(wallet: WalletActivity): WalletDetailActivity {
        wallet.rootBinding.flRight.getChildAt(0).performClick()
        return start<WalletDetailActivity>(started(wallet))
    }


    /**
     * This fetches page 1 of the current user's bills, up to 10 of them.
     */
    private fun bills() = api("/userBillFlowingWater/billList",
        "{\"userId\":${UserManager.getInstance().currentUser!!.userId},\"pageNo\":1,\"pageSize\":10}")["data"].asJsonArray

}
