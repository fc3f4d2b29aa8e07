/*
 * A CreationExtras that can change after construction: get casts the stored value to the key's
 * type, and set replaces any earlier value under the same key.
 */
package app.viewmodel

/**
 * 可变创建extras
 */
class MutableCreationExtras (
    initialExtras: CreationExtras = Empty
) : CreationExtras() {

    /**
     * 将原对象中所有的键值对数据存放到新对象中
     */
    init {
        values.putAll(initialExtras.values)
    }
    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values[key] as T?
    }

    /**
     * 设置一对键值对
     */
    operator fun <T> set(key: Key<T>, t: T) {
        values[key] = t
    }
}
