package rjw.libcd.core.objects;

/**
 * Describes a method of a class to be called with the given parameters
 */
public class Requestor
{
	private Class clazz;
	private String sMethod;
	private String[] parameters;
	boolean bExecuteOnFail = false;
	
	/**
	 * Creates a new instance of the class
	 * @param _Clazz		class to be loaded
	 * @param _Method		method to be loaded
	 * @param _Parameters	[in] field values of the object
	 */
	public Requestor( Class _Clazz, String _Method, String[] _Parameters , boolean _bExecuteOnFail )
	{
		clazz = _Clazz;
		sMethod = _Method;
		parameters = _Parameters;
		bExecuteOnFail = _bExecuteOnFail;
	}
	
	public Requestor( Class _Clazz, String _Method, String[] _Parameters )
	{
		clazz = _Clazz;
		parameters = _Parameters;
		sMethod = _Method;
	}
	
	public Class getClazz()
	{
		return clazz;
	}
	
	public String getMethod()
	{
		return sMethod;
	}
	
	public String[] getParameters()
	{
		return parameters;
	}
	
	public boolean getExecuteOnFail()
	{
		return bExecuteOnFail;
	}
	
}
