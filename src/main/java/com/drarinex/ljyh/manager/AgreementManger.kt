package com.drarinex.ljyh.manager

import com.drarinex.core.utils.LocalStorage

/**
 * Whether the user has accepted the user agreement and privacy policy (the welcome dialog). The
 * answer is kept, so the dialog shows once.
 */
object AgreementManger {
    private const val KEY_AGREED = "privacy_agreement_agreed"

    fun isAgree(): Boolean = LocalStorage.getInstance().getBoolean(KEY_AGREED, false)

    fun agree() {
        LocalStorage.getInstance().putBoolean(KEY_AGREED, true)
    }
}
