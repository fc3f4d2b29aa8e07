package reflect

import app.core.FunctionBase

/**
 * A function that has a name.
 */
interface NamedFunction<out R> : Named<R>, FunctionBase<R>
