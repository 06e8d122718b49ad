/*
 * Builds a Message from the shared pool with a code and a string payload.
 */
package com.yb.gxjcy.utils.currency;

import android.os.Message;

public class MyMessage {

    public static Message getMessage(int what, String obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }
}
