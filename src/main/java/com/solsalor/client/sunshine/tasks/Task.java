/*
 * Unit of work with no arguments or result; items return one from getAction.
 */
package com.solsalor.client.sunshine.tasks;

public interface Task {

    void run();

}
