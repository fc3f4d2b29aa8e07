/*
 * Declares Checkin, a class with no fields, methods or annotations.
 */
package elledor.zsw.smartsport.entitys.other;

public class Checkin {
}
