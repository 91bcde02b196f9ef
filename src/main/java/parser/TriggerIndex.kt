package parser

import com.selrodor.live.model.CUETriggerable

/**
 * Maps each trigger symbol of the services to its service. Where two services share a symbol, the
 * first one keeps it.
 */
internal fun <T : CUETriggerable> byTrigger(services: List<T>?): Map<String, T> {
    val map = LinkedHashMap<String, T>()
    services?.forEach { service ->
        service.service.triggers?.forEach { map.putIfAbsent(it.symbol, service) }
    }
    return map
}
