/*
 * Reconciles the IM client's blacklist with one page of server entries once the IM client returns
 * its list. Accounts on the page but missing from IM are added, and IM users absent from the page
 * are removed. Both changes go through the activity's application, matching blackAccountId against
 * userName.
 */
package elledor.zsw.smartsport.module.personal.ui

import cn.jpush.im.android.api.callback.GetBlacklistCallback
import cn.jpush.im.android.api.model.UserInfo
import elledor.zsw.smartsport.entitys.response.BlackVo

// Syncs the IM blacklist with the server's list
class BlacklistCallback(val blackList:List<BlackVo>,val activity: BlacklistActivity): GetBlacklistCallback() {
    /**
     * Neither code nor message is checked. For example, a server page of a,b against IM users b,c
     * adds a and removes c.
     */
    override fun gotResult(code: Int, message: String, users: List<UserInfo>) {
        val toAdd = arrayListOf<String>()
        for (item in blackList) {
            // Entries without an account id are skipped and never added.
            if (item.blackAccountId != null) {
                var had = false
                for (user in users) {
                    if (item.blackAccountId!! == user.userName) {
                        had = true
                        break
                    }
                }
                if (!had) {
                    toAdd.add(item.blackAccountId!!)
                }
            }
        }
        if (toAdd.size > 0) {
            activity.myApplication.addToBlacklist(toAdd)
        }
        val toDelete = arrayListOf<String>()
        for (item in users) {
            var had = false
            for (user in blackList) {
                if (item.userName == user.blackAccountId) {
                    had = true
                    break
                }
            }
            if (!had) {
                toDelete.add(item.userName)
            }
        }
        if (toDelete.size > 0) {
            activity.myApplication.removeFromBlacklist(toDelete)
        }
    }

}
