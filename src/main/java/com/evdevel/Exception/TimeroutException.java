/*
 * Checked exception that keeps a message and a cause; GameManager.post throws it with the command
 * name as the message.
 */
package com.evdevel.Exception;

public class TimeroutException extends Exception {
	public TimeroutException(String message, Throwable cause) {
		super(message, cause);
	}
}
