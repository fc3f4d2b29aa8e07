package reflect

/**
 * Something a type can be made from, such as a class ([ClassInfo]).
 */
interface Classifier
