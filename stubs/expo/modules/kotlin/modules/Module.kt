/*
 * Stand-in for Expo's module runtime (expo-modules-core): the base class of a native module. The
 * host takes definition() to reach the module's functions, and sets eventListener to receive what
 * sendEvent sends.
 */
package expo.modules.kotlin.modules

abstract class Module {
  var eventListener: ((name: String, body: Map<String, Any?>) -> Unit)? = null

  abstract fun definition(): ModuleDefinitionData

  fun sendEvent(name: String, body: Map<String, Any?>) {
    eventListener?.invoke(name, body)
  }
}
