/*
 * Stand-in for Expo's module runtime (expo-modules-core): the Promise that the host hands to an
 * AsyncFunction. The host, or a caller playing it, implements it to learn how the call settled.
 */
package expo.modules.kotlin

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, cause: Throwable?)
}
