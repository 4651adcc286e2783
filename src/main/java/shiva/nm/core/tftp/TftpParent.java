package shiva.nm.core.tftp;

import java.net.InetAddress;

/**
 * The owner of a TFTPServer: decides who may read which file and is told
 * how each transfer goes.
 */
public interface TftpParent
{
	/** @return whether a device at anAddress may read files */
	public boolean isIPAddressCorrect(InetAddress anAddress);

	/** @return whether the file asked for may be served */
	public boolean tftpValidFileRequest(String reqFile);

	/** A transfer of file to address begins. */
	public void tftpSessionStarts(String address, String file);

	/** transferred of fileSize bytes have been acknowledged. */
	public void tftpSessionUpdate(long fileSize, long transferred);

	/** A transfer of file to address is over (complete or not). */
	public void tftpSessionEnds(String address, String file);
}
