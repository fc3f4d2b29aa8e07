package app.result.contract

import android.content.Context
import android.content.Intent

/**
 * Describes how to build the launch Intent for an input and turn the returned result into O.
 */
public abstract class ActivityResultContract<I, O> {

    /**
     * 根据输入创建用于启动目标Activity的[Intent]。
     */
    public abstract fun createIntent(context: Context, input: I): Intent

    /**
     * 将[resultCode]和返回的[Intent]转换为结果。
     *
     * @param resultCode 目标Activity返回的结果代码。
     * @param intent 目标Activity返回的[Intent]，可能为null。
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * 如果此契约可以同步生成结果，例如无需启动Activity，则此方法可返回非null值。
     *
     * @param context 仅在方法执行期间使用。
     * @param input 与传给[createIntent]相同的输入。
     *
     * @return 同步结果，没有同步结果时为null。
     */
    @Suppress("UNUSED_PARAMETER")
    public open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? = null

    /** 表示契约可以同步解决 */
    public class SyncResult<T>
    public constructor(
            public val value: T
    )

}
