/*
 * Binds each page of a wallpaper details list, choosing from the position and the item type
 * between a blurred image, a looping video over a cover image, or a static image that is later
 * replaced by a larger one. Dynamic pages get a fresh SurfaceView on every bind, while their
 * AliPlayer is created once per position, kept in videoViewCache and reused on later binds.
 * Surface callbacks attach the player to that surface and detach it again. Static pages load a
 * screen-width image first and then a big image sized to the RecyclerView. Every bind ends by
 * wiring four buttons that forward non-dynamic items to mOptionCallback.
 */
package com.drarinex.common.adapter

import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.UrlSource
import com.drarinex.common.bean.XWallpaper
import com.drarinex.common.databinding.ItemWpDetailsBinding
import com.drarinex.common.ext.compress
import com.drarinex.common.ext.getBigImage
import com.drarinex.common.utils.DensityUtils
import com.drarinex.core.CoreApplication
import com.drarinex.core.image.ImageLoaderPresenter
import com.drarinex.core.image.ImageLoderCallback
import com.drarinex.core.image.glide.BlurConfig
import com.drarinex.core.utils.GSON
import com.drarinex.core.utils.LogUtils
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pager-style adapter for wallpaper details; the constructor argument is kept in the activity
 * field.
 */
class WpDetailsAdapter @Inject constructor(activity: FragmentActivity) : BaseRvViewBindAdapter<XWallpaper?>() {
    /**
     * Given its value in init from the constructor argument, so it is already set before any bind.
     */
    @Inject
    lateinit var activity: FragmentActivity

    //设置不需要模糊化的数量
    var blurNumber = -1

    /**
     * Copies the constructor argument into the field; without this the lateinit field would hold a
     * value only if field injection ran.
     */
    init {
        this.activity = activity
    }

    //播放视频缓存列表
    var videoViewCache = HashMap<Int, AliPlayer>()

    /**
     * One instance is shared by every player this adapter creates. Each creation writes the same
     * values into it before passing it to setCacheConfig.
     */
    var cacheConfig: CacheConfig = CacheConfig() //缓存配置
    /**
     * attachToRoot is false because the RecyclerView attaches the item view itself.
     */
    override fun getViewBindByType(viewType: Int, parent: ViewGroup): ViewBinding {
        return ItemWpDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * With blurNumber at -1, no page is blurred. With blurNumber 3, positions 0 to 3 are shown
     * normally and positions 4 and up get only a blurred image, with no video and no sharp image.
     */
    override fun onShowContent(holder: ViewBindingHolder, position: Int) {
        val wpDetailsBinding = holder.viewBinding as ItemWpDetailsBinding?
        if (blurNumber != -1 && position > blurNumber) {
            //如果需要模糊化
            val xWallpaper: XWallpaper? = getItem(position)
            if (xWallpaper != null) {
                // Loads the big-image URL with a default BlurConfig straight into ivImage.
                ImageLoaderPresenter.getInstance()!!.getBlurBitmap(mContext, getBigImage(xWallpaper.image1), BlurConfig(),  wpDetailsBinding!!.ivImage)
            }
        }
        //无需模糊化
        else {
            val wallpaper: XWallpaper? = getItem(position)
            if (wallpaper != null) {
            //动态壁纸
            if(TextUtils.equals("dynamic",wallpaper.type)){
                // Preview, collect and save are hidden for dynamic items. Download stays visible,
                // but its click handler ignores dynamic items.
                wpDetailsBinding!!.linPreview.visibility=View.GONE
                wpDetailsBinding!!.linCollect.visibility=View.GONE
                wpDetailsBinding!!.btnSave.visibility=View.GONE

                // Screen-width cover image, shown above the video surface until the player reports
                // that rendering has started.
                ImageLoaderPresenter.getInstance()!!.getBitmap(
                    mContext,compress(wallpaper!!.image1, DensityUtils.getScreenWidth(mContext)),
                    object : ImageLoderCallback {
                        override fun success(bm: Bitmap) {
                            (mContext as FragmentActivity).lifecycleScope.launchWhenCreated {
                                // The bitmap is set on the main thread through the activity's
                                // lifecycleScope. launchWhenCreated waits until the activity is at
                                // least created.
                                withContext(Dispatchers.Main){
                                    wpDetailsBinding!!.ivImage.setImageBitmap(bm)
                                }
                            }
                        }

                        override fun error(message: String?) {
                            // If the cover fails to load, it is hidden at once and the surface
                            // beneath shows the video once playback draws.
                            wpDetailsBinding!!.ivImage.visibility=View.GONE
                        }

                    })
              // A new surface is made on each bind. The player for this position is pointed at it
              // through the callback added below.
              val surfaceView= SurfaceView(mContext)
                // A recycled page first drops the surface an earlier bind put there. Inserting at
                // index 0 puts the video surface beneath the layout's existing children, so the
                // view that was first in the layout moves to index 1.
                (wpDetailsBinding.root.getChildAt(0) as? SurfaceView)?.let { wpDetailsBinding.root.removeView(it) }
                wpDetailsBinding.root.addView(surfaceView,0,FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                LogUtils.d("已添加："+surfaceView.hashCode())
                // The cache key is the adapter position, so a page bound again keeps its existing
                // player and playback instead of starting a new one.
                if(!videoViewCache.containsKey(position)){
                    //创建播放器
                    val urlSource = UrlSource()
                    // image2 is played as the video, and image1 serves as both the cover path and
                    // the cover bitmap.
                    urlSource.uri = wallpaper!!.image2
                    urlSource.coverPath =wallpaper.image1

                    val mAliPlayer = AliPlayerFactory.createAliPlayer(mContext)
                    mAliPlayer.setDataSource(urlSource)
                        //循环播放
                        mAliPlayer.isLoop=true
                        //启动加速
                        mAliPlayer.isFastStart=true
                        //配置缓存
                        //允许开启缓存
                        cacheConfig.mEnable = true
                        //设置缓存目录(注意目录必须真实存在，如果不存在，底层不会自动创建)
                        //设置缓存最长时间 s
                        cacheConfig.mMaxDurationS = 5
                        //单个文件缓存大小
                        cacheConfig.mMaxSizeMB = 120
                        //文件夹缓存大小这里不需要限制
                        cacheConfig.mDir = CoreApplication.application.cacheDir.absolutePath
                        // Caching is on, with at most 5 seconds per entry and 120 MB per file,
                        // stored in the app's cache directory.
                        mAliPlayer.setCacheConfig(cacheConfig)

                    //监听者
                    // The cover is hidden only while this holder still shows this position; a
                    // holder bound to another item since keeps its own image.
                    mAliPlayer.setOnRenderingStartListener(IPlayer.OnRenderingStartListener { if (holder.adapterPosition == position) wpDetailsBinding.ivImage.visibility=View.GONE })
                    mAliPlayer.setOnPreparedListener(IPlayer.OnPreparedListener {
                        if (holder.adapterPosition == position) wpDetailsBinding.ivImage.visibility=View.GONE
                    })

                    // Autoplay is set before prepare, and start is also called explicitly, so
                    // playback begins once preparation finishes.
                    mAliPlayer.setAutoPlay(true)
                    mAliPlayer.prepare()
                    mAliPlayer.start()
                    // Stored only after setup, so the lookup just below finds a player on both
                    // first and later binds.
                    videoViewCache.put(position,mAliPlayer)
                }
                // The page's own player draws on this bind's surface, also when the page is bound
                // again after its player was made.
                val player = videoViewCache[position]!!
                // The callback is added after the surface has been inserted into the layout.
                // surfaceCreated fires once the view is attached and laid out, which hands the
                // player its drawing target.
                surfaceView.holder.addCallback(object :SurfaceHolder.Callback{
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        player.setSurface(holder.surface)
                    }

                    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                        //通知播放器surface发生变化
                        player.surfaceChanged()
                    }

                    override fun surfaceDestroyed(holder: SurfaceHolder) {
                        // Detaching on destroy stops the player from drawing into a surface that
                        // no longer exists. A later bind hands it a new one.
                        player.setSurface(null)
                    }

                })
                // Logs which positions currently hold a player.
                LogUtils.d("已添加："+GSON.get()!!.toJson(videoViewCache.keys))

            }
            //静态壁纸
            else{
                // A holder that showed a dynamic item had these hidden.
                wpDetailsBinding!!.ivImage.visibility = View.VISIBLE
                // Restored to visible because a holder reused from a dynamic item has these
                // hidden.
                wpDetailsBinding.linPreview.visibility = View.VISIBLE
                wpDetailsBinding.linCollect.visibility = View.VISIBLE
                wpDetailsBinding.btnSave.visibility = View.VISIBLE
                // Logs the whole data list as JSON on every static bind.
                LogUtils.i("当前: " + position + ", img:" + GSON.get()!!.toJson(mData))
                // Two-step load: a compressed screen-width image appears first, and only after it
                // succeeds is the big image requested.
                ImageLoaderPresenter.getInstance()!!.getBitmap(
                    mContext,compress(wallpaper!!.image1, DensityUtils.getScreenWidth(mContext)),
                    object : ImageLoderCallback {
                        // The big image is sized to the RecyclerView's measured width and height,
                        // which must already have been measured.
                        override fun success(bm: Bitmap) {
                            (mContext as FragmentActivity).lifecycleScope.launchWhenCreated {
                                withContext(Dispatchers.Main){
                                    wpDetailsBinding!!.ivImage.setImageBitmap(bm)
                                }

                            }

                            //设置高清大图
                            ImageLoaderPresenter.getInstance()!!.getBitmap(
                                this@WpDetailsAdapter.mContext,getBigImage(wallpaper!!.image1),
                                this@WpDetailsAdapter.recyclerView?.measuredWidth!!,
                                this@WpDetailsAdapter.recyclerView?.measuredHeight!!,
                                object : ImageLoderCallback {
                                    override fun success(bm: Bitmap) {
                                        (this@WpDetailsAdapter.mContext as FragmentActivity).lifecycleScope.launchWhenCreated {
                                            withContext(Dispatchers.Main){
                                                wpDetailsBinding!!.ivImage.setImageBitmap(bm)
                                            }
                                        }
                                    }

                                    // A failed big image is ignored, so the compressed image stays
                                    // on screen.
                                    override fun error(message: String?) {
                                    }

                                })
                        }

                        // A failure of the first, compressed load closes the whole activity rather
                        // than leaving an empty page.
                        override fun error(message: String?) {
                            //获取失败直接销毁activity
                            (mContext as Activity).finish()
                        }

                    })
            }
            }

        }
        //收藏监听器
        wpDetailsBinding!!.linCollect.setOnClickListener { view ->
            val wallpaper: XWallpaper? = getItem(position)
            // Reads the item at the position captured at bind time. A missing item, a dynamic item
            // or an unset callback makes the click do nothing.
            if (wallpaper == null || TextUtils.equals("dynamic", wallpaper.type)) return@setOnClickListener
            if (mOptionCallback != null) mOptionCallback!!.onCollect(view as LinearLayout, position, wallpaper)
        }
        //预览监听器
        wpDetailsBinding.linPreview.setOnClickListener { view ->
            val wallpaper: XWallpaper? = getItem(position)
            if (wallpaper == null || TextUtils.equals("dynamic", wallpaper.type)) return@setOnClickListener
            // Same guard as collect; the preview callback receives the clicked layout.
            if (mOptionCallback != null) mOptionCallback!!.onPreview(view as LinearLayout, position, wallpaper)
        }
        //下载监听器
        wpDetailsBinding.linDownload.setOnClickListener { view ->
            val wallpaper: XWallpaper? = getItem(position)
            if (wallpaper == null || TextUtils.equals("dynamic", wallpaper.type)) return@setOnClickListener
            // Same guard; download is reached for static items only, even though its button stays
            // visible on dynamic pages.
            if (mOptionCallback != null) mOptionCallback!!.onDownload(view as LinearLayout, position, wallpaper)
        }
        //设置界面
        wpDetailsBinding.btnSave.setOnClickListener { view ->
            val wallpaper: XWallpaper? = getItem(position)
            if (wallpaper == null || TextUtils.equals("dynamic", wallpaper.type)) return@setOnClickListener
            // Unlike the other three actions, onSetting receives no view.
            if (mOptionCallback != null) mOptionCallback!!.onSetting(position, wallpaper)
        }
    }

    var animatorListener: AnimatorListenerAdapter? = null

    /**
     * Actions forwarded from the four buttons. The first three also receive the clicked
     * LinearLayout.
     */
    interface WPOptionCallBack {
        fun onCollect(view: LinearLayout, position: Int, item: XWallpaper)
        fun onPreview(view: LinearLayout, position: Int, item: XWallpaper)
        fun onDownload(view: LinearLayout, position: Int, item: XWallpaper)
        fun onSetting(position: Int, item: XWallpaper)
    }

    /**
     * Set by the host screen. While it is null, all four buttons do nothing.
     */
    var mOptionCallback: WPOptionCallBack? = null


}
