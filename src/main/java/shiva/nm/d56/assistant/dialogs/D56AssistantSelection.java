/*
 * Carries a wizard page's result to the manager: an optional next page name and an optional list
 * of client objects. The accessors cope with a missing list, so clientObjectAt gives null and
 * getCOElementNumber gives 0.
 */
package shiva.nm.d56.assistant.dialogs;

import java.util.Vector;

import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.assistant.AssistantSelection;

/**
 * a simple class holds return values from the configuration assistant panels
 */
public class D56AssistantSelection
    extends AssistantSelection
{
  /**
   * Null unless one of the array constructors built it.
   */
  private Vector m_clientObjects;
  private String m_string;

  public D56AssistantSelection()
  {
  }

  public D56AssistantSelection(String string)
  {
    m_string = string;
  }

  public D56AssistantSelection(ClientObject[] clObjs)
  {
    int i;
    m_clientObjects = new Vector(clObjs.length);
    for (i = 0; i < clObjs.length; i++ )
    {
      m_clientObjects.addElement(clObjs[i]);
    }
  }

  public D56AssistantSelection(ClientObject[] clObjs, String string)
  {
    this(clObjs);
    m_string = string;
  }

  public ClientObject clientObjectAt(int index)
  {
    ClientObject co = null;
    // An index at or past the size gives null instead of an exception.
    if ( (m_clientObjects != null) && (index < m_clientObjects.size()))
      co = (ClientObject) m_clientObjects.elementAt(index);
    return co;
  }

  public int getCOElementNumber()
  {
    int numElements = 0;
    if (m_clientObjects != null)
      numElements = m_clientObjects.size();
    return numElements;
  }

  public String getString()
  {
    return m_string;
  }
}
