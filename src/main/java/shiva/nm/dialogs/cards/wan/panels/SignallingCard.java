package shiva.nm.dialogs.cards.wan.panels;

import com.pelberel.resources.manager.ResUtil;

import joltz.GroupPanel;

import shiva.nm.clientconfig.WANInterface;

/**
 * Base for the per-signalling WAN panels, titled from a resource key.
 */
public abstract class SignallingCard extends GroupPanel {
    public SignallingCard(String titleResource) {
        super(ResUtil.get(titleResource));
		setAlignLeft();    
	}

    /**
     * Controls are added here, not in the constructor, so setup such as PRICard's card name can
     * happen first.
     */
    public abstract void initializeControls();
    
    /*
     * Cette methode doit mettre a jour les composantes de l'affichage en
     * fonction des valeures passees.
     *  
     */
    public abstract void setValues(WANInterface wi);
    
    /*
     * Cette methode doit mettre a jour les valeurs passees en fonction des
     * composantes de l'affichage.
     *  
     */
    public abstract void getValues(WANInterface wi);
}
