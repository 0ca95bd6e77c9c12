package expo.modules.nativepay

import expo.modules.kotlin.Promise
import java.util.concurrent.CopyOnWriteArrayList

/** Records how it settled: ("resolve", value) or (code, message), in order. */
class RecordingPromise : Promise {
  val settlements = CopyOnWriteArrayList<Pair<String, Any?>>()

  override fun resolve(value: Any?) {
    settlements += "resolve" to value
  }

  override fun reject(code: String, message: String?, cause: Throwable?) {
    settlements += code to message
  }
}
