/*
 * Launches a caller-built Intent unchanged and wraps the result code and returned Intent into an
 * ActivityResult, never giving a synchronous result.
 */
package app.result.contract

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

class StartIntentForResultContract : ActivityResultContract<Intent, ActivityResult>() {

    companion object {}

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

}
