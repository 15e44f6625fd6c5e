// Stand-in for the public service types of Zipline (app.cash.zipline:zipline-android), whose served AAR
// holds its own, different StateFlowZiplineService; the in-tree one is built against these instead.
package app.cash.zipline

/**
 * A service that can be passed across the bridge to a Zipline engine.
 */
interface ZiplineService {
  fun close()
}

/**
 * One bridged function of a service of type [T], known by its [id] and [signature].
 */
abstract class ZiplineFunction<T : ZiplineService>(
  val id: String,
  val signature: String,
)
