/*
 * Asks for several runtime permissions and reports a grant flag for each permission name.
 * getSynchronousResult is checked first and skips the launch when nothing is requested or
 * everything is already granted. Otherwise createIntent packs the names into a permission-request
 * intent, and parseResult turns the returned names and grant codes into the map.
 */
package app.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import app.result.contract.ActivityResultContract.SyncResult

class RequestMultiplePermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    companion object {
        /**
         * Builds the intent without a Context or a contract instance.
         */
        fun createIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createIntent(input)
    }

    override fun getSynchronousResult(context: Context, input: Array<String>): SyncResult<Map<String, Boolean>>? {
        if (input.isEmpty()) return SyncResult(emptyMap())
        val isGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        // A single permission that is not granted gives null, which means there is no synchronous
        // answer.
        return if (isGranted) SyncResult(input.associate { it to true }) else null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        // zip stops at the shorter array, so with three names and two codes the third name is left
        // out of the map.
        return permissions.asList().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }
}
