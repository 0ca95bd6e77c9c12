/*
 * Drives SpeechStreamPlayerModule through its definition, as the host would, against a local HTTP
 * server. Each test checks the bytes that reach the audio track, how start settles and which
 * events follow. A test serves PCM on a path and calls start with a RecordingPromise. It then
 * idles the main looper, where the end-of-playback task is posted, until a settlement or event
 * shows. tearDown destroys the module and stops the server, so no session carries into the next
 * test.
 */
package expo.modules.speechstreamplayer

import android.media.AudioTrack
import android.os.Looper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import expo.modules.kotlin.modules.ModuleDefinitionData
import expo.modules.nativepay.RecordingPromise
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack

@RunWith(RobolectricTestRunner::class)
class SpeechStreamPlayerModuleTest {
  private lateinit var module: SpeechStreamPlayerModule
  private lateinit var definition: ModuleDefinitionData
  private val events = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
  /**
   * Every byte written to any shadow AudioTrack, in order; guarded by its own lock since the
   * listener and playedBytes may run on different threads.
   */
  private val played = ByteArrayOutputStream()
  @Volatile private var lastTrack: AudioTrack? = null
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
  /**
   * Byte i holds i*7, which repeats only every 256 bytes, so lost, doubled or swapped samples
   * change the comparison.
   */
  private val pcm = ByteArray(48000) { (it * 7).toByte() }

  @Before
  fun setUp() {
    module = SpeechStreamPlayerModule()
    definition = module.definition()
    module.eventListener = { name, body -> events += name to body }
    ShadowAudioTrack.addAudioDataListener { track, data, _ ->
      synchronized(played) { played.write(data) }
      lastTrack = track
    }
    // A cached pool lets a handler block on a latch while other requests are still served.
    server.executor = Executors.newCachedThreadPool()
    server.start()
  }

  @After
  fun tearDown() {
    // Ends any session still running, so its thread stops before the next test.
    definition.onDestroy()
    server.stop(0)
  }

  private fun serve(path: String, handler: (HttpExchange) -> Unit) =
    server.createContext(path) { exchange -> exchange.use(handler) }

  /**
   * Length 0 means a chunked body: the first 4000 bytes go out at once and the remaining 4000 only
   * after secondPart is counted down.
   */
  private fun serveInTwoParts(path: String, secondPart: CountDownLatch) = serve(path) {
    it.sendResponseHeaders(200, 0)
    it.responseBody.write(pcm, 0, 4000)
    it.responseBody.flush()
    secondPart.await()
    it.responseBody.write(pcm, 4000, 4000)
  }

  private fun start(
    url: String,
    sampleRate: Double = 24000.0,
    method: String = "GET",
    headers: Map<String, String> = emptyMap(),
    body: String? = null
  ) = RecordingPromise().also {
    // The list order must match the five positional parameters of start: url, headers, rate,
    // method, body.
    definition.asyncFunctions.getValue("start")(listOf(url, headers, sampleRate, method, body), it)
  }

  private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

  private fun call(name: String) = definition.functions.getValue(name)()

  private fun playedBytes() = synchronized(played) { played.toByteArray() }

  /** Runs the main looper, as the host's main thread would, for up to millis or until the condition holds. */
  private fun runMainLooper(millis: Long, until: () -> Boolean = { false }): Boolean {
    // The condition is checked after each idle, so a task posted to the main looper has run before
    // it is tested; false means the time ran out.
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      if (until()) return true
      Thread.sleep(10)
    }
    return false
  }

  private fun runMainLooperUntil(condition: () -> Boolean) =
    assertTrue("timed out; events $events", runMainLooper(10_000, condition))

  @Test
  fun startWithGetStreamsEveryByteInOrderAndResolvesOnce() {
    serve("/speech.pcm") {
      it.sendResponseHeaders(200, 0)
      // Odd pieces split samples between reads.
      for (offset in pcm.indices step 777) {
        // 48000 bytes go as 61 pieces of 777 and a last one of 603.
        it.responseBody.write(pcm, offset, minOf(777, pcm.size - offset))
        it.responseBody.flush()
      }
    }
    val promise = start(url("/speech.pcm"))
    // Waiting for the end event rather than the promise means every byte has been written before
    // the comparison.
    runMainLooperUntil { events.isNotEmpty() }
    assertArrayEquals(pcm, playedBytes())
    assertEquals(listOf("resolve" to null), promise.settlements)
  }

  @Test
  fun startWithAnotherMethodSendsItsHeadersAndBody() {
    val received = CopyOnWriteArrayList<String>()
    serve("/tts") {
      received += it.requestMethod
      received += it.requestHeaders.getFirst("Authorization")
      received += String(it.requestBody.readBytes(), Charsets.UTF_8)
      it.sendResponseHeaders(200, 0)
      it.responseBody.write(pcm, 0, 100)
    }
    val promise = start(url("/tts"), method = "POST", headers = mapOf("Authorization" to "Bearer k"), body = "{\"text\":\"你好\"}")
    runMainLooperUntil { promise.settlements.isNotEmpty() }
    assertEquals(listOf("POST", "Bearer k", "{\"text\":\"你好\"}"), received)
    assertEquals(listOf("resolve" to null), promise.settlements)
  }

  @Test
  fun failingUrlRejectsStart() {
    serve("/broken") { it.sendResponseHeaders(500, -1) }
    val status = start(url("/broken"))
    runMainLooperUntil { status.settlements.isNotEmpty() }
    // Binding and closing a socket leaves a port with nothing listening, so the connection is
    // refused.
    val refusedPort = ServerSocket(0).use { it.localPort }
    val refused = start("http://127.0.0.1:$refusedPort/speech.pcm")
    runMainLooperUntil { refused.settlements.isNotEmpty() }
    assertEquals("ERR_SPEECH_STREAM", status.settlements.single().first)
    assertTrue(status.settlements.single().second.toString().contains("500"))
    assertEquals("ERR_SPEECH_STREAM", refused.settlements.single().first)
    runMainLooper(100)
    assertEquals(emptyList<Any>(), events)
  }

  @Test
  fun failureAfterStartResolvedBecomesPlaybackError() {
    // A chunked response whose connection closes before its last chunk.
    val cut = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))
    Thread {
      cut.accept().use {
        it.getInputStream().read(ByteArray(4096))
        // fa0 is the hex chunk size for the 4000 bytes written next; no closing zero-length chunk
        // follows, so the client's read fails after those bytes.
        it.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\nfa0\r\n".toByteArray())
        it.getOutputStream().write(pcm, 0, 4000)
        it.getOutputStream().write("\r\n".toByteArray())
        // Keeps the socket open so the 4000 bytes are read and played before the close.
        Thread.sleep(300)
      }
      cut.close()
    }.start()
    val promise = start("http://127.0.0.1:${cut.localPort}/cut")
    runMainLooperUntil { events.isNotEmpty() }
    // Start is expected resolved once data was written, so the later read failure shows as an
    // onPlaybackError event, not a rejection.
    assertEquals(listOf("resolve" to null), promise.settlements)
    assertEquals("onPlaybackError", events.single().first)
    assertTrue(events.single().second["message"] is String)
  }

  @Test
  fun endOfStreamSendsDurationFromBytesAndRate() {
    serve("/speech.pcm") {
      it.sendResponseHeaders(200, 0)
      it.responseBody.write(pcm)
    }
    start(url("/speech.pcm"))
    runMainLooperUntil { events.isNotEmpty() }
    // 48000 bytes at 4000.7 Hz, counted as 8000 Hz, last 3 s.
    start(url("/speech.pcm"), sampleRate = 4000.7)
    runMainLooperUntil { events.size == 2 }
    // First session: 48000 * 1000 / (24000 * 2) = 1000 ms; second, at 8000 Hz: 48000 * 1000 /
    // 16000 = 3000 ms.
    assertEquals(
      listOf("onPlaybackEnded" to mapOf("durationMs" to 1000.0), "onPlaybackEnded" to mapOf("durationMs" to 3000.0)),
      events
    )
  }

  @Test
  fun pauseHoldsTheStreamAndResumePlaysOn() {
    val secondPart = CountDownLatch(1)
    serveInTwoParts("/speech.pcm", secondPart)
    val promise = start(url("/speech.pcm"))
    runMainLooperUntil { promise.settlements.isNotEmpty() }
    call("pause")
    assertEquals(true, call("isPaused"))
    secondPart.countDown()
    runMainLooper(300)
    // While paused, the released 4000 bytes are not written and no end event is sent.
    assertEquals(4000, playedBytes().size)
    assertEquals(emptyList<Any>(), events)
    call("resume")
    assertEquals(false, call("isPaused"))
    runMainLooperUntil { events.isNotEmpty() }
    assertArrayEquals(pcm.copyOf(8000), playedBytes())
  }

  @Test
  fun stopAndOnDestroyEndTheSessionWithNoEventAfter() {
    // Runs the same session twice, ended once by the stop function and once by OnDestroy.
    for (end in listOf({ call("stop") }, definition.onDestroy)) {
      val secondPart = CountDownLatch(1)
      serveInTwoParts("/speech.pcm", secondPart)
      val promise = start(url("/speech.pcm"))
      runMainLooperUntil { promise.settlements.isNotEmpty() }
      end()
      assertEquals(AudioTrack.STATE_UNINITIALIZED, lastTrack?.state)
      secondPart.countDown()
      // Waits until the module's thread named SpeechStreamPlayer is gone, so the released second
      // part had its chance to be written.
      runMainLooperUntil { Thread.getAllStackTraces().keys.none { it.name == "SpeechStreamPlayer" } }
      runMainLooper(100)
      // Frees the path so the next round can serve it again; createContext refuses a path already
      // in use.
      server.removeContext("/speech.pcm")
    }
    // 4000 bytes from each of the two rounds, none from a second part.
    assertEquals(8000, playedBytes().size)
    assertEquals(emptyList<Any>(), events)
  }

  @Test
  fun stopOrNewerStartBeforeTheFirstWriteRejectsStart() {
    val held = CountDownLatch(1)
    // The handler never answers until held is counted down, so no bytes reach the module.
    serve("/held") { held.await() }
    val stopped = start(url("/held"))
    call("stop")
    val superseded = start(url("/held"))
    // This third start only supersedes the second; its own promise is not checked.
    start(url("/held"))
    runMainLooperUntil { stopped.settlements.isNotEmpty() && superseded.settlements.isNotEmpty() }
    held.countDown()
    assertEquals("ERR_SPEECH_STREAM", stopped.settlements.single().first)
    assertEquals("ERR_SPEECH_STREAM", superseded.settlements.single().first)
  }
}
