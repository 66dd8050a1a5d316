package com.solsalor.client.sunshine.flow2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a handler method with the names of the flow events it is called on.
 * One method can listen on several events.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FlowEvent {

	/**
	 * Each name is an event the method is called on. Runtime retention keeps this readable through
	 * reflection.
	 */
	String[] events();
}
