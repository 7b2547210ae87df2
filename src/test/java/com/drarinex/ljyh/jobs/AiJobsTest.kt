/*
 * Drives the AI screens end to end under Robolectric. Each test first prepares a guest with its
 * own id, then opens screens through AppHost's start, follow and popup helpers. It clicks views
 * and waits with AppHost.waitUntil until asynchronous loads land, then checks toasts, started
 * activities, LocalStorage day counters and the images fetched back from the returned URLs. The
 * private helpers compose these steps: fromAiTab reaches an AI entry from the main screen, pick
 * chooses a cell inside a nested grid, made creates a result straight through the API so history
 * tests start from known data, and photo builds a solid PNG to hand back as the gallery's answer.
 */
package com.drarinex.ljyh.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarinex.common.ext.lastTime
import com.drarinex.core.utils.LocalStorage
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.AppHost
import com.drarinex.ljyh.AppHost.follow
import com.drarinex.ljyh.AppHost.popup
import com.drarinex.ljyh.AppHost.post
import com.drarinex.ljyh.AppHost.start
import com.drarinex.ljyh.AppHost.tap
import com.drarinex.ljyh.AppHost.toast
import com.drarinex.ljyh.R
import com.drarinex.ljyh.activity.AiImgHistoryActivity
import com.drarinex.ljyh.activity.Img2ImgActivity
import com.drarinex.ljyh.activity.Img2ImgTempUseActivity
import com.drarinex.ljyh.activity.MainActivity
import com.drarinex.ljyh.activity.Txt2ImgActivity
import com.drarinex.ljyh.activity.Txt2ImgProgressActivity
import com.drarinex.ljyh.activity.Txt2ImgResultActivity
import com.drarinex.ljyh.activity.UserTaskActivity
import com.drarinex.ljyh.dialog.AIImageAdDialog
import com.drarinex.ljyh.dialog.Txt2ImgKeyWordDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import javax.imageio.ImageIO

/** AI text-to-image, image-to-image, saving a result and the history, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AiJobsTest {
    /**
     * The application every helper shares: guest prepares it, and its filesDir and contentResolver
     * hold the picked photos and the captured saves.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A guest of its own (the install time is the guest's id), so each test has its own history. */
    private fun guest(id: Long) = AppHost.prepare(app, id)

    /** The AI tab of the main screen, and a tap on one of its two entries. */
    private fun fromAiTab(entry: Int): Activity {
        val main = start<MainActivity>()
        // Half a second is let pass before the tab click, so that what the main screen schedules
        // on start has run first.
        AppHost.pass(500)
        main.findViewById<View>(R.id.ll_ai)!!.performClick()
        // the tab's 1 s double-tap guard keeps a static time: a new process starts from 0
        lastTime = 0
        // The entry is the id the caller passes, tv_aiimg_txt2img or tv_aiimg_img2img; the main
        // screen is returned so the caller can follow it to the screen that entry started.
        main.findViewById<View>(entry)!!.performClick()
        return main
    }

    /** The user's finger drags the list up past its end (and lets go). */
    private fun pullUp(layout: View) {
        // The drag runs down the horizontal middle, starting at 80% of the height.
        val x = layout.width / 2f
        var y = layout.height * 0.8f
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Ten moves of 5% each end the finger at 30% of the height, half the view's height above
        // the start, with events 16 ms apart.
        for (i in 1..10) {
            y -= layout.height * 0.05f
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * i, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // The up event comes at 200 ms, after the last move at 160 ms, and at the same point, so
        // the gesture reads as a release and not a fling to elsewhere.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Row [row] of the text-to-image groups, item [item] of its grid. */
    private fun Txt2ImgActivity.pick(row: Int, item: Int) {
        // The outer row is scrolled into view first, and 100 ms are let pass so its holder is laid
        // out; without that, findViewHolderForAdapterPosition can return null for an off-screen
        // row.
        binding.rvList.scrollToPosition(row)
        AppHost.pass(100)
        // Each outer row holds its own inner RecyclerView with id rv_list, and the tap lands on
        // cell [item] of that inner grid.
        binding.rvList.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.rv_list)!!.tap(item)
    }

    /**
     * The day key in the same yyyyMMdd form the screens append to their daily counters, such as
     * "txt2img_" + today().
     */
    private fun today() = SimpleDateFormat("yyyyMMdd").format(Date())

    /**
     * Downloads the whole body of [url], so results can be compared byte for byte or decoded.
     */
    private fun fetch(url: String) = URL(url).openStream().use { it.readBytes() }

    /**
     * Decodes fetched bytes as an image so that sizes and pixel colours can be checked.
     */
    private fun png(bytes: ByteArray): BufferedImage = ImageIO.read(bytes.inputStream())

    /** A text-to-image result the guest [user] made earlier (the stand-in's answer is its URL). */
    private fun made(user: Long, prompt: String) = post("ai/TextAIMakeWallpaper",
        """{"userId":$user,"width":64,"height":96,"prompt":"$prompt","sd_model_checkpoint":"anime_v3","loRA":"detail_lora"}""")
        .substringAfter("\"data\":\"").substringBefore('"')

    /** The history that [screen]'s "history" opens. */
    private fun historyOf(screen: Activity): AiImgHistoryActivity {
        // The history entry lives on both the text-to-image and image-to-image screens; which
        // screen is clicked decides which kind of history opens.
        screen.findViewById<View>(R.id.tv_history)!!.performClick()
        return follow(screen)
    }

    /**
     * An 8 by 8 PNG filled with one colour, used as a gallery photo.
     */
    private fun photo(r: Int, g: Int, b: Int): ByteArray {
        val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
        // The pixel packs as 0xRRGGBB; for photo(0, 0, 255) that is 0x0000FF at every pixel.
        for (y in 0 until 8) for (x in 0 until 8) image.setRGB(x, y, r shl 16 or (g shl 8) or b)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** The text-to-image screen with its groups loaded, the prompt typed and ratio, style and magic chosen. */
    private fun readyTxt2Img(): Txt2ImgActivity {
        // Waits for all three parameter groups before typing, because pick needs the rows to
        // exist.
        val screen = start<Txt2ImgActivity>()
        AppHost.waitUntil { screen.mAdapter.itemCount == 3 }
        screen.binding.etInput.setText("猫")
        // One cell from each of the three groups, enough for the screen to accept a submit.
        screen.pick(0, 0)
        screen.pick(1, 1)
        screen.pick(2, 0)
        return screen
    }

    @Test
    fun textToImageFromTheAiTabShowsTheMadeImage() {
        // Each test takes a different guest id so that the history and day counters of one test
        // never reach another.
        guest(1700000000022L)
        val screen = follow<Txt2ImgActivity>(fromAiTab(R.id.tv_aiimg_txt2img))
        AppHost.waitUntil { screen.mAdapter.itemCount == 3 }
        val groups = screen.mAdapter.mData
        // The groups arrive in ratio, style, magic order, and pick(row, …) relies on those
        // indexes.
        assertEquals(listOf("长图", "方图", "横图"), groups[0].list.map { it.templateName })
        assertEquals(listOf("写实", "动漫", "水彩"), groups[1].list.map { it.templateName })
        assertEquals(listOf("细节增强", "柔光"), groups[2].list.map { it.templateName })
        // a row bound again keeps its grid's one spacing
        val row = screen.binding.rvList.findViewHolderForAdapterPosition(0) as ViewBindingHolder
        // Binding the same row again must not add a second decoration; the count of 1 shows a
        // rebind leaves the spacing as it was.
        screen.mAdapter.onBindViewHolder(row, 0)
        assertEquals(1, row.itemView.findViewById<RecyclerView>(R.id.rv_list)!!.itemDecorationCount)

        screen.binding.etInput.setText("猫")
        // The random button appends a suggestion after the typed word and a comma, so the wait
        // ends once the text starts with "猫,".
        screen.binding.ivRandom.performClick()
        AppHost.waitUntil { screen.binding.etInput.text.startsWith("猫,") }
        val prompt = screen.binding.etInput.text.toString()

        // the keyword picker: the first class's words, then another class's, both appended.
        // It observes while its window is shown: the system tells the window so, Robolectric doesn't.
        screen.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        screen.binding.tvKeyowrdTool.performClick()
        val picker = popup<Txt2ImgKeyWordDialog>(screen)!!
        // Six words in the first class show that the picker has loaded.
        AppHost.waitUntil { picker.mClassInfoAdapter!!.itemCount == 6 }
        // Tapping a word selects it; tapping another class then reloads the word list, and the
        // earlier pick survives the switch.
        picker.binding.cueWordClassInfoRecyclerview.tap(0)
        picker.binding.cueWordClassRecyclerview.tap(1)
        // The class switch is done only once its first word has changed to "森林".
        AppHost.waitUntil { picker.mClassInfoAdapter!!.getItem(0)?.name == "森林" }
        picker.binding.cueWordClassInfoRecyclerview.tap(0)
        picker.binding.btnSubmit.performClick()
        // Submit appends each chosen word after a comma, keeping the random prompt in front.
        assertEquals("$prompt,少女,森林", screen.binding.etInput.text.toString())
        assertNull(popup<Txt2ImgKeyWordDialog>(screen))

        screen.pick(0, 0)
        screen.pick(1, 1)
        screen.pick(2, 1)
        screen.binding.btnSubmitTxt2img.performClick()
        val progress = follow<Txt2ImgProgressActivity>(screen)
        // The progress screen finishes itself once generation is done and starts the result
        // screen.
        AppHost.waitUntil { progress.isFinishing }
        val result = follow<Txt2ImgResultActivity>(progress)
        AppHost.waitUntil { result.binding.ivOrigin.drawable != null }
        val made = png(fetch(result.resultUrl!!))
        // The first ratio was chosen, and the made image is 640 by 1280, twice as tall as it is
        // wide.
        assertEquals(640 to 1280, made.width to made.height)
    }

    @Test
    fun textToImageRefusesAnEmptyPromptMissingParametersAndNoKeyword() {
        guest(1700000000122L)
        val screen = start<Txt2ImgActivity>()
        AppHost.waitUntil { screen.mAdapter.itemCount == 3 }
        // Submitting with no prompt is refused with a toast before anything else is checked.
        screen.binding.btnSubmitTxt2img.performClick()
        assertEquals("请输入提示词", toast())
        screen.binding.etInput.setText("猫")
        screen.pick(0, 0)
        screen.pick(1, 0)
        // Only ratio and style are chosen and the magic row is left empty, so the submit asks for
        // parameters.
        screen.binding.btnSubmitTxt2img.performClick()
        assertEquals("请选择生成参数", toast())
        // Neither refusal started the progress screen.
        assertNull(shadowOf(screen).nextStartedActivity)

        screen.binding.tvKeyowrdTool.performClick()
        val picker = popup<Txt2ImgKeyWordDialog>(screen)!!
        // Submitting the picker with no word chosen is refused and leaves the dialog open and the
        // input untouched.
        picker.binding.btnSubmit.performClick()
        assertEquals("请选择提示词", toast())
        assertNotNull(popup<Txt2ImgKeyWordDialog>(screen))
        assertEquals("猫", screen.binding.etInput.text.toString())
    }

    @Test
    fun textToImageAfterTwoADayWantsARewardAdVipOrTheUnlock() {
        guest(1700000000222L)
        val screen = readyTxt2Img()
        // The first two submits of the day go straight to the progress screen.
        repeat(2) {
            screen.binding.btnSubmitTxt2img.performClick()
            assertEquals(Txt2ImgProgressActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
        // The third submit starts nothing and shows the ad offer instead.
        screen.binding.btnSubmitTxt2img.performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
        val offer = popup<AIImageAdDialog>(screen)!!
        // The VIP button of the offer opens the task centre.
        offer.findViewById<View>(R.id.btn_look_ad_getvip_use_ai)!!.performClick()
        assertEquals(UserTaskActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // the reward of one ad starts one generation
        offer.findViewById<View>(R.id.lin_look_ad_use_ai)!!.performClick()
        // Half a second is let pass for the reward to arrive.
        AppHost.pass(500)
        assertEquals(Txt2ImgProgressActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The second null shows that the reward started exactly one generation.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertNull(popup<AIImageAdDialog>(screen))
        // The day counter now stands at 3: the two free runs plus the one paid by the ad.
        assertEquals(3, LocalStorage.getInstance().getInt("txt2img_" + today()))

        // the task centre's unlock lets it through with no offer
        LocalStorage.getInstance().putBoolean("txt2img_unlock", true)
        // With the unlock flag stored, the counter over two no longer brings up the offer.
        screen.binding.btnSubmitTxt2img.performClick()
        assertEquals(Txt2ImgProgressActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertNull(popup<AIImageAdDialog>(screen))
    }

    @Test
    fun imageToImageSendsThePickedPhotoAndShowsTheResult() {
        guest(1700000000024L)
        val list = follow<Img2ImgActivity>(fromAiTab(R.id.tv_aiimg_img2img))
        // Three templates must be listed before the first can be tapped.
        AppHost.waitUntil { list.mAdapter.itemCount == 3 }
        list.binding.rvList.tap(0)
        val use = follow<Img2ImgTempUseActivity>(list)
        assertEquals("漫画风", use.img2imgTempName)

        // the gallery answers with a photo of the user's
        val pick = shadowOf(use).nextStartedActivityForResult.intent
        // The template screen opens the gallery as soon as it starts, asking for a result.
        assertEquals(Intent.ACTION_PICK, pick.action)
        val file = File(app.filesDir, "photo.png").apply { writeBytes(photo(0, 0, 255)) }
        // The gallery's answer is the file's Uri, which the screen reads and encodes into
        // chooseImgBase64.
        shadowOf(use).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppHost.waitUntil { use.chooseImgBase64 != null }

        use.binding.btnUse.performClick()
        // resultUrl is set when the server answers; the layout switch follows later.
        AppHost.waitUntil { use.resultUrl != null }
        // the screen turns to its download mode half a second after the result arrives
        AppHost.pass(500)
        assertEquals(View.VISIBLE, use.binding.linDownload.visibility)
        // the template's tint (#FF8800) laid over the photo
        val made = png(fetch(use.resultUrl!!))
        // Each channel is the mean of the blue photo and the tint, rounded down: (0+255)/2 = 0x7f,
        // (0+0x88)/2 = 0x44, (255+0)/2 = 0x7f.
        assertEquals(0x7f447f, made.getRGB(3, 3) and 0xffffff)
        assertEquals(View.GONE, use.binding.linUse.visibility)
    }

    @Test
    fun imageToImageRefusesNoPhotoAndAfterTwoADayWantsARewardAd() {
        guest(1700000000124L)
        // Started directly with the template name the list screen would pass as "tempName".
        val intent = Intent(app, Img2ImgTempUseActivity::class.java).putExtra("tempName", "漫画风")
        val use = start<Img2ImgTempUseActivity>(intent)
        val pick = shadowOf(use).nextStartedActivityForResult.intent
        // Cancelling the gallery leaves no photo, so Use toasts a request to choose a picture.
        shadowOf(use).receiveResult(pick, Activity.RESULT_CANCELED, null)
        use.binding.btnUse.performClick()
        assertEquals("请选择图片", toast())

        // a picked file that is no picture is refused, and Use comes back for another try
        val other = start<Img2ImgTempUseActivity>(intent)
        // A file of plain text under a .png name; the screen still reads its bytes, so
        // chooseImgBase64 is set.
        val file = File(app.filesDir, "note.png").apply { writeText("no picture") }
        shadowOf(other).receiveResult(shadowOf(other).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppHost.waitUntil { other.chooseImgBase64 != null }
        other.binding.btnUse.performClick()
        // The server rejects the bytes, and the screen shows the format error.
        AppHost.waitUntil { toast() == "图片格式错误" }
        // After the failure, Use shows again and the progress hides, so the user can try once
        // more.
        assertEquals(View.VISIBLE, other.binding.btnUse.visibility)
        assertEquals(View.GONE, other.binding.aiProgress.visibility)

        // Two uses already stored for today put the next screen over the daily limit.
        LocalStorage.getInstance().putInt("img2img_" + today(), 2)
        val third = start<Img2ImgTempUseActivity>(intent)
        // Over the limit, the screen hides Use from the start and offers the ad.
        assertEquals(View.GONE, third.binding.btnUse.visibility)
        third.binding.linLookAdUseAi.performClick()
        AppHost.pass(500)
        // The ad's reward brings Use back and hides the offer.
        assertEquals(View.VISIBLE, third.binding.btnUse.visibility)
        assertEquals(View.GONE, third.binding.linLookAdUseAi.visibility)

        LocalStorage.getInstance().putBoolean("img2img_unlock", true)
        // The unlock flag shows Use even with the counter still at its limit.
        assertEquals(View.VISIBLE, start<Img2ImgTempUseActivity>(intent).binding.btnUse.visibility)
    }

    @Test
    fun savingAResultWatchesTheAdAndWritesTheImage() {
        guest(1700000000023L)
        // The result is made through the API first, so the history has exactly one entry.
        val url = made(1700000000023L, "猫")
        val saved = ByteArrayOutputStream()
        // The save is expected as the first insert into the images collection, with id 1; its
        // bytes land in saved.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)

        val history = historyOf(start<Txt2ImgActivity>())
        AppHost.waitUntil { history.mAdapter.itemCount == 1 }
        history.binding.rvList.tap(0)
        val result = follow<Txt2ImgResultActivity>(history)
        result.binding.btnDownload.performClick()
        // The save finishes with a toast starting "保存在".
        AppHost.waitUntil { toast()?.startsWith("保存在") == true }
        // The saved bytes equal the image at the URL, so the file is written as downloaded, not
        // re-encoded.
        assertArrayEquals(fetch(url), saved.toByteArray())
    }

    @Test
    fun historyOfEachKindIsPagedAndOpensEachResult() {
        val user = 1700000000025L
        guest(user)
        // fresh guest: nothing made yet
        val empty = historyOf(start<Img2ImgActivity>())
        // An empty history is told by a toast, and the list stays at zero.
        AppHost.waitUntil { toast() == "暂无生成记录，快去体验吧" }
        assertEquals(0, empty.mAdapter.itemCount)

        // 31 results, one more than the first page holds.
        val urls = (1..31).map { made(user, "猫$it") }
        val history = historyOf(start<Txt2ImgActivity>())
        // The first page loads 30 entries.
        AppHost.waitUntil { history.mAdapter.itemCount == 30 }
        // The list must be at its end for the pull to ask for more.
        history.binding.rvList.scrollToPosition(29)
        AppHost.pass(300)
        pullUp(history.binding.smart)
        AppHost.pass(1000)
        // The pull loads the 31st entry as a second page.
        AppHost.waitUntil { history.mAdapter.itemCount == 31 }
        history.binding.rvList.tap(0)
        // The list starts with the newest result: the first row opens the last one made.
        assertEquals(urls.last(), follow<Txt2ImgResultActivity>(history).resultUrl)

        // MIME Base64 is then URL-encoded, since the body is sent as a form.
        val photo = URLEncoder.encode(Base64.getMimeEncoder().encodeToString(photo(9, 9, 9)), "UTF-8")
        post("ai/AIMakeWallpaper", "userId=$user&base64Img=$photo&templateName=" + URLEncoder.encode("黑白素描", "UTF-8"), form = true)
        val img = historyOf(start<Img2ImgActivity>())
        AppHost.waitUntil { img.mAdapter.itemCount == 1 }
        img.binding.rvList.tap(0)
        val opened = follow<Img2ImgTempUseActivity>(img)
        // A history entry opens the template screen straight in its download mode, with the result
        // already set.
        assertEquals(View.VISIBLE, opened.binding.linDownload.visibility)
        assertNotNull(opened.resultUrl)
    }
}
