/*
 * Holds one page of coupons together with its paging counts and first/last-page flags.
 */
package elledor.zsw.smartsport.entitys.response

data class DHSCouponListVo(
    var total: String? = null,
    var limit: String? = null,
    var pages: String? = null,
    var pageNumber: String? = null,
    var lastPage: Boolean? = null,
    var firstPage: Boolean? = null,
    var list: List<DHSCouponVo>? = null
)
