/*
 * Download task that SpeechStreamPlayerModule's start runs on its background thread. It requests
 * the URL with the given method, headers and body, hands the PCM response to writePcm in chunks of
 * whole 16-bit samples, and ends the session with resolveStart and onPlaybackEnded, or failStart.
 * Once its thread is interrupted by stop, OnDestroy or a newer start, it ends without writing,
 * settling or reporting anything.
 */
package expo.modules.speechstreamplayer

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class SpeechStreamPlayerModuleDownloadTask(
  private val url: String,
  private val module: SpeechStreamPlayerModule,
  private val method: String,
  private val headers: Map<String, String>,
  private val body: String?
) : Runnable {
  private val interrupted get() = Thread.currentThread().isInterrupted

  override fun run() {
    var connection: HttpURLConnection? = null
    try {
      connection = URL(url).openConnection() as HttpURLConnection
      connection.requestMethod = method
      headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
      if (body != null) {
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
      }
      val status = connection.responseCode
      if (status !in 200..299) {
        if (!interrupted) module.failStart("HTTP $status from $url")
        return
      }
      connection.inputStream.use { input ->
        val buffer = ByteArray(8192)
        // carried is 1 when an odd last byte of the previous chunk waits at buffer[0].
        var carried = 0
        while (true) {
          val read = input.read(buffer, carried, buffer.size - carried)
          if (read < 0) break
          val available = carried + read
          val whole = available - available % 2
          if (interrupted) return
          if (whole > 0) module.writePcm(buffer.copyOf(whole))
          carried = available - whole
          if (carried == 1) buffer[0] = buffer[whole]
        }
      }
      if (interrupted) return
      module.resolveStart()
      val track = module.audioTrack ?: return
      val bytesPlayed = module.totalBytesPlayed
      // The head stops while the track is paused, so a paused session waits here too.
      while (track.playbackHeadPosition < bytesPlayed / 2) {
        Thread.sleep(20)
      }
      if (interrupted) return
      val durationMs = bytesPlayed * 1000 / (module.sampleRateHz * 2)
      Handler(Looper.getMainLooper()).post(PlaybackEndedTask(module, durationMs))
    } catch (_: InterruptedException) {
      // Interrupted while paused or while waiting for the end: the session is over.
    } catch (e: IOException) {
      if (!interrupted) module.failStart(e.message ?: e.toString())
    } finally {
      connection?.disconnect()
    }
  }
}
