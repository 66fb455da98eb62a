/*
 * Stores the arguments of one of two deferred calls so that either can be handed on as a plain
 * Runnable. The public constructors set kind and map their parameters onto shared untyped fields,
 * and run casts them back.
 */
package nudge.dispatch

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.bridge.handlers.a
import com.amplitude.android.engagement.types.Nudge
import com.moengage.core.internal.logger.RemoteLogHandler

import kotlin.jvm.internal.Ref

/** Either forwards a remote log entry (kind 0) or renders a nudge (kind 1). */
class LogOrRenderRunnable :
    Runnable {
  val code: Int
  /**
   * Field meanings depend on kind: for kind 0 they hold the handler, message, values and error;
   * for kind 1 they hold the nudge, engagement, ObjectRef and map.
   */
  val primary: Any
  val secondary: Any
  val holder: Any
  val extras: Any?
  val kind: Int

  private constructor(
      kind: Int,
      code: Int,
      primary: Any,
      secondary: Any,
      holder: Any,
      extras: Any?,
  ) {
    this.kind = kind
    this.code = code
    this.primary = primary
    this.secondary = secondary
    this.holder = holder
    this.extras = extras
  }

  constructor(
      nudge: Nudge,
      engagement: AmplitudeEngagementImpl,
      code: Int,
      holder: Ref.ObjectRef<Any?>,
      extras: Map<String, Any?>,
  ) : this(1, code, nudge, engagement, holder, extras)

  constructor(
      handler: RemoteLogHandler,
      code: Int,
      message: String,
      values: List<String>,
      error: Throwable?,
  ) : this(0, code, handler, message, values, error)

  override fun run() {
    // Only the public constructors set kind, and they use just 0 and 1, so the else branch is the
    // nudge path.
    if (kind == 0) {
      RemoteLogHandler.b(
          primary as RemoteLogHandler,
          code,
          secondary as String,
          holder as List<String>,
          extras as Throwable?,
      )
    } else {
      a(
          primary as Nudge,
          secondary as AmplitudeEngagementImpl,
          code,
          holder as Ref.ObjectRef<Map<String, Any?>>,
          extras as Map<String, Any?>,
      )
    }
  }
}
