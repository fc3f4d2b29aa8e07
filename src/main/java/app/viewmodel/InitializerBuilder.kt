/*
 * Collects class-to-lambda initializers in call order and turns them into a
 * ViewModelProvider.Factory; build copies the list into an array, so initializers added afterwards
 * do not reach a factory already built.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** The DSL marker of lifecycle 2.5, which lifecycle 2.3.1 lacks. */
@DslMarker
annotation class ViewModelFactoryDsl

@ViewModelFactoryDsl
class InitializerBuilder {
    private val initializers = mutableListOf<Initializer<*>>()
    /**
     * 添加初始化器
     */
    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (CreationExtras) -> T
    ) {
        initializers.add(
            Initializer(
                viewModelClass = clazz.java,
                initializer = initializer
            )
        )
    }

    /**
     * Calling addInitializer twice for one class keeps both entries; the factory then decides
     * which result is used.
     */
    fun build(): ViewModelProvider.Factory {
        return InitializerFactory(*initializers.toTypedArray())
    }
}
