package com.solsalor.client.network;

/**
 * Runs clear() on its own thread so disconnecting never blocks the thread that starts it.
 */
class DisconnectThread extends Thread {

    final RequestManager manager;
    final ResourceStore connection;

    DisconnectThread(final RequestManager manager, final ResourceStore connection) {
        this.manager = manager;
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.clear();
    }

}
