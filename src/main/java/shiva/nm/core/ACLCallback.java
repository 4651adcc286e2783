/*
 * Receiver of callback objects passed on by ACLCallbackController.
 */
package shiva.nm.core;

public interface ACLCallback
{
	void signal(ACLCallbackObject obj);
}
