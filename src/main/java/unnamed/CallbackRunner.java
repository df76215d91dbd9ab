/*
 * Starts the host's service when run, so the start can run as a task.
 */
package unnamed;

class CallbackRunner implements Runnable {
    final ServiceHost host;

    CallbackRunner(ServiceHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.service.start();
    }
}
