/*
 * An empty LogEvent implementation that carries no data.
 */
package com.solsalor.client.logging.nop;

import com.solsalor.client.logging.api.LogEvent;

public class NullLogEvent implements LogEvent {

}
