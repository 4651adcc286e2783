/*
 * Supplies English labels for a find/replace editor and its save-as dialog: prompts, button
 * captions, a not-found result dialog, and a default configuration file extension. getContents
 * returns the static array itself.
 */
package com.pelberel.nm.resources;

import java.util.ListResourceBundle;

public class EditorBundle extends ListResourceBundle
{
  //-------------------------------------------------------------------------
  public Object[][] getContents() { return contents; }
  //-------------------------------------------------------------------------


  //---Strings---------------------------------------------------------------
  static final Object[][] contents = {

	{	"IDP_FIND", 			"Find :"},

    {	"IDP_GO",				"Next"},

    {	"IDP_PromptFind", 		"Find String :"},

    {	"IDP_PromptReplace", 	"Replace With :"},

	{ 	"IDS_ButtonFindNext", 	"Find" },

	{ 	"IDS_ButtonReplace", 	"Replace" },

	{ 	"IDS_ButtonReplaceAll", "Replace All" },

	{ 	"IDS_ButtonClose", 		"Close" },

	{ 	"IDD_DialogNotFoundTitle", "Find Result" },

	{	"IDP_DialogNotFound",	"The search string was not found." },

	{ 	"IDS_ButtonOk", 		"OK" },

	{	"IDP_SAVEASTITLE",		"Save As" },

	{	"IDS_DEFCONFIGFILEEXT",	"config" },
  };
}
