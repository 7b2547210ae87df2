package com.drarinex.core.config

object HttpUrl {
    //是否正式版
    const val IS_RELEASE = false

    // A setting: runs and tests point it at this machine (-Dwp.base.url=http://127.0.0.1:<port>/).
    val BASE_URL: String get() = System.getProperty("wp.base.url", "http://203.0.113.10:8080/")

    const val URL_YSZC = "https://www.wallpaper-app.example/privacy_policy.html" //隐私政策

    const val URL_FWXY = "https://www.wallpaper-app.example/user_agreement.html"  //服务协议

    const val URL_COMPLAINT_GUIDELINES = "" //给评审提供的网页

}
