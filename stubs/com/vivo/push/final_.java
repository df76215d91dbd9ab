// Stand-in for the vivo push SDK (com.vivo.push): its task runner (runs the task on a new thread).
package com.vivo.push;

public class final_ {
    public static void for__3(Runnable task) {
        new Thread(task, "vivo-push").start();
    }
}
