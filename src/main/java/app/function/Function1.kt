/*
 * One-argument function type, contravariant in P1 and covariant in R.
 */
package app.function

import app.core.FunctionBase

interface Function1<in P1, out R>: FunctionBase<R>  {
    operator fun invoke(arg1: P1): R
}
