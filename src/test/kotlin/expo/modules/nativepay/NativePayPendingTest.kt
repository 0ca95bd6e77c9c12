/*
 * Checks that NativePayPending holds a single pending payment. A newer beginWechat rejects the
 * older promise as superseded. resolveWechatSuccess resolves with null, and rejectWechat rejects
 * with a cancel or pay code. Each settles at most once and empties the holder, and peekWechatAppId
 * gives the pending app id until then. Settlements are recorded through RecordingPromise.
 */
package expo.modules.nativepay

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NativePayPendingTest {
  /**
   * The pending payment outlives each test, so any leftover is rejected here; with nothing pending
   * the call has no effect.
   */
  @After
  fun settleLeftover() = NativePayPending.rejectWechat(true, "test ended")

  @Test
  fun newerPaymentRejectsThePendingOne() {
    val first = RecordingPromise()
    val second = RecordingPromise()
    NativePayPending.beginWechat(first, "wx-first")
    NativePayPending.beginWechat(second, "wx-second")
    // The newer payment stays unsettled until the After hook.
    assertEquals(listOf("ERR_WECHAT_SUPERSEDED" to "新的微信支付已发起"), first.settlements)
    assertEquals(emptyList<Any>(), second.settlements)
  }

  @Test
  fun successResolvesWithNullOnceAndEmptiesTheHolder() {
    val promise = RecordingPromise()
    NativePayPending.beginWechat(promise, "wx-app")
    NativePayPending.resolveWechatSuccess()
    // The second call finds nothing pending and adds no settlement.
    NativePayPending.resolveWechatSuccess()
    assertEquals(listOf("resolve" to null), promise.settlements)
    assertNull(NativePayPending.peekWechatAppId())
  }

  @Test
  fun rejectUsesTheCancelOrPayCodeAndEmptiesTheHolder() {
    val canceled = RecordingPromise()
    NativePayPending.beginWechat(canceled, "wx-app")
    NativePayPending.rejectWechat(true, "user canceled")
    val failed = RecordingPromise()
    NativePayPending.beginWechat(failed, "wx-app")
    NativePayPending.rejectWechat(false, "pay failed")
    // Nothing is pending any more, so failed gets no second entry.
    NativePayPending.rejectWechat(false, "repeated report")
    assertEquals(listOf("ERR_WECHAT_CANCEL" to "user canceled"), canceled.settlements)
    assertEquals(listOf("ERR_WECHAT_PAY" to "pay failed"), failed.settlements)
    assertNull(NativePayPending.peekWechatAppId())
  }

  @Test
  fun peekGivesThePendingAppIdUntilSettled() {
    NativePayPending.beginWechat(RecordingPromise(), "wx-first")
    NativePayPending.beginWechat(RecordingPromise(), "wx-second")
    // The newer begin replaced the pending app id.
    assertEquals("wx-second", NativePayPending.peekWechatAppId())
    NativePayPending.rejectWechat(true, "user canceled")
    assertNull(NativePayPending.peekWechatAppId())
  }
}
