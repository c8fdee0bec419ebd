// Stand-in for the Firebase Realtime Database SDK, which no registry serves: a reference is a
// '/'-separated path into the JSON tree that FirebaseDatabase reads from its local file.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class DatabaseReference internal constructor(private val path: String) {

    /** Succeeds with the snapshot at the path; fails when the file can't be read or parsed. */
    fun get(): Task<DataSnapshot> {
        val source = TaskCompletionSource<DataSnapshot>()
        val snapshot = try {
            snapshot()
        } catch (e: Exception) {
            source.setException(e)
            return source.task
        }
        source.setResult(snapshot)
        return source.task
    }

    /** Delivers the data once, posted on the main looper; onCancelled when the file can't be read. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        val result = runCatching { snapshot() }
        Handler(Looper.getMainLooper()).post {
            result.fold(
                { listener.onDataChange(it) },
                { listener.onCancelled(DatabaseError(it.message ?: it.toString())) },
            )
        }
        return listener
    }

    private fun snapshot(): DataSnapshot {
        val segments = path.split('/').filter { it.isNotEmpty() }
        var node: JsonElement? = FirebaseDatabase.readTree()
        for (segment in segments) {
            node = when (val current = node) {
                is JsonObject -> current.get(segment)
                is JsonArray -> segment.toIntOrNull()?.takeIf { it in 0 until current.size() }?.let { current.get(it) }
                else -> null
            }
        }
        return DataSnapshot(segments.lastOrNull(), node)
    }
}
