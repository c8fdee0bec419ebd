// Stand-in for the Firebase Realtime Database SDK, which no registry serves: one node of the JSON
// tree. value gives plain values (Map in key order, List, String, Long or Double, Boolean, null);
// getValue(Class) maps the node with Gson, so the app's models keep their no-arg defaults.
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class DataSnapshot internal constructor(val key: String?, private val node: JsonElement?) {

    val value: Any?
        get() = toPlain(node)

    /**
     * Child nodes in key order, as the database orders them: integer keys first, numerically,
     * then the others as strings; null entries are left out.
     */
    val children: Iterable<DataSnapshot>
        get() = when (node) {
            is JsonObject -> node.keySet().sortedWith(keyOrder).map { it to node.get(it) }
            is JsonArray -> node.mapIndexed { index, child -> index.toString() to child }
            else -> emptyList()
        }.filter { !it.second.isJsonNull }.map { DataSnapshot(it.first, it.second) }

    fun <T> getValue(valueType: Class<T>): T? = gson.fromJson(node ?: JsonNull.INSTANCE, valueType)

    private companion object {
        val gson = Gson()

        val keyOrder = Comparator<String> { a, b ->
            val ia = a.toIntOrNull()
            val ib = b.toIntOrNull()
            when {
                ia != null && ib != null -> ia.compareTo(ib)
                ia != null -> -1
                ib != null -> 1
                else -> a.compareTo(b)
            }
        }

        fun toPlain(element: JsonElement?): Any? = when {
            element == null || element.isJsonNull -> null
            element is JsonObject -> element.keySet().sortedWith(keyOrder).associateWith { toPlain(element.get(it)) }
            element is JsonArray -> element.map { toPlain(it) }
            else -> {
                val primitive = element.asJsonPrimitive
                when {
                    primitive.isBoolean -> primitive.asBoolean
                    primitive.isNumber -> primitive.asString.let { it.toLongOrNull() ?: it.toDouble() }
                    else -> primitive.asString
                }
            }
        }
    }
}
