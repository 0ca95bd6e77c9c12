/*
 * Stand-in for Expo's module runtime (expo-modules-core): the ModuleDefinition builder and the
 * definition it makes. A caller playing the host calls a function by name through asyncFunctions
 * or functions, and the module's teardown through onDestroy.
 */
package expo.modules.kotlin.modules

import expo.modules.kotlin.Promise

class ModuleDefinitionData(
  val name: String,
  val events: List<String>,
  val asyncFunctions: Map<String, (args: List<Any?>, promise: Promise) -> Unit>,
  val functions: Map<String, () -> Any?>,
  val onDestroy: () -> Unit
)

class ModuleDefinitionBuilder {
  private var name = ""
  private val events = mutableListOf<String>()
  private val asyncFunctions = mutableMapOf<String, (List<Any?>, Promise) -> Unit>()
  private val functions = mutableMapOf<String, () -> Any?>()
  private var onDestroy: () -> Unit = {}

  fun Name(name: String) {
    this.name = name
  }

  fun Events(vararg names: String) {
    events += names
  }

  @Suppress("UNCHECKED_CAST")
  fun <P0, P1, P2, P3, P4> AsyncFunction(name: String, body: (P0, P1, P2, P3, P4, Promise) -> Unit) {
    asyncFunctions[name] = { args, promise ->
      body(args[0] as P0, args[1] as P1, args[2] as P2, args[3] as P3, args[4] as P4, promise)
    }
  }

  fun <R> Function(name: String, body: () -> R) {
    functions[name] = body
  }

  fun OnDestroy(body: () -> Unit) {
    onDestroy = body
  }

  fun build() = ModuleDefinitionData(name, events, asyncFunctions, functions, onDestroy)
}

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).build()
