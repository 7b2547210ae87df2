/*
 * Runs a feedback form: a text box capped at 200 characters with a live counter, a send button in
 * the title bar, and a button that copies a fixed string to the clipboard. A TextWatcher keeps the
 * last accepted text, reverts input that goes over the limit, re-wraps long text by its measured
 * pixel width and recolours the send button. Sending trims the text, skips empty input, submits it
 * with the user id (or the first install time when signed out) and closes the screen once the
 * request emits.
 */
package com.drarinex.ljyh.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.asLiveData

import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.common.utils.ScreenUtil
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.BToast
import com.drarinex.ljyh.databinding.ActivityUserFeedBackBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AccountViewModel

class UserFeedBackActivity : TitleViewModelActivity<AccountViewModel, ActivityUserFeedBackBinding>() {

    /**
     * Label for the send button; it starts grey and afterTextChanged switches its colour.
     */
    private val rightBtnTextView: TextView by lazy {
        return@lazy TextView(this).apply {
            gravity = Gravity.CENTER
            text = "发送"
            textSize = 14f
            setTextColor(0xff999999.toInt())
        }
    }

    /**
     * Built on first use, which is getRightView; the click handler reads the input only at the
     * moment of the click.
     */
    private val rightBtnView: CardView by lazy {
        return@lazy CardView(this).apply {
            setCardBackgroundColor((0xfff4f4f4).toInt())
            cardElevation = 0f
            radius = ScreenUtil.dip2px(this@UserFeedBackActivity, 15f).toFloat()
            addView(
                rightBtnTextView,
                FrameLayout.LayoutParams(
                    ScreenUtil.dip2px(this@UserFeedBackActivity, 60f),
                    ScreenUtil.dip2px(this@UserFeedBackActivity, 30f)
                )
            )
            layoutParams = FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
                marginEnd = ScreenUtil.dip2px(this@UserFeedBackActivity, 14f)
            }

            setOnClickListener {
                val feedBackText = binding.inputView.text.toString().trim()
                if (feedBackText.isEmpty()) {
                    return@setOnClickListener
                }
                val userId = UserManager.getInstance().currentUser?.userId
                    ?: AppInfo.getInstance().firstInstallTime
                // The request's flow is observed as LiveData, and any emitted value closes the
                // screen, whatever its content.
                viewModel.feedBack(feedBackText, userId).asLiveData().observe(this@UserFeedBackActivity) {
                    finish()
                }
            }
        }
    }

    override fun initView() {
        binding.inputView.addTextChangedListener(object : TextWatcher {
            // The last accepted input, stored trimmed; it is restored whenever an edit goes over
            // 200 characters.
            var currentText: String = ""

            // The usable line width is the screen width minus 34 dp, measured on first use.
            val width: Int by lazy { ScreenUtil.getScreenWidth(this@UserFeedBackActivity) - ScreenUtil.dip2px(this@UserFeedBackActivity, 34f) }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This guard also ends the extra pass caused by setText below, because that pass
                // sees the same trimmed text and returns at once.
                if (currentText.trim() == s.toString().trim()) {
                    return
                }
                // For example, pasting until the text holds 205 characters restores the previous
                // text and puts the cursor at its end.
                if (s.toString().length > 200) {
                    binding.inputView.setText(currentText)
                    binding.inputView.setSelection(currentText.length)
                } else {
                    // The counter shows the untrimmed length, while currentText keeps the trimmed
                    // form.
                    currentText = s!!.trim().toString()
                    binding.inputNumView.text =
                        s.toString().length.toString() + "/" + 200
                }

                // Text wider than the input: drop line breaks and re-wrap by measured width
                if (binding.inputView.paint.measureText(currentText) > width) {

                    // Each newline is removed and the text is trimmed again, until none are left.
                    var index = currentText.indexOf("\n")
                    while (index != -1) {
                        currentText = currentText.removeRange(index, index + 1).trim()
                        index = currentText.indexOf("\n")
                    }
                    val stringBuffer = StringBuffer()
                    var line = ""
                    // Whitespace characters are dropped, and a newline goes before any character
                    // that would push the current line past width. If width fits exactly 10
                    // glyphs, 25 characters become lines of 10, 10 and 5.
                    for (i in 0 until currentText.length) {
                        val character = currentText.substring(i, i + 1)
                        if (character.trim().isNotEmpty()) {
                            if (binding.inputView.paint.measureText(line + character) > width) {
                                stringBuffer.append("\n")
                                Log.e("aaaa","添加 换行")
                                line = character
                            } else {
                                line += character
                            }
                            stringBuffer.append(character)
                        }
                    }
                    currentText = stringBuffer.toString()
                    binding.inputView.setText(stringBuffer)
                    binding.inputView.setSelection(currentText.length)
                }

                // The colour follows s, the text as it was when this pass began, so any non-empty
                // input turns the button purple with white text.
                if (s.toString().isEmpty()) {
                    rightBtnView.setCardBackgroundColor((0xfff4f4f4).toInt())
                    rightBtnTextView.setTextColor((0xff999999).toInt())
                } else {
                    rightBtnView.setCardBackgroundColor((0xff7d74ff).toInt())
                    rightBtnTextView.setTextColor((0xffffffff).toInt())
                }
            }
        })

        binding.inputView.hint = SpannableString("欢迎吐槽，我们会认真看你的每一条建议")

        binding.copyBtn.setOnClickListener {
            val clipboard =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is a fixed literal, not anything typed into the form.
            val clip = ClipData.newPlainText("Label", "100000001")
            clipboard.setPrimaryClip(clip)
            BToast.makeText(this@UserFeedBackActivity, "复制成功").show()
        }
    }

    override fun initData() {
    }

    /**
     * The title view is centred in the title bar and always shows the fixed feedback title.
     */
    override fun getCenterView(): View {
        return TextView(this).apply {
            textSize = 18f
            setTextColor(0xff333333.toInt())
        }.also {
            it.text = "意见反馈"
        }
    }

    /**
     * The first call creates the lazy card and its label, and later calls return the same
     * instance.
     */
    override fun getRightView(): View {
        return rightBtnView
    }
}
