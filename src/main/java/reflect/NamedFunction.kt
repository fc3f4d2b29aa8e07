package reflect

import function.FunctionBase

/**
 * A function that has a name.
 */
interface NamedFunction<out R> : Named<R>, FunctionBase<R>
