package com.pelberel.nm.rasmon.core;

/**
 * Lets RootDisplayPanel treat its child panels alike through isRoot(). A true result means the
 * panel is the topmost one and sits inside a miniframe.
 */
interface ModularDisplayPanelInterface
    {
    /***************************************************************************************
     * 
     * Describes the interface to RootDisplayPanel which is common to all
     * other ModularDisplayPanels.  We want to limit the amount of info
     * that this class knows about children MDPs, hence these common interface
     * methods.
     *
     ***************************************************************************************
     */
    
    /**
     * Is this guy the root-most ModularDisplayPanel in the chain?  If so, then
     * he's surrounded by a miniframe (so his data stays visible no matter what
     * web page is being displayed).
     *
     */
    boolean isRoot();
    }
