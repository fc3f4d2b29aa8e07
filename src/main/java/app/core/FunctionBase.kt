package app.core

/**
 * Common supertype of the app.function FunctionN interfaces: a function returning R.
 */
interface FunctionBase<out R>
