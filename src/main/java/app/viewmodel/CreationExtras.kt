/*
 * Holds typed key-value extras for view-model creation in a mutable values map, leaves get to
 * subclasses, and Empty answers null for every key.
 */
package app.viewmodel

/**
 * 创建扩展
 */
abstract class CreationExtras {

    /**
     * 集合
     */
    val values: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * 键
     */
    interface Key<T>

    /**
     * 返回这个键的当前值，如果键不存在或值为空，则返回null
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * 空
     */
    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T?  = null
    }
}
