/*
 * Builds view models from the registered initializers by comparing the requested Class with each
 * initializer's class and passing the given extras to every match. A class with no registered
 * initializer ends in IllegalArgumentException naming that class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 初始化工厂
 */
internal class InitializerFactory(
    private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {
    // lifecycle 2.3.1's Factory has only create(modelClass); the initializers get empty extras.
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.Empty)

    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // 依次调用所有匹配的初始化器，以最后一个的结果为准
        for (initializer in initializers) {
            // Matching is exact equality, so an initializer registered for a superclass is not
            // used when a subclass is requested.
            if (initializer.viewModelClass == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
