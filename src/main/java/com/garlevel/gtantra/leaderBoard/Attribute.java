package com.garlevel.gtantra.leaderBoard;

/******************************************************************************************

//The Attribute class holds a named attribute and its data, both as strings,
//like a name, a birth date or any other custom attribute.
*
********************************************************************************************/
public class Attribute
{
	//Overloaded constructor
	public Attribute(String sAttributeName, String sAttributeData)
	{
		_SAttributeName = sAttributeName;
		_SAttributeData = sAttributeData;
	}

	//only for populating data
	protected Attribute()
	{}

	//getter for attribute data
	public String get_AttributeData()
	{
		// Returns null if the object came from the protected constructor and this was never set.
		return _SAttributeData;
	}

	//setter for attribute data
	protected void set_AttributeData(String _SAttributeData)
	{
		// The setters are protected, so only subclasses and this package can change an attribute
		// after construction.
		this._SAttributeData = _SAttributeData;
	}

	//getter for attribute name
	public String get_AttributeName()
	{
		return _SAttributeName;
	}

	//setter for attribute name
	protected void set_AttributeName(String _SAttributeName)
	{
		this._SAttributeName = _SAttributeName;
	}

	//stores the name of the attribute
	private String _SAttributeName;
	//stores the actual data in form of string
	private String _SAttributeData;
}
