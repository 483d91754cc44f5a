package com.brirovia.ite;

/**
 * Callback through which an exception is handed back to the notifier's holder.
 */
public interface IErrorNotify
{
	/**
	 * Notify the error exception to the object who hold this notifier.
	 * @param exception the error exception
	 */
	public void errorNotify(Exception exception);
}
