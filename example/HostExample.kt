/*
 * Plays the host's part, under Robolectric, for SpeechStreamPlayerModule (Expo's runtime) and for
 * NativePayPending (the app's payment start and result handler). Run through the Maven profile
 * "example" with the -D settings that README.md lists.
 */
import android.os.Looper
import expo.modules.kotlin.Promise
import expo.modules.nativepay.NativePayPending
import expo.modules.speechstreamplayer.SpeechStreamPlayerModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * settled turns true on either outcome and resolved only on resolve; both are volatile since the
 * polling loop reads them while a callback may set them on another thread.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
  private class PrintingPromise(private val name: String) : Promise {
    @Volatile var settled = false
    @Volatile var resolved = false

    override fun resolve(value: Any?) {
      println("$name resolved: $value")
      resolved = true
      settled = true
    }

    override fun reject(code: String, message: String?, cause: Throwable?) {
      println("$name rejected: $code $message")
      settled = true
    }
  }

  /**
   * An empty property counts as absent.
   */
  private fun setting(name: String) = System.getProperty(name)?.takeIf { it.isNotEmpty() }

  private fun list(name: String) = setting(name)?.split(",")?.map { it.trim() } ?: emptyList()

  /** Runs the main looper, as the host's main thread would, until the condition holds or time is up. */
  private fun runMainLooperUntil(seconds: Int, condition: () -> Boolean) {
    // The condition is checked before each idle, so a condition that already holds returns without
    // idling.
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (!condition() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
  }

  @Test
  fun run() {
    // Each part runs only when its settings are present; with neither, the test does nothing.
    setting("speech.url")?.let { speech(it) }
    if (list("pay.appIds").isNotEmpty()) pay()
  }

  private fun speech(url: String) {
    val module = SpeechStreamPlayerModule()
    val definition = module.definition()
    var ended = false
    // Any event, an error included, ends the wait below.
    module.eventListener = { name, body ->
      println("event $name $body")
      ended = true
    }
    // Each entry splits at its first '=', so "Authorization=Bearer a=b" gives the value "Bearer
    // a=b"; an entry with no '=' uses itself as both name and value.
    val headers = list("speech.headers").associate { it.substringBefore("=") to it.substringAfter("=") }
    val rate = setting("speech.rate")?.toDouble() ?: 24000.0
    val start = PrintingPromise("start")
    // Arguments go by position into the five parameters of start: url, headers, rate, method,
    // body.
    definition.asyncFunctions.getValue("start")(
      listOf(url, headers, rate, setting("speech.method") ?: "GET", setting("speech.body")),
      start
    )
    runMainLooperUntil(30) { start.settled }
    for (name in list("speech.calls")) {
      // A Unit result prints as null.
      println("$name -> ${definition.functions.getValue(name)().takeUnless { it == Unit }}")
    }
    // Waits for a playback event only when start resolved, for speech.wait seconds, 10 by default.
    if (start.resolved) runMainLooperUntil(setting("speech.wait")?.toInt() ?: 10) { ended }
    definition.onDestroy()
  }

  private fun pay() {
    for (appId in list("pay.appIds")) {
      // A newer begin rejects the payment still pending, so only the last app id stays pending.
      NativePayPending.beginWechat(PrintingPromise("payment $appId"), appId)
    }
    println("peekWechatAppId: ${NativePayPending.peekWechatAppId()}")
    val message = setting("pay.message") ?: "payment not completed"
    // Unset or "success" resolves; "cancel" rejects as canceled; any other value rejects as
    // failed.
    when (setting("pay.settle") ?: "success") {
      "success" -> NativePayPending.resolveWechatSuccess()
      "cancel" -> NativePayPending.rejectWechat(true, message)
      else -> NativePayPending.rejectWechat(false, message)
    }
    println("peekWechatAppId after: ${NativePayPending.peekWechatAppId()}")
  }
}
