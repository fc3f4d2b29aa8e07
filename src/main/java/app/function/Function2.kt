/*
 * Two-argument function type; its parameters are contravariant and R is covariant.
 */
package app.function

import app.core.FunctionBase

interface Function2<in P1, in P2, out R>: FunctionBase<R>  {
    operator fun invoke(arg1: P1, arg2: P2): R
}
