package com.pelberel.nm.frontend.dialogs.about;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;

public class About extends DialogPanel
{
  public boolean CreateControls()
  {
    // A second call returns false and adds no duplicate controls.
    if (fInitialized != false)
      return false;

    setLayout(new GridBagLayout());

    picturePanel = new PicturePanel (bigImage, "");
    DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE,
                         GridBagConstraints.NORTH, 1.0, 0.0, 10, 10, 10, 0);

    mainPanel = new MyPanel ();
    mainPanel.setLayout(new GridBagLayout());
    DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.VERTICAL,
                         GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

    String prodStr = ResUtil.get("ID_PRODUCT");
    // Two trailing spaces are appended to the build information.
    String verStr = ResUtil.get("ID_AUTOMATICBUILDINFOLITE") + "  ";

    product = new GrayLabel (prodStr);
    DialogUtil.constrain(mainPanel, product, 0, 0, 1, 1, GridBagConstraints.NONE,
                         GridBagConstraints.CENTER, 1.0, 1.0, 0, 15, 0, 15);

    // Joins the "Version :" text from AboutBundle, a space, and the build information.
    version = new GrayLabel (ResUtil.get("IDS_Version:")+" "+verStr);
    DialogUtil.constrain(mainPanel, version, 0, 1, 1, 1, GridBagConstraints.NONE,
                         GridBagConstraints.CENTER, 1.0, 1.0, 0, 15, 0, 15);

    address = new GrayLabel (ResUtil.get("IDS_ShivaAddress"));
    DialogUtil.constrain(mainPanel, address, 0, 2, 1, 1, GridBagConstraints.NONE,
                         GridBagConstraints.CENTER, 1.0, 1.0, 10, 15, 0, 15);

    copyright = new GrayLabel (ResUtil.get("IDS_CopyrightMessage"));
    DialogUtil.constrain(mainPanel, copyright, 0, 3, 1, 1, GridBagConstraints.NONE,
                         GridBagConstraints.CENTER, 1.0, 1.0, 0, 15, 0, 15);
    // Set only after every control is added, so later calls skip construction.
    fInitialized = true;
    return true;
  }

  public boolean InitialiseControls ()
  {
    return true;
  }

  public boolean OKClicked ()
  {
    return true;
  }

// Member Variables
  boolean fInitialized = false;

  PicturePanel picturePanel;
  /**
   * Loaded by the field initializer while the object is constructed, so it is ready before
   * CreateControls passes it to the picture panel.
   */
  Image bigImage = DialogUtil.getImage("IDR_ShivaLogo");
  MyPanel mainPanel;
  GrayLabel product;
  GrayLabel version;
  GrayLabel address;
  GrayLabel copyright;
}
