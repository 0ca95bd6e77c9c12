/*
 * Streams 16-bit mono PCM into a streaming AudioTrack for a JavaScript module with start, pause,
 * resume and stop calls. start tears down any earlier session, builds and starts the track, then
 * runs a download task on a background thread with a reference to this module. writePcm,
 * resolveStart and failStart are public for that caller. The start promise resolves after the
 * first successful write, or is rejected or turned into an event by failStart, and is rejected
 * by stop, OnDestroy or a newer start that comes before that write.
 */
package expo.modules.speechstreamplayer

import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

class SpeechStreamPlayerModule : Module() {
  private val mainHandler = Handler(Looper.getMainLooper())

  internal var audioTrack: AudioTrack? = null
  private var downloadThread: Thread? = null

  /**
   * stopped starts true so writePcm refuses data until start clears it; both flags are atomic
   * because a writer thread polls them while JS calls change them.
   */
  private val stopped = AtomicBoolean(true)
  private val paused = AtomicBoolean(false)

  private var startedPromise: Promise? = null
  private var firstBufferResolved: Boolean = false

  internal var totalBytesPlayed: Long = 0L
  internal var sampleRateHz: Int = 24000

  override fun definition() = ModuleDefinition {
    Name("SpeechStreamPlayer")
    Events("onPlaybackEnded", "onPlaybackError")

    AsyncFunction("start") { url: String, headers: Map<String, String>, sampleRate: Double, method: String, body: String?, promise: Promise ->
      stopInternal()
      stopped.set(false)
      paused.set(false)
      firstBufferResolved = false
      totalBytesPlayed = 0L
      // toInt truncates, and rates below 8000 are raised, so 4000.7 becomes 4000 and then 8000.
      sampleRateHz = sampleRate.toInt().coerceAtLeast(8000)

      startedPromise = promise

      val minBuf = AudioTrack.getMinBufferSize(
        sampleRateHz,
        android.media.AudioFormat.CHANNEL_OUT_MONO,
        android.media.AudioFormat.ENCODING_PCM_16BIT
      )
      // Four times the platform minimum, so a 3840-byte minimum gives a 15360-byte buffer.
      val bufferSize = minBuf * 4

      val at = AudioTrack.Builder()
        .setAudioAttributes(
          android.media.AudioAttributes.Builder()
            .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
            .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
        )
        .setAudioFormat(
          android.media.AudioFormat.Builder()
            .setEncoding(android.media.AudioFormat.ENCODING_PCM_16BIT)
            .setSampleRate(sampleRateHz)
            .setChannelMask(android.media.AudioFormat.CHANNEL_OUT_MONO)
            .build()
        )
        .setBufferSizeInBytes(bufferSize)
        .setTransferMode(AudioTrack.MODE_STREAM)
        .build()

      audioTrack = at
      at.play()

      downloadThread = thread(start = true, name = "SpeechStreamPlayer") {
        SpeechStreamPlayerModuleDownloadTask(url, this@SpeechStreamPlayerModule, method, headers, body).run()
      }
    }

    Function("pause") {
      paused.set(true)
      audioTrack?.pause()
    }

    Function("resume") {
      paused.set(false)
      audioTrack?.play()
    }

    Function("stop") {
      stopInternal()
    }

    Function("isPaused") {
      paused.get()
    }

    OnDestroy {
      stopInternal()
    }
  }

  private fun stopInternal() {
    stopped.set(true)
    paused.set(false)
    // interrupt only signals the thread and does not wait for it to exit.
    downloadThread?.interrupt()
    downloadThread = null

    // stop can throw for a track in a bad state; the exception is swallowed so release still runs.
    try {
      audioTrack?.stop()
    } catch (_: Exception) {
      // ignore
    }
    audioTrack?.release()
    audioTrack = null

    // A start still waiting for its first write is rejected, so its caller does not wait forever.
    val promise = startedPromise
    startedPromise = null
    promise?.let { mainHandler.post { it.reject("ERR_SPEECH_STREAM", "Stopped before the first audio was written", null) } }
  }

  fun writePcm(bytes: ByteArray) {
    val at = audioTrack ?: return
    var offset = 0
    // Loops because a stream-mode write may accept fewer bytes than offered, and offset tracks
    // what remains.
    while (offset < bytes.size && !stopped.get()) {
      // Polls in 20 ms steps while paused, blocking the writing thread, and still exits as soon as
      // stop is set.
      while (paused.get() && !stopped.get()) {
        Thread.sleep(20)
      }
      if (stopped.get()) return

      val written = at.write(bytes, offset, bytes.size - offset)
      // A zero or negative result (an error code) drops the rest of the chunk.
      if (written <= 0) return
      offset += written
      totalBytesPlayed += written.toLong()

      if (!firstBufferResolved) {
        resolveStart()
      }
    }
  }

  fun resolveStart() {
    if (firstBufferResolved) return
    firstBufferResolved = true
    val promise = startedPromise
    startedPromise = null
    // The flag and field are cleared before posting, so a second call does nothing and the promise
    // settles once on the main looper.
    mainHandler.post {
      promise?.resolve(null)
    }
  }

  /**
   * If start has already resolved, the message goes out as an onPlaybackError event, and the
   * session is torn down either way.
   */
  fun failStart(message: String) {
    val promise = startedPromise
    startedPromise = null
    mainHandler.post {
      if (promise != null) {
        promise.reject("ERR_SPEECH_STREAM", message, null)
      } else {
        sendEvent("onPlaybackError", mapOf("message" to message))
      }
    }
    stopInternal()
  }
}
