package shiva.nm.iniparser;

/**
 * Exceptions thrown by the IniParser classes
 */
public class IniParserException extends RuntimeException
{
	/**
	 * Create an IniParserException
	 * @param strDetail Detail String to set in the exception
	 */
	public IniParserException(String strDetail)
	{
	    // Unchecked, so the parser methods throw it without declaring it.
	    super(strDetail);
	}
}
