package com.q_zheng;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RK board maker's QZhengGPIOManager, not its code: no pin is driven, each line
 * keeps the level last set. A line never set reads -1.
 */
public class QZhengGPIOManager {

    private static QZhengGPIOManager instance;
    private final Map<Integer, Integer> levels = new HashMap<>();

    private QZhengGPIOManager() {
    }

    public static synchronized QZhengGPIOManager getInstance(Context context) {
        if (instance == null) {
            instance = new QZhengGPIOManager();
        }
        return instance;
    }

    public synchronized void setGpioValue(int gpio, int value) {
        levels.put(gpio, value);
    }

    public synchronized int getGpioValue(int gpio) {
        Integer level = levels.get(gpio);
        return level == null ? -1 : level;
    }
}
