package shiva.nm.device;

import shiva.nm.core.ClientObject;

/**
 * Where a device is reached: its host (IP address or name; the file path
 * for a file device), read community and password.
 */
public class AddressInfo extends ClientObject
{
	protected String host;
	protected String community;
	protected String password;

	public AddressInfo()
	{
	}

	public AddressInfo(String host, String community, String password)
	{
		this.host = host;
		this.community = community;
		this.password = password;
	}

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public String getCommunity()
	{
		return community;
	}

	public void setCommunity(String community)
	{
		this.community = community;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String toString()
	{
		return String.valueOf(host);
	}
}
