/*
 * Runnable that emits onPlaybackEnded, sending the given duration in milliseconds as a double.
 */
package expo.modules.speechstreamplayer

class PlaybackEndedTask(
  private val module: SpeechStreamPlayerModule,
  private val durationMs: Long
) : Runnable {
  override fun run() {
    module.sendEvent(
      "onPlaybackEnded",
      mapOf("durationMs" to durationMs.toDouble())
    )
  }
}
