/*
 * Key names for stored user data; HeadAddInterceptor reads USER_ID as a long and USER_TOKEN as a
 * string from LocalStorage.
 */
package com.drarinex.core.config

object UserField {
    //<!--user_bean_json  用户信息的json -->
    const val USER_JSON = "user_bean_json"
    const val USER_ID = "user_id"
    const val USER_TOKEN = "user_token"
    const val USER_NAME = "user_name"
    const val USER_HEAD_IMAGE = "user_head_image"
    const val USER_PLAT_FORM = "user_plat_form"
    const val USER_LOGIN_TYPE_2 = "user_login_type_2"
    const val USER_MEMBER = "user_member"
}
