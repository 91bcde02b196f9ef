/*
 * Callback that receives the countdown's remaining seconds on each tick.
 */
package app.adapters

interface CountDownListener {
    fun onTick(countDownInSeconds: Long)
}
