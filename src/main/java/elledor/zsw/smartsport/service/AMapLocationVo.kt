package elledor.zsw.smartsport.service

import java.io.Serializable

/**
 * The last location fix the app stored (under "obj_location"), in degrees; 0.0 when unknown.
 */
class AMapLocationVo : Serializable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
