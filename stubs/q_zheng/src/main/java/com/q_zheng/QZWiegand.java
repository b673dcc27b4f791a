package com.q_zheng;

import android.content.Context;

/**
 * Stand-in for the RK board maker's QZWiegand, not its code. The Wiegand port is wired out to
 * in: what writeV2 sends with a known length (26, 32, 34, 37) reaches the callback of a running
 * startReadingV2, at once and on the writer's thread.
 */
public class QZWiegand {

    public interface QZWiegandCallBackV2 {
        void onNewDataV2(byte[] bytes, int length);
    }

    private static QZWiegand instance;
    private volatile QZWiegandCallBackV2 reader;

    private QZWiegand() {
    }

    public static synchronized QZWiegand getInstance(Context context) {
        if (instance == null) {
            instance = new QZWiegand();
        }
        return instance;
    }

    public void startReadingV2(QZWiegandCallBackV2 callBack) {
        reader = callBack;
    }

    public boolean writeV2(byte[] bytes, int length) {
        if (length != 26 && length != 32 && length != 34 && length != 37) {
            return false;
        }
        QZWiegandCallBackV2 callBack = reader;
        if (callBack != null) {
            callBack.onNewDataV2(bytes.clone(), length);
        }
        return true;
    }

    public void realese() {
        reader = null;
    }
}
