package com.pushwoosh.tags

/** Stand-in for the push SDK's tag set (see com.pushwoosh.Pushwoosh): lists of strings by key. */
class TagsBundle internal constructor(internal val values: Map<String, List<String>>) {

    fun getList(key: String): List<String>? = values[key]

    class Builder {
        private val values = mutableMapOf<String, List<String>>()

        fun putList(key: String, value: List<String>): Builder = apply { values[key] = value.toList() }

        fun build(): TagsBundle = TagsBundle(values.toMap())
    }
}
