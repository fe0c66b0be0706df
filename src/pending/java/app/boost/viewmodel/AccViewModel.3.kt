/*
 * Provides timed flows for a boost screen: a one-second countdown, a five-second poll of
 * SpeedTester's speed, and a collector that pushes each received pair into 30-slot chart windows.
 */
package app.boost.viewmodel

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.SpeedTester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
class AccViewModel : ViewModel() {

    fun startDownTime(count: Int) {
        viewModelScope.launch {
            flow {
                // Emits count-1 down to 1, one per second: count 5 gives 4, 3, 2, 1, and count 1
                // or less emits nothing.
                for (i in count - 1 downTo 1) {

                    delay(1000)
                    emit(i)
                }
            }.flowOn(Dispatchers.IO) // 子线程中运行
                .onEach { item ->
                }.catch { cause ->
                    // 异常捕捉
                }
                .collect { item ->
                }
        }
    }

    inner class ChartUpdateCollector : FlowCollector<Pair<Int, Int>> {
        var index = 0

        override suspend fun emit(value: Pair<Int, Int>) {
            // The old value is tested, so this throws only after index wraps past Int.MAX_VALUE.
            if (index++ < 0) {
                // overflow
                throw ArithmeticException("Index overflow has happened")
            }
            // Shifts both windows one slot left and writes the new pair, capped at 300, into slot
            // 29; pair (450, 120) stores 300 and 120.
            for (i in 0..29) {
                when {
                    i <= 28 -> {
                        slotStatesList[i] = slotStatesList[i + 1]
                        slotStates[i] = slotStates[i + 1]
                    }
                    else -> {
                        // 此处进行数据过滤
                        slotStatesList[i] = if (value.second > 300) 300 else value.second
                        slotStates[i] = if (value.first > 300) 300 else value.first
                    }
                }
            }
            sampleDelay = if(sampleDelay>300)600 else 300
            sampleDelay=300
            // Level states receive the uncapped values, so 450 reaches maxLevelState.
            maxLevelState.value = value.first
            levelState.value = value.second
        }
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    fun timeFLow() = flow {
        // Runs until the collecting scope is cancelled.
        while (true) {
            emit(SpeedTester.speedState.value)
            delay(5000)
        }
    }

}
