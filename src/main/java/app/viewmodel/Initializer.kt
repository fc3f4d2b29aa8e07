package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * 初始化器
 */
internal class Initializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
