/*
 * Gives any reflective Type its raw class through Moshi's Types.getRawType.
 */
package typeutil

import com.squareup.moshi.Types
import java.lang.reflect.Type

val Type.rawType: Class<*> get() = Types.getRawType(this)
