/*
 * Fills a bottom popup with the uploader's name, signature, picture source, class name and avatar
 * from the constructor values. Tapping the user strip opens that user's album and closes the
 * popup. Tapping report sends a report through the view model's repository, observes the result on
 * the activity, toasts it and closes the popup. The activity must be a FragmentActivity, because
 * the report handler casts it.
 */
package com.drarinex.ljyh.dialog

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import com.bumptech.glide.Glide
import com.drarinex.core.ext.showToast
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.WpUserAlbumActivity
import com.drarinex.ljyh.viewmodel.WpDetailsViewModel
import com.lxj.xpopup.core.BottomPopupView

/**
 * 作者信息弹窗：作者头像、昵称、签名，图片来源和分类；点击作者进入其相册，可举报当前图片
 */
class WpUserInfoDialog(
    private val activity: Activity,
    private val viewModel: WpDetailsViewModel,
    private val pictureSource: String?,
    private val className: String?,
    private val userName: String?,
    private val userHeadImage: String?,
    private val userId: String,
    private val wallpaperId: String,
    private val btType: String,
    private val classId: String,
    private val userType: Int,
    private val userSign: String
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.pop_show_user_info

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_user_name)!!.text = userName
        findViewById<TextView>(R.id.tv_signature)!!.text = userSign
        // An empty or null source leaves the line blank rather than showing the label alone.
        findViewById<TextView>(R.id.tv_image_source)!!.text =
            if (TextUtils.isEmpty(pictureSource)) "" else "图片来源：$pictureSource"
        findViewById<TextView>(R.id.tv_wallpaper_class)!!.text = className
        // Loads through Glide with the app logo as both placeholder and error image, so a null or
        // broken avatar URL still shows the logo.
        Glide.with(activity)
            .load(userHeadImage)
            .placeholder(R.mipmap.app_logo)
            .error(R.mipmap.app_logo)
            .into(findViewById<ImageView>(R.id.iv_user_head)!!)

        // The uploader's album takes the same extras a user found by search does.
        findViewById<View>(R.id.lin_user_info)!!.setOnClickListener {
            // Starts the album screen first and then dismisses the popup. userType travels as an
            // Int extra and the rest as String extras.
            val intent = Intent(activity, WpUserAlbumActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("userName", userName)
            intent.putExtra("userType", userType)
            intent.putExtra("userHeadImage", userHeadImage)
            intent.putExtra("userSign", userSign)
            activity.startActivity(intent)
            dismiss()
        }

        findViewById<View>(R.id.tv_report)!!.setOnClickListener {
            // The result is observed with the activity as lifecycle owner. Each result, success or
            // failure, shows a toast and dismisses the popup; on failure the toast text is the
            // returned message.
            viewModel.repository.reportWp(userId, 1, wallpaperId, btType, "").asLiveData()
                .observe(activity as FragmentActivity) { bean ->
                    activity.showToast(if (bean.isSuccess) "举报成功" else "${bean.message}")
                    dismiss()
                }
        }
    }
}
