/*
 * Runs the WAN assistant by hand, as an applet, against a device description loaded from a file.
 * The constructor registers resource bundles and the image folder. init loads the device and keeps
 * one slot from its slot list. start walks from that slot to its card, to the card's line list and
 * to the first WAN interface, opens the assistant on that interface and then ends the process.
 * init must run before start, because start reads the slot that init stores. A missing object at
 * any step stops the process with exit code 1, and a normal run ends with code 0 once the
 * assistant closes.
 */
package shiva.nm.dialogs.cards.assistant;

import com.pelberel.nm.util.DeviceLoader;
import com.pelberel.resources.manager.ResUtil;

import java.applet.Applet;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.cards.assistant.panels.AsChooseRobbedPanel;
import shiva.nm.dialogs.cards.assistant.panels.AsCodingTypePanel;
import shiva.nm.dialogs.cards.assistant.panels.AsDataFormatPanel;
import shiva.nm.dialogs.cards.assistant.panels.AsDialTypePanel;
import shiva.nm.dialogs.cards.assistant.panels.AsEMRobbedBitsPanel;
import shiva.nm.dialogs.cards.assistant.panels.AsFXORobbedBitsPanel;
import shiva.nm.dialogs.cards.assistant.panels.AsFXS4ESSRobbedBitsPanel;
import shiva.nm.dialogs.cards.assistant.panels.AsFXS5ESSRobbedBitsPanel;
import shiva.nm.dialogs.cards.assistant.panels.AsFXSRobbedBitsPanel;
import shiva.nm.dialogs.cards.assistant.panels.AsFramingTypePanel;
import shiva.nm.dialogs.cards.assistant.panels.AsR1TypePanel;
import shiva.nm.dialogs.cards.assistant.panels.AsRegionPanel;
import shiva.nm.dialogs.cards.assistant.panels.AsRobbedBitPanel;
import shiva.nm.dialogs.cards.assistant.panels.AsSignalingPanel;
import shiva.nm.dialogs.cards.assistant.panels.AsSwitchTypePanel;
import shiva.nm.dialogs.utils.DialogUtil;

public class WanAssistantApplet extends Applet {

    /**
     * Set by init and read by start; it stays null until init has run.
     */
    Slot slot;

    public WanAssistantApplet() {

        // used for local testing
        ResUtil.registerBundle("shiva.nm.resources.AllCoreBundle");
        // Registers these bundles by name so their strings resolve through ResUtil. The
        // assistant's own bundle is also registered through AssistantUtil when the dialog is
        // built.
        ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");
        ResUtil.registerBundle("shiva.nm.dialogs.cards.wan.WANCardBundle");
        ResUtil.registerBundle("shiva.nm.dialogs.cards.assistant.WanAssistantBundle");

        // Image file names are looked up under this relative folder.
        DialogUtil.setImageDirectory("gifs/");
    }

    public void init() {
        super.init();
        System.out.println("looking for device");
        // Reads the device description from the file named by the "files" parameter, as version "LRAS". Nothing can
        // run without it, so the process exits.
        Device device = DeviceLoader.newDeviceFile(getParameter("files"),"LRAS");
        if (device == null) { System.out.println("null device"); System.exit(1); }

        System.out.println("Device found - reading");
        SlotList list = (SlotList) device.get("SlotList");
        ((ConfigList) list).readDevice();
        // Keeps the list element at index 3, taken after readDevice has filled the list from the
        // device. A null there ends the process.
        slot = (Slot) ((ConfigList) list).elementAt(3);
        if (slot == null) {
            System.out.println("slot object is null !");
            System.exit(1);
        }
    }

    public void start() {

        Card card =(Card)((ClientObject) slot).get("CardObject");
        if (card == null) {
            System.out.println("Card object is null in Slot !");
            System.exit(1);
        }

        WANInterfaceList wilist = (WANInterfaceList)((ClientObject) card).get("Lines");
        if (wilist == null) {
            System.out.println("Lines object is null in Card !");
            System.exit(1);
        }

        // The first interface in the card's line list is the one the assistant edits.
        WANInterface wi = (WANInterface) ((ConfigList) wilist).elementAt(0);

        // LAUNCH ASSISTANT

        testAssistant(wi);

        // Reached only after testAssistant returns. The assistant dialog is modal, so setVisible
        // blocks until the dialog closes, and this exit then ends the test with code 0.
        System.exit(0);
    }


    /**
     * Builds each assistant panel on the same interface and prints it, which checks that every
     * panel can be constructed. Reaching the final message means no constructor threw.
     */
    private void testPanels(WANInterface wi) {

            WanAssistantPanel panel = null;

          // visual test panels
          panel = new AsRobbedBitPanel(wi);
          System.out.println(panel);
          panel = new AsSignalingPanel(wi);
          System.out.println(panel);
          panel = new AsSwitchTypePanel(wi);
          System.out.println(panel);
          panel = new AsDataFormatPanel(wi);
          System.out.println(panel);
          panel = new AsDialTypePanel(wi);
          System.out.println(panel);
          panel = new AsFramingTypePanel(wi);
          System.out.println(panel);
          panel = new AsCodingTypePanel(wi);
          System.out.println(panel);
          panel = new AsChooseRobbedPanel(wi);
          System.out.println(panel);
          panel = new AsFXS4ESSRobbedBitsPanel(wi);
          System.out.println(panel);
          panel = new AsEMRobbedBitsPanel(wi);
          System.out.println(panel);
          panel = new AsFXORobbedBitsPanel(wi);
          System.out.println(panel);
          panel = new AsFXS5ESSRobbedBitsPanel(wi);
          System.out.println(panel);
          panel = new AsR1TypePanel(wi);
          System.out.println(panel);
          panel = new AsRegionPanel(wi);
          System.out.println(panel);
          panel = new AsFXSRobbedBitsPanel(wi);
          System.out.println(panel);
          panel = new AsChooseRobbedPanel(wi);
          System.out.println(panel);


          System.out.println("PANELS TESTED - OK");


    }

    /**
     * Sizes the applet, opens the assistant through doModal with this applet as its owner, then
     * prints the interface so its settings after the run can be checked. doModal does nothing if
     * an assistant is already running.
     */
    private void testAssistant(WANInterface wi) {
        setBounds(400,400,500,500);
        WanAssistant.doModal(this,wi);
        System.out.println(wi);
    }

}
