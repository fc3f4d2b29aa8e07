/*
 * Abstract source of random ints with a shared defaultInstance that passes each nextInt2 call on
 * to the RandomSource returned by RandomFactory.create(). When serialized, that default writes a
 * placeholder whose readResolve returns defaultInstance, so deserializing gives back the shared
 * object rather than a new copy.
 */
package app.random

import java.io.Serializable

import app.platform.RandomFactory

abstract class RandomSource {

    abstract fun nextInt2(): Int

    companion object {

        val defaultInstance: RandomSource = DefaultRandomSource()

        private val defaultRandom: RandomSource = RandomFactory.create()
    }

    private class DefaultRandomSource : RandomSource(), Serializable {

        // 序列化时写出占位对象, 反序列化后还原为默认实例
        private fun writeReplace(): Any {
            return SerializedDefault.instance
        }

        override fun nextInt2(): Int {
            return defaultRandom.nextInt2()
        }

        private class SerializedDefault : Serializable {
            private fun readResolve(): Any {
                return defaultInstance
            }

            companion object {
                val instance = SerializedDefault()
            
                private const val serialVersionUID = 0L
            }
        }
    }
}
