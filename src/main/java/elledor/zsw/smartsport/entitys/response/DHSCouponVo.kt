/*
 * Describes a single coupon as Gson maps it from JSON: its id, amounts, text, image link, validity
 * period, timestamps, status and purchase link.
 */
package elledor.zsw.smartsport.entitys.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null. Dates are kept as raw strings and are never parsed here.
 */
data class DHSCouponVo(
    @SerializedName("couponId") var couponId: Long? = null,
    @SerializedName("coinExchanger") var coinExchanger: Int? = null,
    @SerializedName("couponAmount") var couponAmount: Int? = null,
    @SerializedName("couponDescription") var couponDescription: String? = null,
    @SerializedName("couponDetail") var couponDetail: String? = null,
    @SerializedName("backgroundUrl") var backgroundUrl: String? = null,
    @SerializedName("periodFrom") var periodFrom: String? = null,
    @SerializedName("periodEnd") var periodEnd: String? = null,
    @SerializedName("createTime") var createTime: String? = null,
    @SerializedName("updateTime") var updateTime: String? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("purchaseLink") var purchaseLink: String? = null
)
