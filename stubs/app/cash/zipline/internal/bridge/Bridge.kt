// Stand-in for the bridge types of Zipline (app.cash.zipline:zipline-android) that the in-tree
// StateFlowZiplineService uses. There is no Zipline engine here, so no service is passed through.
package app.cash.zipline.internal.bridge

import app.cash.zipline.ZiplineFunction
import app.cash.zipline.ZiplineService
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Serial name of a generic service type: the type arguments follow the name, e.g. `Name<kotlin.Int>`.
 */
fun serialName(name: String, serializers: List<KSerializer<*>>): String =
  if (serializers.isEmpty()) name
  else serializers.joinToString(prefix = "$name<", postfix = ">") { it.descriptor.serialName }

/**
 * Calls function [functionIndex] of the adapter's list on the other side of the bridge.
 */
interface OutboundCallHandler {
  fun call(service: ZiplineService, functionIndex: Int, vararg args: Any?): Any?

  suspend fun callSuspending(service: ZiplineService, functionIndex: Int, vararg args: Any?): Any?
}

/**
 * A bridged function that returns its result.
 */
abstract class ReturningZiplineFunction<T : ZiplineService>(
  id: String,
  signature: String,
  val argSerializers: List<KSerializer<*>>,
  val resultSerializer: KSerializer<*>,
) : ZiplineFunction<T>(id, signature) {
  abstract fun call(service: T, args: List<Any?>): Any?
}

/**
 * A bridged function that suspends; its result comes back through a [SuspendCallback].
 */
abstract class SuspendingZiplineFunction<T : ZiplineService>(
  id: String,
  signature: String,
  val argSerializers: List<KSerializer<*>>,
  val resultSerializer: KSerializer<*>,
  val suspendCallbackSerializer: KSerializer<*>,
) : ZiplineFunction<T>(id, signature) {
  abstract suspend fun callSuspending(service: T, args: List<Any?>): Any?
}

/**
 * Serializer of a service, which crosses the bridge by reference under [serialName]. Passing a
 * reference needs a Zipline endpoint, which does not exist here, so encoding and decoding fail.
 */
abstract class PassByReferenceSerializer<T> : KSerializer<T> {
  abstract val serialName: String

  override val descriptor: SerialDescriptor
    get() = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: T): Unit = throw noEndpoint()

  override fun deserialize(decoder: Decoder): T = throw noEndpoint()

  private fun noEndpoint() = IllegalStateException("No Zipline endpoint to pass $serialName through")
}

/**
 * Maps a service interface to its bridged functions and builds the outbound proxy of it.
 */
abstract class ZiplineServiceAdapter<T : ZiplineService> : PassByReferenceSerializer<T>() {
  abstract val simpleName: String
  abstract val serializers: List<KSerializer<*>>

  abstract fun ziplineFunctions(serializersModule: SerializersModule): List<ZiplineFunction<T>>

  abstract fun outboundService(callHandler: OutboundCallHandler): T
}

/**
 * Receives the values of a flow collected across the bridge.
 */
interface FlowZiplineCollector<T> : ZiplineService {
  companion object {
    class Adapter(
      val serializers: List<KSerializer<*>>,
      override val serialName: String,
    ) : PassByReferenceSerializer<FlowZiplineCollector<*>>()
  }
}

/**
 * Receives the result of a suspending call made across the bridge.
 */
interface SuspendCallback<R> : ZiplineService {
  companion object {
    class Adapter(
      val serializers: List<KSerializer<*>>,
      override val serialName: String,
    ) : PassByReferenceSerializer<SuspendCallback<*>>()
  }
}
