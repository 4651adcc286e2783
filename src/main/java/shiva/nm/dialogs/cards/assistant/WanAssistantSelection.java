/*
 * Snapshot of what the user chose on a WAN assistant panel: a display string, an index (-1 when
 * none applies) and a tag, which WanHelp.setValue writes into the primitive. There is one
 * constructor per control kind, plus one that carries the primitive itself. The panel info it
 * holds supplies the primitive name and decides the next panel.
 */
package shiva.nm.dialogs.cards.assistant;

import java.awt.Choice;
import java.awt.TextComponent;
import java.util.Vector;

import joltz.MultiColumnList;

import jclass.bwt.JCLabel;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;

/**
 * The selection made in a WanAssistantPanel.
 * Methods give one way to get more information about what
 * was selected.
 *
 * @see WanAssistantPanel
 */

public class WanAssistantSelection extends AssistantSelection {

    private Object          _tag;
    private String          _string;
    private int             _index = -1;
    private WanPanelInfo    _panelInfo;
    
    /**
     * Requires a selected row. The string is the first column, and the tag is the row's tagalong,
     * taken from the extra tag vector given to refreshList if there was one.
     */
    public WanAssistantSelection(WanPanelInfo info, MultiColumnList list){
        _panelInfo = info;
        _string = list.getSelectedItem().getCellValue(0);
        _index = list.getSelectedIndex();
        setTag(list.getSelectedItem().getTagalong()); 
    }
    
    /**
     * The tag is the raw value at the same position in WanHelp.getValues, so button i maps to the
     * primitive's i-th value; for a Bool, button 1 gives Integer 1.
     */
    public WanAssistantSelection(WanPanelInfo info, TSRadioButtonGroup group){
        _panelInfo = info;
        _string = ((JCLabel)group.getCurrent()).getText();
        _index = group.getCurrentIndex();
        Vector v = WanHelp.getValues(info.primitive());
        setTag(v.elementAt(group.getCurrentIndex()));
    }
    
    public WanAssistantSelection(WanPanelInfo info, TSComboBox combo){
        _panelInfo = info;
        _string = ((Choice)combo).getSelectedItem();
        _index = ((Choice)combo).getSelectedIndex();
        Vector v = WanHelp.getValues(info.primitive());
        setTag(v.elementAt(((Choice)combo).getSelectedIndex()));
    }
    
    /**
     * Both string and tag are the field text, which setValue passes to a OneNumberRangeString or
     * parses as a number.
     */
    public WanAssistantSelection(WanPanelInfo info, TSLtdTextField text){
        _panelInfo = info;
        _index = -1;
        _string = ((TextComponent)text).getText();
        setTag(((TextComponent)text).getText());
    }
    
    /**
     * The tag is the primitive object itself, which no setValueImpl accepts, so setValue returns
     * false for it.
     */
    public WanAssistantSelection(WanPanelInfo info){
        _panelInfo = info;
        _string = info.primitiveName();
        _index = -1;
        setTag(info.primitive());
    }
    
    public String getString(){
        return _string;
    }
    
    public int getIndex(){
        return _index;
    }
    
    public Object getTag(){
        return _tag;
    }
    
    public WanPanelInfo getInfo(){
        return _panelInfo;
    }
    
    public String getName(){
        return getInfo().primitiveName();
    }

    public void setTag(Object tag){
        _tag = tag;
    }

    public String getNextPanel(){
        return getInfo().getNextPanel(this);
    }
    
    /**
     * Gives e.g. X: - String "a" - Index 2 - Tag 5.
     */
    public String toString(){
        return new StringBuffer(String.valueOf(getName())).append(": - String \"").append(getString()).append("\" - Index ").append(getIndex()).append(" - Tag ").append(getTag()).toString();
    }
    
}
