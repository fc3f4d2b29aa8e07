package app.random

import java.util.Random

internal abstract class RandomProvider : RandomSource() {
    override fun nextInt2(): Int {
        return random.nextInt()
    }

    /**
     * 获取一个 `Random` 实例
     * @return `Random`
     */
    abstract val random: Random
}
