/*
 * Builds the "Views" page of the preferences dialog and moves the default view, graphic view
 * options, toolbar and status bar settings between its controls and a shared Preferences store.
 * CreateControls builds the widgets once. InitialiseControls then reads the "Views", "Toolbar" and
 * "Statusbar" entries into them, and OKClicked writes the same section and key pairs back. The
 * default view is stored as a class name string, and any stored value other than the icon or file
 * class selects the graphical button. Both later methods use controls made in CreateControls, so
 * it must run first.
 */
package com.pelberel.nm.frontend.dialogs.preferences;

import com.pelberel.nm.frontend.Preferences;
import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

public class PrefView extends DialogPanel {
    /**
     * Set only at the end of CreateControls, so a second call returns false without rebuilding or
     * re-adding any widgets.
     */
    boolean fInitialized=false;

    PicturePanel picturePanel;
    Image bigImage;

    MyPanel mainPanel;
    TSRadioButtonGroup defaultViewGroup;
    TSRadioButton  graphical;
    TSRadioButton  icons;
    TSRadioButton  text;

    TSCheckbox graphicalFront;
    TSCheckbox graphicalStack;

    GroupPanel toolbarPanel;
    TSCheckbox showToolbar;

    GroupPanel statusbarPanel;
    TSCheckbox showStatusbar;

    Preferences preferences;
    public PrefView(Preferences preferences) {
        super("IDH_PrefView");

        this.preferences = preferences;
        // Loaded here rather than in CreateControls because the picture panel built there takes
        // this image.
        bigImage = DialogUtil.getImage("IDR_Preferences32");
    }
    /**
     * Returns true only on the call that builds the controls; every later call returns false and
     * leaves the existing widgets as they are.
     */
    public boolean CreateControls() {
        if(fInitialized)
            return false;


        this.setLayout(new GridBagLayout());

        // The bundle text for IDS_ViewsPreferences holds a {0} placeholder, and the product name
        // string is passed as the second argument to fill it.
        picturePanel = new PicturePanel(bigImage,
            ResUtil.get("IDS_ViewsPreferences",ResUtil.get("IDS_ShivaNetManager")));
        DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

        mainPanel = new MyPanel();
        mainPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

        GroupPanel defView=new GroupPanel(ResUtil.get("IDS_ViewsDefaultView"));
        defView.setLayout(new GridBagLayout());
        defView.setAlignLeft();
        DialogUtil.constrain(mainPanel,defView,0,0,2,1,GridBagConstraints.HORIZONTAL,
            GridBagConstraints.NORTHWEST,1.0,0.0,0,0,10,0);
        // The three view buttons go into this group, and the group goes into the "Default View"
        // panel, not the buttons one by one.
        defaultViewGroup=new TSRadioButtonGroup();
        defaultViewGroup.setOrientation(TSRadioButtonGroup.VERTICAL);
        graphical=new TSRadioButton(ResUtil.get("IDS_ViewsDefaultGraphical"));
        DialogUtil.constrain(defView, defaultViewGroup, 0, 0, 1, 1, GridBagConstraints.NONE,GridBagConstraints.WEST, 1.0, 1.0,
            0, 10, 0, 0);
        icons=new TSRadioButton(ResUtil.get("IDS_ViewsDefaultIcons"));
        text=new TSRadioButton(ResUtil.get("IDS_ViewsDefaultText"));
        defaultViewGroup.add(graphical);
        defaultViewGroup.add(icons);
        defaultViewGroup.add(text);


        GroupPanel graphicParams = new GroupPanel(ResUtil.get("IDS_ViewsGraphicalParams"));
        graphicParams.setLayout(new GridBagLayout());
        graphicParams.setAlignLeft();
        DialogUtil.constrain(mainPanel, graphicParams, 0, 1, 2, 1,
            GridBagConstraints.HORIZONTAL,
            GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 10,
            0);

        graphicalFront = new TSCheckbox(ResUtil.get("IDS_ViewsGraphicalParamsFront"));
        DialogUtil.constrain(graphicParams, graphicalFront, 0, 1, 1, 1, GridBagConstraints.NONE,GridBagConstraints.WEST, 1.0,
            1.0, 0, 10, 0, 0);

 		graphicalStack = new TSCheckbox(ResUtil.get("IDS_ViewsGraphicalParamsStack"));
        DialogUtil.constrain(graphicParams, graphicalStack, 0, 2, 1, 1, GridBagConstraints.NONE,GridBagConstraints.WEST, 1.0,
            1.0, 0, 10, 0, 0);

        toolbarPanel = new GroupPanel(ResUtil.get("IDS_Toolbar"));
        toolbarPanel.setAlignLeft();
        toolbarPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(mainPanel, toolbarPanel, 0, 2, 1, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0,
            0, 0, 0, 0);
        showToolbar = new TSCheckbox(ResUtil.get("IDS_ShowToolbar"));
        DialogUtil.constrain(toolbarPanel, showToolbar, 0, 0, 1, 1,GridBagConstraints.NONE,GridBagConstraints.WEST, 1.0,
            1.0, 0, 10, 0, 0);

         statusbarPanel = new GroupPanel(ResUtil.get("IDS_Statusbar"));
        statusbarPanel.setAlignLeft();
        statusbarPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(mainPanel, statusbarPanel, 1, 2, 1, 1,
            GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0,
            0, 0, 0, 0);
        showStatusbar = new TSCheckbox(ResUtil.get("IDS_ShowStatusbar"));
        DialogUtil.constrain(statusbarPanel, showStatusbar, 0, 0, 1, 1,
            GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0,
            1.0, 0, 10, 0, 0);


        fInitialized=true;
        return true;
    }

    /**
     * Reads every setting and pushes it into the controls. Any key that is missing takes the
     * default given in the call.
     */
    public boolean InitialiseControls() {
        String defaultV = preferences.getEntry("Views", "Default", "com.pelberel.nm.hypergraphics.HyperGraphicPanel");
        // Clears all three buttons first so that only one is left on after the checks below. For
        // example, a stored "...fileview.FilePanel" turns on only the text button, and a missing
        // entry falls back to the HyperGraphicPanel default and turns on graphical.
        graphical.setState(false);
        icons.setState(false);
        text.setState(false);
        if (defaultV.equals("com.pelberel.nm.deviceviews.iconview.IconPanel"))
            icons.setState(true);
        else if (defaultV.equals("com.pelberel.nm.deviceviews.fileview.FilePanel"))
            text.setState(true);
        else
            graphical.setState(true);

        // Stack and front options default to off when no entry is stored, while the toolbar and
        // status bar defaults below are on.
        graphicalStack.setState(
        		preferences.getEntry("Views", "GraphicalViewStack", false)
            	);
		
        graphicalFront.setState(
            preferences.getEntry("Views", "GraphicalViewFront", false)
            );

        showToolbar.setState(preferences.getEntry("Toolbar","ShowToolbar",true));

        showStatusbar.setState(preferences.getEntry("Statusbar","ShowStatusbar",true));

        return true;
    }

    /**
     * No validation is done on this page, so it never blocks the dialog.
     */
    public boolean checkControls() {
        return true;

    }

    /**
     * Mirrors InitialiseControls by writing the same section and key pairs, so saved values are
     * read back the same way next time. Always returns true.
     */
    public boolean OKClicked() {

        // default view
        if (graphical.isTrue()) {
            preferences.setEntry("Views", "Default", "com.pelberel.nm.hypergraphics.HyperGraphicPanel");
        } else
        if (icons.isTrue()) {
            preferences.setEntry("Views", "Default", "com.pelberel.nm.deviceviews.iconview.IconPanel");
        } else {
            preferences.setEntry("Views", "Default", "com.pelberel.nm.deviceviews.fileview.FilePanel");
        }

       // Booleans are stored directly from each checkbox state under the keys InitialiseControls
       // reads.
       preferences.setEntry("Views", "GraphicalViewStack", graphicalStack.isTrue());
        preferences.setEntry("Views", "GraphicalViewFront", graphicalFront.isTrue());

        preferences.setEntry("Toolbar","ShowToolbar",showToolbar.isTrue());

        preferences.setEntry("Statusbar","ShowStatusbar",showStatusbar.isTrue());

        return true;
    }


}
