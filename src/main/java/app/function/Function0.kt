/*
 * Zero-argument function type returning R, invoked as f() through invoke.
 */
package app.function

import app.core.FunctionBase

interface Function0<out R>: FunctionBase<R>  {
    operator fun invoke(): R
}
