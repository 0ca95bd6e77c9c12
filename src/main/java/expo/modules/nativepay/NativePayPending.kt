/*
 * Payment starts call beginWechat, and the result handler reads the app id and then settles the
 * Promise through the success or reject method, which empties both fields.
 */
package expo.modules.nativepay

import expo.modules.kotlin.Promise

/**
 * Holds the pending WeChat payment Promise and app id until the payment
 * result is reported. A newer payment rejects the one still pending.
 */
object NativePayPending {

    @Volatile
    private var wechatPromise: Promise? = null

    @Volatile
    private var wechatAppId: String? = null

    @Synchronized
    fun beginWechat(promise: Promise, appId: String) {
        // The earlier Promise is rejected before it is replaced, so its caller is settled rather
        // than left waiting.
        wechatPromise?.reject("ERR_WECHAT_SUPERSEDED", "新的微信支付已发起", null)
        wechatPromise = promise
        wechatAppId = appId
    }

    @Synchronized
    fun peekWechatAppId(): String? = wechatAppId

    @Synchronized
    fun resolveWechatSuccess() {
        // The Promise resolves with null, carrying no payment data.
        wechatPromise?.resolve(null)
        clear()
    }

    @Synchronized
    fun rejectWechat(canceled: Boolean, message: String) {
        wechatPromise?.reject(
            if (canceled) "ERR_WECHAT_CANCEL" else "ERR_WECHAT_PAY",
            message,
            null
        )
        // After clearing, a repeated result report finds no Promise, and the null-safe calls skip
        // it.
        clear()
    }

    @Synchronized
    private fun clear() {
        wechatPromise = null
        wechatAppId = null
    }
}
