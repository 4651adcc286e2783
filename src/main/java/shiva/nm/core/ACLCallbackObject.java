/*
 * Base callback object recording the ACL that raised it.
 */
package shiva.nm.core;

public abstract class ACLCallbackObject
{
	ACL acl;

	ACLCallbackObject( ACL acl )
	{
		this.acl = acl;
	}

	public abstract String toString();
}
