/*
 * Holds app-wide constants and mutable static state: keys for storing or passing values between
 * screens, image-processing query suffixes appended to image URLs, and one helper that builds a
 * Qiniu thumbnail suffix for a given width. Non-final static fields act as shared state for the
 * whole process, so a reassignment anywhere is seen everywhere. Several keys are also non-final
 * and could be reassigned, which would change the key for every later reader and writer.
 */
package com.drarinex.common.config;

import java.util.Locale;

/**
 * @describe 公共包内传值信息
 */

public class CommonTags {

    /**
     * 是否杀死或者通知栏打开消息导至到首页时
     */
    public static boolean isDestroy = true;

    /**
     * Mutable flag starting as true; any code may reset it.
     */
    public static boolean isFirstStart = true;

    //小视频缓存临时文件大小
    public static final int VIDEO_CACHE_TEMP_SIZE = 400 * 1024;

    /**
     * 首页常用表情 爱心、笑脸、狗、思考、点赞、吐舌头
     */
    public static  int[] EMOJI_TOP_NEWS = new int[]{0x1F497, 0x1F604, 0x1F436, 0x1F914, 0x1F44D, 0x1F61D};

    /**
     * Non-final, unlike most keys near it.
     */
    public static String LATELY_EMOJI = "lately_emoji";

    public static final String DAY_NOTICE_HINT = "day_notice_hint";

    public static final String PUSH_MAIN = "首页好看";

    /**
     * The embedded \n splits the message into two lines when displayed.
     */
    public static final String NO_NET_TIP = "网络好像离家出走了…\n别着急，检查网络后再刷新一下吧";

    public static final String MEISHE_IMG = "meishe_img";
    /**
     * Paired with MEISHE_IMG above; the two keys differ only by the "_path" suffix.
     */
    public static final String MEISHE_IMG_PATH = "meishe_img_path";

    /**
     * 期望交友的性别 0 全部  1 女  2 男
     */
    public static String HOPE_FRIEND_SEX = "hope_friend_sex";
    //最终确定的期望交友性别 用此值作为 性别搜索条件
    public static String FINAL_HOPE_FRIEND_SEX = "final_hope_friend_sex";

    /**
     * 维度详情的信息 如全部
     */
    public static String PERSONAL_LABEL = "personal_label";//本人个性标签Key

    public static String HOBBY = "hobby";//兴趣爱好

    public static String INTERACTIVE_TAGS_DETAIL = "interactive_tags_detail";//互动标签

    /**
     * 是否认证成功
     */
    public static String ISAUTHENTICATION = "is_authentication";

    /**
     * 自己是否开启显示年龄开关
     */
    public static String AGE_SHOW = "age_show";

    /**
     * Int flags; the string pair VOICE_NORMAL and VOICE_UNNORMAL below is a separate encoding.
     */
    public static final int VOICE_HAS = 1;//消息发送语音时带语音
    public static final int VOICE_NO = 2;//消息发送语音时不带语音

    /**
     * Stored as the text "true" or "false", so matching must use string equality, not a Boolean.
     */
    public static final String VOICE_NORMAL = "true";
    public static final String VOICE_UNNORMAL = "false";


    /**
     * 用户最后一次登陆的纬度
     */
    public static String LATITUDE_SC = "latitude_sc";

    /**
     * 用户最后一次登陆的经度
     */
    public static String LONGITUDE_SC = "longitude_sc";

    /**
     * 记录情绪发布的标签
     */
    public static String SENDMOOD = "sendMood";

    /**
     * 首次创建收藏夹
     */
    public static String WALLPAPERCOLLECT_FIRST = "wallpapercollect_first";


    /**
     * 身份认证状态
     */
    public static String AUTH_STATE = "authen_state";

    //性别
    public static String XG_GENDER = "xg_gender";
    //出生日期
    public static String XG_BIRTHDAY = "xg_birthday";
    //白羊座
    public static String JH_CONSTELLATION_ARIES = "jh_constellation_Aries";
    //金牛座
    public static String JH_CONSTELLATION_TAURUS = "jh_constellation_Taurus";
    //双子座
    public static String JH_CONSTELLATION_GEMINI = "jh_constellation_Gemini";
    //巨蟹座
    public static String JH_CONSTELLATION_CANCER = "jh_constellation_Cancer";
    //狮子座
    public static String JH_CONSTELLATION_LEO = "jh_constellation_Leo";
    //处女座
    public static String JH_CONSTELLATION_VIRGO = "jh_constellation_Virgo";
    //天秤座
    public static String JH_CONSTELLATION_LIBRA = "jh_constellation_Libra";
    //天蝎座
    public static String JH_CONSTELLATION_SCORPIO = "jh_constellation_Scorpio";
    //射手座
    public static String JH_CONSTELLATION_SAGITTARIUS = "jh_constellation_Sagittarius";
    //摩羯座
    public static String JH_CONSTELLATION_CAPRICORNUS = "jh_constellation_Capricornus";
    //水瓶座
    public static String JH_CONSTELLATION_AQUARIUS = "jh_constellation_Aquarius";
    //双鱼座
    public static String JH_CONSTELLATION_PISCES = "jh_constellation_Pisces";

    /**
     * The four keys below are final, unlike the many non-final keys above.
     */
    public static final String CONTRACTS_FROM_NAME = "contacts_from";
    public static final String TO_CONTRACTS_FROM = "to_contactsActivity_from";
    public static final String CONTRACT_BEAN = "contract_bean";
    public static final String CONTRACT_BIAOQIAN = "contract_biaoqian";

    //待展示消息的排序信息
    public static String MESSAGE_SORT="message_sort";

    //提现指示信息
    public static String WITHDRAWAL_TIP="withdrawal_tip";

    //对话框关闭

    public static  boolean isSignInAnimation = true;


    //弹窗广告
    public static final String INDEX_P_WINDOW = "INDEX_P_WINDOW";

    //原图控制
    public static  boolean isOriginalDrawing = false;

    //从哪跳来首页的标识
    public static final String HOME_FEOM_TYPE = "fromType";

    //视频播放音量控制
    public static  String VOICE  = "voice";

    /**
     * notice_mood当前标签下是否在移动网络下播放视频
     */
    public static  String NO_WIFI_PLAY_KEY = "NO_WIFI_PLAY_KEY";

    /**
     * Alibaba Cloud OSS processing suffix: resize to width 1080 and convert to WebP; it begins
     * with "?", so it only fits a URL that has no query string yet.
     */
    public static String URL_WEBQ = "?x-oss-process=image/resize,w_1080/format,webp";
    /**
     * Same as URL_WEBQ but at width 200.
     */
    public static String URL_WEBQ_HEAD = "?x-oss-process=image/resize,w_200/format,webp";

    //heic格式取最好质量
    public static String URL_WEBQ_HEIC = "?x-oss-process=image/format,heic";
    //heic格式取最好质量
    public static String URL_WEBQ_HEIC_HEAD = "?x-oss-process=image/format,heic/resize,l_200,h_200";

    // 将此条url加在缩略图url后，获取更小的图,此url不可随意修改,主要控制信息流和心情瓶图片
    public static String WALLPAPER_WEBP = "?x-oss-process=image/resize,w_600/format,webp";

    /**
     * Same text as URL_WEBQ, but final.
     */
    public static final String WALLPAPER_WEBP_BIG = "?x-oss-process=image/resize,w_1080/format,webp";

    // 使用七牛云构建的url加在缩略图url后，获取更小的图,此url不可随意修改,主要控制信息流和心情瓶图片
    public static String QINIU_WALLPAPER_WEBP = "?imageView2/2/w/600/format/webp/interlace/1/q/55";

    /**
     * Identical text to QINIU_WALLPAPER_WEBP, including the 600 width.
     */
    public static final String QNIU_WALLPAPER_WEBP_BIG = "?imageView2/2/w/600/format/webp/interlace/1/q/55";

    /**
     * OSS WebP suffix at width 240; WORKLOVE_WEBP_NEW below uses 400.
     */
    public static String WORKLOVE_WEBP = "?x-oss-process=image/resize,w_240/format,webp";

    public static String WORKLOVE_WEBP_NEW = "?x-oss-process=image/resize,w_400/format,webp";

    /**
     * Width 150, converted to JPEG rather than WebP.
     */
    public static String COLLECTION_WEBP = "?x-oss-process=image/resize,w_150/format,jpg";//动图缩略图新老接口一致，专用

    public static String COLLECTION_GIF_WEBP = "?x-oss-process=image/resize,w_150/format,jpg,x-oss-process=image/resize,w_150/format,m_lfit";//普通壁纸加载




    /**
     * 按指定宽度拼接七牛缩略图参数
     */
    public static String spliceQiniuPictureUrl(int width) {
        // Locale.ENGLISH keeps %d as ASCII digits on any device locale; width 600 gives
        // "?imageView2/2/w/600/format/webp/interlace/1/q/55", the same text as
        // QINIU_WALLPAPER_WEBP.
        return String.format(Locale.ENGLISH, "?imageView2/2/w/%d/format/webp/interlace/1/q/55", width);
    }

    public static String assistantHeader = "http://img.cdn.example/user-head-image/assistant.jpeg";

    /**
     * smallshare和mue心情传值关键字
     */
    public static String SMALLSHARE = "small_share";

    /**
     * The key text does not match the field name, so searches for the value must use "lixian".
     */
    public static String EXTRA_BUNDLE = "lixian";

    /**
     * 标签名、id
     */
    public static String LABELNAME = "labelname";
    /**
     * The keys below pass a label's uuid and a user id between screens.
     */
    public static String LABELUUID = "labeluuid";
    public static String UUIDT = "uuid";
    public static String USERIDT = "user_id";

    /**
     * 广告url
     */
    public static String EXTRA_AD = null;

    /**
     * 定位名、定位详细信息
     */
    public static String LOCATION_NAME = "location_name";
    /**
     * These keys differ from LONGITUDE_SC and LATITUDE_SC, so a value stored under one is not
     * found under the other.
     */
    public static String LONGITUDE = "longitude";
    public static String LATITUDE = "latitude";

    /**
     * 上传网络脚标标签
     */
    public static String LABEL = "pubLabel";
    /**
     * Paired with LABEL above for the publish location.
     */
    public static String LOCATION = "pubLocation";

    /** 首页当前标签**/
    public static int HOME_Topics = 2;

    /**视频是否跳过缓存 主要控制本地视频和删除操作**/
    public static boolean isDownLoadVideo = false;
    /**
     * 心情瓶是否引导过
     */
    public static String IS_MOOD_BOTTLE_GUIDE = "is_mood_bottle_guide";

    /**
     * 标签是否引导过
     */
    public static String IS_MOOD_RELEASE_PUBLIC = "is_mood_release_public";

    /**
     * 对应服务器MQTT key pushTag
     */
    public static final String TAG_MINI = "user_mine";
    /**
     * Values matched against the server's pushTag, like TAG_MINI above.
     */
    public static final String TAG_VIDEO = "video_push";
    public static final String TAG_PHOTO = "photo_push";


    /**
     * Separate from QQLogin.APP_ID; code that uses both must qualify each by its class name.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Key for the stored device token.
     */
    public static final String DEVICE_TOKEN="device_token";

}
