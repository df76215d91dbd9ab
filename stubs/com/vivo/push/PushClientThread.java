// Stand-in for the vivo push SDK (com.vivo.push): its task runner (runs the task on a new thread).
package com.vivo.push;

public class PushClientThread {
    public static void post(Runnable task) {
        new Thread(task, "vivo-push").start();
    }
}
