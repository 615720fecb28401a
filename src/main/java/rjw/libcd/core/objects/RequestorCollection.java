/*
 * Keeps Requestor objects in a linked list in the order they were added and hands them out as a
 * typed array; duplicates are kept, and removeRequestor drops only the first equal entry.
 */
package rjw.libcd.core.objects;

import java.util.LinkedList;

/**
 * This class provides with a linked arraylist object is actually a collection of requestor
 * objects
 */
public class RequestorCollection 
{
	private LinkedList requestorObjects = new LinkedList();
	
	public RequestorCollection (){}
	
	
	public void addRequestor( Requestor _Requestor )
	{
		requestorObjects.add( _Requestor );
	}
	
	public void removeRequestor( Requestor _Requestor )
	{
		
		requestorObjects.remove( _Requestor );
	}
	
	public Requestor[] toRequestorArray()
	{
		Object[] o = requestorObjects.toArray();
		
		if ( o == null )
			return null;
		
		// Each entry is cast one by one because the list is untyped.
		Requestor[] r = new Requestor[o.length];
		
		for ( int i = 0; i < r.length; i++ )
		{
			r[i] = (Requestor)o[i];
		}
		
		return r;
	}
	
	public int getLength()
	{
		return requestorObjects.size();
	}
	
}
