/*
 * Bridges a state-flow-like service across Zipline by declaring three callable functions (collect,
 * close and the value getter) with serializers for their arguments and results. The position of
 * each function in the list built by ziplineFunctions() is its index. Inbound calls are decoded
 * and passed to a real service through call or callSuspending. The outbound proxy sends each
 * method as an indexed call through an OutboundCallHandler.
 */
package app.cash.zipline.internal.bridge

import app.cash.zipline.ZiplineFunction
import app.cash.zipline.ZiplineService
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule

/** The served kotlinx.serialization keeps its UnitSerializer internal: this is the same serializer. */
private val UnitSerializer: KSerializer<Unit> = Unit.serializer()

public interface StateFlowZiplineService : ZiplineService {
  // Typed as Any? here; its wire encoding comes from serializers[0], the serializer for T.
  public val `value`: Any?

  public suspend fun collect(collector: FlowZiplineCollector<*>): Unit

  public override fun close(): Unit

  public companion object {
    public class Adapter(
      public override val serializers: List<KSerializer<*>>,
      public override val serialName: String,
    ) : ZiplineServiceAdapter<StateFlowZiplineService>(), KSerializer<StateFlowZiplineService> {
      public override val simpleName: String = "StateFlowZiplineService"

      public override fun ziplineFunctions(serializersModule: SerializersModule):
          List<ZiplineFunction<StateFlowZiplineService>> {
        // The collector adapter reuses serializers[0], so collected items are encoded the same way
        // as value.
        val flowZiplineCollectorAdapter = FlowZiplineCollector.Companion.Adapter(
              listOf(serializers[0]),
              serialName("app.cash.zipline.internal.bridge.FlowZiplineCollector", listOf(serializers[0])),
            )
        // Carries the Unit result of the suspending collect back to the caller once collection
        // finishes.
        val suspendCallbackAdapter = SuspendCallback.Companion.Adapter(
              listOf(UnitSerializer),
              serialName("app.cash.zipline.internal.bridge.SuspendCallback", listOf(UnitSerializer)),
            )
        // The order here is a contract: collect is 0, close is 1 and value is 2, matching
        // GeneratedOutboundService. Reordering or inserting entries sends proxy calls to the wrong
        // function.
        return listOf(
          object : SuspendingZiplineFunction<StateFlowZiplineService>(
            "cdZduhGd",
            "suspend fun collect(app.cash.zipline.internal.bridge.FlowZiplineCollector<T>): kotlin.Unit",
            listOf(flowZiplineCollectorAdapter),
            UnitSerializer,
            suspendCallbackAdapter,
          ) {
            public override suspend fun callSuspending(service: StateFlowZiplineService, args: List<Any?>): Any? {
              service.collect(args[0] as FlowZiplineCollector<*>)
              return Unit
            }
          },
          object : ReturningZiplineFunction<StateFlowZiplineService>(
            "moYx+T3e",
            "fun close(): kotlin.Unit",
            listOf(),
            UnitSerializer,
          ) {
            public override fun call(service: StateFlowZiplineService, args: List<Any?>): Any? {
              service.close()
              return Unit
            }
          },
          object : ReturningZiplineFunction<StateFlowZiplineService>(
            "+2qMKzhx",
            "val value: T",
            listOf(),
            serializers[0],
          ) {
            // The returned value is encoded with serializers[0].
            public override fun call(service: StateFlowZiplineService, args: List<Any?>): Any? = service.value
          },
        )
      }

      public override fun outboundService(callHandler: OutboundCallHandler): StateFlowZiplineService =
          GeneratedOutboundService(callHandler)

      // Function indices match the order of the list returned by ziplineFunctions().
      private class GeneratedOutboundService(
        private val callHandler: OutboundCallHandler,
      ) : StateFlowZiplineService {
        // Each read is a fresh call through the handler; nothing is cached on this side.
        public override val `value`: Any?
          get() = callHandler.call(this, 2)

        public override suspend fun collect(collector: FlowZiplineCollector<*>): Unit {
          callHandler.callSuspending(this, 0, collector) as Unit
        }

        public override fun close(): Unit {
          callHandler.call(this, 1) as Unit
        }
      }
    }
  }
}
